/*
 * Builds a SongBean list of music added in the last 28 days, newest first. queryRecentSongs
 * queries MediaStore, and loadRecentSongs reads each row by column position and closes the cursor
 * on both the filled and the empty path.
 */
package com.gallavia.musikplayer.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gallavia.musikplayer.beans.SongBean;

import java.util.ArrayList;

public class RecentSongs {
    /**
     * Static cursor used only inside loadRecentSongs; it is closed and set to null before the
     * method returns.
     */
    private static Cursor mCursor;

    public static ArrayList<SongBean> loadRecentSongs(Context mContext){
        ArrayList<SongBean> songList = new ArrayList<>();
        mCursor = queryRecentSongs(mContext);
        if(mCursor!=null && mCursor.moveToFirst()){
            do {
                // Column indexes follow the projection order in queryRecentSongs: 0 is the id
                // through 8, the file path.
                int songId = mCursor.getInt(0);
                String name = mCursor.getString(1);
                String artist = mCursor.getString(2);
                String album = mCursor.getString(3);

                int duration = mCursor.getInt(4);
                int trackNo = mCursor.getInt(5);
                int artistId = mCursor.getInt(6);
                long albumId = mCursor.getLong(7);
                String albumPath = mCursor.getString(8);
                songList.add(new SongBean(songId, name, artist, duration, album,artistId, albumId, albumPath));
            }
            while (mCursor.moveToNext());
            if(mCursor!=null){ mCursor.close(); mCursor=null;}
        } else{
            if(mCursor!=null){ mCursor.close(); mCursor=null;}
        }
        // An empty or null query result returns an empty list, not null.
        return songList;
    }

    public static final Cursor queryRecentSongs(Context context) {
        long now = System.currentTimeMillis() / 1000;
        // DATE_ADDED is stored in seconds, hence the division by 1000. 28 days is 2,419,200
        // seconds; for example, now = 2,500,000 gives a cutoff of 80,800.
        long difference = now - 28 * 24 * 60 * 60;
        // A negative cutoff is clamped to 0, so the filter then only requires a date after zero.
        long itemNewerThan = 0>=difference?0:difference;
    	// Keeps only rows flagged as music, with a non-empty title and added after the cutoff,
    	// sorted by DATE_ADDED descending so the newest come first.
    	return context.getContentResolver().query(
    			MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
    			new String[] {
    		    		MediaStore.Audio.Media._ID,
    		    		MediaStore.Audio.Media.TITLE,
    		    		MediaStore.Audio.Media.ARTIST,
    		    		MediaStore.Audio.Media.ALBUM,
    		    		MediaStore.Audio.Media.DURATION,
    		    		MediaStore.Audio.Media.TRACK,
    		    		MediaStore.Audio.Media.ARTIST_ID,
    		    		MediaStore.Audio.Media.ALBUM_ID,
    		    		MediaStore.Audio.Media.DATA,
    		    },
    		    MediaStore.Audio.Media.IS_MUSIC+"=1"
    		            + " AND "+MediaStore.Audio.Media.TITLE+" != ''"
    		            + " AND "+MediaStore.Audio.Media.DATE_ADDED+">"
            			+ itemNewerThan,
    				null,
    					MediaStore.Audio.Media.DATE_ADDED + " DESC");
}
}
