/*
 * Loads the songs of one artist from MediaStore. queryArtistSongs builds the cursor, and
 * loadArtistSongs turns each row into a SongBean and writes the artist name into the header view
 * it is given. The cursor is closed on both the filled and the empty path.
 */
package com.gallavia.musikplayer.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.gallavia.musikplayer.beans.SongBean;

import java.util.ArrayList;

public class SongQuery {

    public static Cursor queryArtistSongs(Context context, long id){
        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The artist id is written directly into the selection, together with the music flag and a
        // non-empty title.
        String selection = MediaStore.Audio.Media.IS_MUSIC+"=1"
                + " AND "+MediaStore.Audio.Media.TITLE+" != ''"
                + " AND "+ MediaStore.Audio.Media.ARTIST_ID+"="+id;
        // The order of this projection fixes the column indexes read in loadArtistSongs. There is
        // no artist id column because the caller's id is used for every SongBean.
        String[] projection = new String[] {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA,
        };
        // No sort order is given, so rows come in the provider's default order.
        return musicResolver.query(musicUri, projection, selection, null, null);
    }

    public static ArrayList<SongBean> loadArtistSongs(Context context, long id, TextView artistHeader){
        Cursor musicCursor = queryArtistSongs(context, id);
        ArrayList<SongBean> songList = new ArrayList<>();
        if(musicCursor!=null && musicCursor.moveToFirst()){
            String artist;
            do {
                int songId = musicCursor.getInt(0);
                String name = musicCursor.getString(1);
                artist = musicCursor.getString(2);
                String album = musicCursor.getString(3);
                int duration = musicCursor.getInt(4);
                int trackNo = musicCursor.getInt(5);
                int albumId = musicCursor.getInt(6);
                String albumPath = musicCursor.getString(7);
                // Every bean gets the requested id as its artist id.
                songList.add(new SongBean(songId, name, artist, duration, album, id, albumId, albumPath));
            }
            while (musicCursor.moveToNext());
            // The header shows the artist name of the last row read.
            artistHeader.setText(artist);
            if(musicCursor!=null) musicCursor.close();
        } else{
            // With no matching rows, the header text is cleared and an empty list is returned.
            artistHeader.setText(null);
            if(musicCursor!=null) musicCursor.close();
        }
        return songList;
    }
}
