// Stands in for the phone's media library (Android's MediaStore provider, authority "media"), which Robolectric lacks.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves audio/media, audio/albums, audio/artists, audio/genres and audio/genres/#/members from an
 * in-memory SQLite database filled by {@link #load}. Catalogue lines are tab-separated: title,
 * artist, album, genre, composer, duration (ms), track, days since added, path. Empty lines and
 * lines starting with '#' are skipped. Song ids follow line order from 1; artist, album and genre
 * ids follow first-seen order of their names. There is no album art.
 */
public class MediaProvider extends ContentProvider {
    private static final int MEDIA = 1, ALBUMS = 2, ARTISTS = 3, GENRES = 4, MEMBERS = 5, ART = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "*/audio/media", MEDIA);
        MATCHER.addURI("media", "*/audio/albums", ALBUMS);
        MATCHER.addURI("media", "*/audio/artists", ARTISTS);
        MATCHER.addURI("media", "*/audio/genres", GENRES);
        MATCHER.addURI("media", "*/audio/genres/#/members", MEMBERS);
        MATCHER.addURI("media", "*/audio/albumart/#", ART);
        MATCHER.addURI("media", "*/audio/media/#/albumart", ART);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT,"
                + " artist_id INTEGER, album TEXT, album_id INTEGER, genre_id INTEGER, composer TEXT,"
                + " _data TEXT, _display_name TEXT, duration INTEGER, track INTEGER,"
                + " is_music INTEGER, date_added INTEGER)");
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist TEXT)");
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY, artist TEXT)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
        return true;
    }

    /** Replaces the library with the songs of a catalogue file (UTF-8). */
    public void load(File catalogue) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(catalogue), StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    /** Replaces the library with the songs read from a catalogue; does not close the reader. */
    public void load(Reader catalogue) throws IOException {
        for (String table : new String[]{"audio", "albums", "artists", "genres"}) {
            db.delete(table, null, null);
        }
        Map<String, Long> artists = new HashMap<>(), albums = new HashMap<>(), genres = new HashMap<>();
        long now = System.currentTimeMillis() / 1000;
        BufferedReader in = new BufferedReader(catalogue);
        long songId = 0;
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 9) throw new IOException("expected 9 tab-separated fields: " + line);
            ContentValues v = new ContentValues(); // artists row: artist; albums row: album, artist
            v.put("artist", f[1]);
            long artistId = idFor(artists, f[1], "artists", v);
            v.put("album", f[2]);
            long albumId = idFor(albums, f[2], "albums", v);
            v.clear();
            v.put("name", f[3]);
            long genreId = idFor(genres, f[3], "genres", v);
            v.clear();
            v.put("_id", ++songId);
            v.put("title", f[0]);
            v.put("artist", f[1]);
            v.put("artist_id", artistId);
            v.put("album", f[2]);
            v.put("album_id", albumId);
            v.put("genre_id", genreId);
            v.put("composer", f[4]);
            v.put("duration", Long.parseLong(f[5].trim()));
            v.put("track", Integer.parseInt(f[6].trim()));
            v.put("date_added", now - Long.parseLong(f[7].trim()) * 86400L);
            v.put("_data", f[8]);
            v.put("_display_name", f[8].substring(f[8].lastIndexOf('/') + 1));
            v.put("is_music", 1);
            db.insertOrThrow("audio", null, v);
        }
    }

    /** Id of a name in first-seen order; a new name inserts a row made of the given values. */
    private long idFor(Map<String, Long> ids, String name, String table, ContentValues row) {
        Long id = ids.get(name);
        if (id == null) {
            ContentValues v = new ContentValues(row);
            v.put("_id", id = (long) ids.size() + 1);
            db.insertOrThrow(table, null, v);
            ids.put(name, id);
        }
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (MATCHER.match(uri)) {
            case MEDIA: qb.setTables("audio"); break;
            case ALBUMS: qb.setTables("albums"); break;
            case ARTISTS: qb.setTables("artists"); break;
            case GENRES: qb.setTables("genres"); break;
            case MEMBERS:
                qb.setTables("audio");
                selection = DatabaseUtils.concatenateWhere(selection, "genre_id = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(3)});
                break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new FileNotFoundException((MATCHER.match(uri) == ART ? "No album art for " : "No file for ") + uri);
    }

    /** Closes the database; call it when done (Robolectric never does) to avoid a CloseGuard warning. */
    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
