/*
 * Checks rules that hold without a real playing song: how the previous and next controls move
 * through the queue and when they act at all, how the favourites table treats repeats and deletes,
 * and what the artist and album queries show for an id with no songs. The queue is built directly
 * in PlayerState. Whether a service is running is faked through ActivityManager's service list,
 * which the controls consult.
 */
package com.gallavia.musikplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.gallavia.musikplayer.activity.AlbumActivity;
import com.gallavia.musikplayer.beans.SongBean;
import com.gallavia.musikplayer.database.MusicDatabaseHelper;
import com.gallavia.musikplayer.manager.MusikSerice;
import com.gallavia.musikplayer.manager.PlaybackControls;
import com.gallavia.musikplayer.manager.SongQuery;
import com.gallavia.musikplayer.utils.PlayerState;

import org.junit.Test;

import java.util.Collections;

public class RulesTest extends HostedCase {

    /**
     * Appends rather than replaces, so calling it twice grows the queue; ids run from 1 and every
     * song lasts 1000 ms. Leaves the player marked paused at the given position.
     */
    private void queue(int songs, int position) {
        for (int i = 0; i < songs; i++) {
            PlayerState.songs.add(new SongBean(i + 1, "Song " + i, "Artist", 1000, "Album", 1, "/song" + i));
        }
        PlayerState.position = position;
        PlayerState.paused = true;
    }

    /**
     * Lists MusikSerice as running, which the controls need before they move the queue.
     */
    private void serviceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, MusikSerice.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    @Test
    public void controlsWrapAtBothEndsOnlyWhileTheServiceRuns() {
        // With no service running, next is ignored: the position stays at 2 and the player stays
        // paused.
        queue(3, 2);
        PlaybackControls.playNextSong(app);
        assertEquals(2, PlayerState.position);
        assertTrue(PlayerState.paused);

        serviceRunning();
        // With the service running, next from the last index 2 wraps to 0 and clears paused;
        // previous from 0 wraps back to 2.
        PlaybackControls.playNextSong(app);
        assertEquals(0, PlayerState.position);
        assertFalse(PlayerState.paused);
        PlaybackControls.playPreviousSong(app);
        assertEquals(2, PlayerState.position);
        PlaybackControls.playPreviousSong(app);
        assertEquals(1, PlayerState.position);
    }

    @Test
    public void shuffleStaysOnASingleSongAndOtherwiseMovesOnToAnother() {
        serviceRunning();
        queue(1, 0);
        // With a single song shuffle has nowhere else to go, so both directions stay at 0.
        PlayerState.shuffle = true;
        PlaybackControls.playNextSong(app);
        assertEquals(0, PlayerState.position);
        PlaybackControls.playPreviousSong(app);
        assertEquals(0, PlayerState.position);

        // The second call appends song 1; with two songs the only other index is forced, so
        // shuffle gives 0, 1, 0 deterministically.
        queue(1, 0); // a second song
        PlaybackControls.playNextSong(app);
        assertEquals(1, PlayerState.position);
        PlaybackControls.playNextSong(app);
        assertEquals(0, PlayerState.position);
    }

    @Test
    public void favouritesKeepOneRowASongAndCountDeletes() {
        MusicDatabaseHelper db = new MusicDatabaseHelper(app);
        assertEquals("", db.getFavoriteStatus("5"));
        assertTrue(db.insertFavorite(5, "Low Signal", "Northbound Static", 2, "Copper Foxglove", 2, "268000", "1", "/sdcard/Music/low_signal.mp3"));
        // A second insert for the same id returns false and still leaves exactly one row.
        assertFalse(db.insertFavorite(5, "Low Signal", "Northbound Static", 2, "Copper Foxglove", 2, "268000", "1", "/sdcard/Music/low_signal.mp3"));
        assertEquals("1", db.getFavoriteStatus("5"));
        assertEquals(1, db.getAllFavorites().size());
        // deleteFavorite returns the number of rows removed: 1, then 0 once the row is gone.
        assertEquals(1, (int) db.deleteFavorite("5"));
        assertEquals(0, (int) db.deleteFavorite("5"));
        assertEquals("", db.getFavoriteStatus("5"));
    }

    @Test
    public void noRowsClearTheArtistHeaderAndLeaveTheTrackCount() {
        TextView header = new TextView(app);
        header.setText("Someone");
        // Artist 99 has no songs, so the list is empty and the header text is cleared, not left as
        // it was.
        assertTrue(SongQuery.loadArtistSongs(app, 99, header).isEmpty());
        assertEquals("", header.getText().toString());

        // Album 99 likewise yields no rows, and the track-count label stays empty instead of
        // showing "Tracks : 0".
        AlbumActivity album = open(AlbumActivity.class, new Intent(app, AlbumActivity.class)
                .putExtra("albumID", 99L).putExtra("intentFrom", "album"));
        assertEquals("", text(album, R.id.tv_no_of_tracks));
        assertEquals(0, ((android.support.v7.widget.RecyclerView) album.findViewById(R.id.rv_album_song_list)).getAdapter().getItemCount());
    }
}
