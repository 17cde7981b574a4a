/*
 * Wraps the local SQLite database "musik", whose three tables share the same song columns: MyFav,
 * recently_played and most_played, the last with an added play counter. onCreate creates all three
 * when the file is first made. The query and update methods here use only MyFav, which holds one
 * row per favorited song keyed by the song's own id. Rows go in through insertFavorite, come back
 * as a SongBean list from getAllFavorites or as one flag string from getFavoriteStatus, and leave
 * through deleteFavorite.
 */
package com.gallavia.musikplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gallavia.musikplayer.beans.SongBean;

import java.util.ArrayList;

public class MusicDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Text columns default to the string '0' when omitted, and album and artist ids must be given.
     * insertFavorite fills _id with the song id instead of leaving it to AUTOINCREMENT.
     */
    private String createMyFavTable = "CREATE TABLE IF NOT EXISTS MyFav" +
            "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "_title VARCHAR DEFAULT '0',_album_name VARCHAR DEFAULT '0',_album_id INTEGER NOT NULL,_artist VARCHAR DEFAULT '0',_artist_id INTEGER NOT NULL,_isfavorite VARCHAR DEFAULT '0',song_duration VARCHAR DEFAULT '0',_path VARCHAR DEFAULT '0'" +
            ")";

    private String createRecentlyPlayedTable = "CREATE TABLE IF NOT EXISTS recently_played" +
            "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "_title VARCHAR DEFAULT '0',_album_name VARCHAR DEFAULT '0',_album_id INTEGER NOT NULL,_artist VARCHAR DEFAULT '0',_artist_id INTEGER NOT NULL,_isfavorite VARCHAR DEFAULT '0',song_duration VARCHAR DEFAULT '0',_path VARCHAR DEFAULT '0'" +
            ")";

    /**
     * Has the same columns as the other two tables plus _no_of_times_played, which is NOT NULL
     * with no default, so every insert into this table must supply a count.
     */
    private String createMostPlayedTable = "CREATE TABLE IF NOT EXISTS most_played" +
            "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "_title VARCHAR DEFAULT '0',_album_name VARCHAR DEFAULT '0',_album_id INTEGER NOT NULL,_artist VARCHAR DEFAULT '0',_artist_id INTEGER NOT NULL,_isfavorite VARCHAR DEFAULT '0',song_duration VARCHAR DEFAULT '0',_no_of_times_played INTEGER NOT NULL,_path VARCHAR DEFAULT '0'" +
            ")";

    /**
     * A null cursor factory selects the default cursors. SQLiteOpenHelper compares version 1 with
     * the stored version to choose between onCreate and onUpgrade.
     */
    public MusicDatabaseHelper(Context context) {
        super(context, "musik", null, 1);
    }

    public String getFavoriteStatus(String songId) {
        SQLiteDatabase database = this.getReadableDatabase();
        String favStatus = "";
        // Bound argument; String.valueOf keeps a null id from throwing
        Cursor cursor = database.rawQuery("SELECT _isfavorite FROM MyFav WHERE _id = ?", new String[]{String.valueOf(songId)});
        // Because _id is the primary key, at most one row matches; when none does, the method
        // returns the empty string.
        if (cursor.moveToFirst()) {
            do {
                favStatus = cursor.getString(cursor.getColumnIndex("_isfavorite"));
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return favStatus;
    }

    public ArrayList<SongBean> getAllFavorites() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<SongBean> favoriteList = new ArrayList<SongBean>();
        // Each column is read as a string and parsed, so an id or duration stored as non-numeric
        // text makes the parse throw NumberFormatException. An empty table gives an empty list.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM MyFav", null);
        SongBean songBean;
        if (cursor.moveToFirst()) {
            do {
                songBean = new SongBean(
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))),
                        cursor.getString(cursor.getColumnIndex("_title")),
                        cursor.getString(cursor.getColumnIndex("_artist")),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex("song_duration"))),
                        cursor.getString(cursor.getColumnIndex("_album_name")),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex("_artist_id"))),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex("_album_id"))),
                        cursor.getString(cursor.getColumnIndex("_path"))
                );
                favoriteList.add(songBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return favoriteList;
    }

    public boolean insertFavorite(int songId, String songTitle, String albumName, int albumId, String artistName, int artistId, String duration, String isFavorite, String path) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", songId);
        contentValues.put("_title", songTitle);
        contentValues.put("_album_name", albumName);
        contentValues.put("_album_id", albumId);
        contentValues.put("_artist", artistName);
        contentValues.put("_artist_id", artistId);
        contentValues.put("song_duration", duration);
        contentValues.put("_isfavorite", isFavorite);
        contentValues.put("_path", path);
        // insert returns -1 on failure, for example when a row with the same _id already exists,
        // so adding the same song twice returns false the second time.
        long result = sqLiteDatabase.insert("MyFav", null, contentValues);
        sqLiteDatabase.close();
        return result != -1;
    }

    public Integer deleteFavorite(String songID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Returns the number of deleted rows: 1 when that id was stored, 0 otherwise.
        return sqLiteDatabase.delete("MyFav",
                "_id = ? ",
                new String[]{
                        songID
                });
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, and IF NOT EXISTS makes each
        // statement harmless if its table already exists.
        db.execSQL(createMyFavTable);
        db.execSQL(createRecentlyPlayedTable);
        db.execSQL(createMostPlayedTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
