/*
 * Drives MusicService directly, with the stub media library and reset player state from
 * HostedCase. It checks that the service plays a handed-in list, advances at track end, shows a
 * foreground notification, releases its player, and survives an unplayable song or a null-intent
 * restart. The player is read through reflection and inspected with Robolectric's media player
 * shadow.
 */
package com.gallavia.musikplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import com.gallavia.musikplayer.beans.SongBean;
import com.gallavia.musikplayer.manager.MusicService;
import com.gallavia.musikplayer.manager.RecentSongs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;

public class MusicServiceTest extends HostedCase {

    @Test
    public void playsAListHandedToItAndMovesOnAtTheEndOfATrack() {
        // The list needs at least two songs, since the test later expects the second one to play.
        ArrayList<SongBean> list = RecentSongs.loadRecentSongs(app);
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class,
                new Intent(app, MusicService.class).putExtra("position", 0).putExtra("list", list)).create().startCommand(0, 1);
        MusicService service = controller.get();
        // Idling the main looper 100 ms lets queued player callbacks run before playback is
        // checked.
        idle(100);
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        assertTrue(player.isPlaying());
        assertEquals(uri(list.get(0)), shadowOf(player).getDataSource());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.playing, shown.getSmallIcon().getResId());
        assertEquals(list.get(0).getTitle(), shown.extras.getString(Notification.EXTRA_TEXT));

        // Waiting one track length plus 100 ms lets the shadow player reach completion, after
        // which the test expects the service to have loaded list item 1.
        idle(list.get(0).getDuration() + 100);
        assertTrue(player.isPlaying());
        assertEquals(uri(list.get(1)), shadowOf(player).getDataSource());
        assertEquals(list.get(1).getTitle(), shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));

        controller.destroy();
        // END is the state reached after release, so destroying the service must free the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aSongMissingFromTheLibraryOrARestartWithoutAnIntentStopsNothing() {
        ArrayList<SongBean> list = new ArrayList<>();
        list.add(new SongBean(99, "Gone", "Nobody", 1000, "Nowhere", 1, "/sdcard/Music/gone.mp3"));
        // The shadow throws this IOException when that uri is set as the data source, so song 99
        // cannot be loaded.
        ShadowMediaPlayer.addException(uri(list.get(0)), new IOException("no such entry"));
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class,
                new Intent(app, MusicService.class).putExtra("position", 0).putExtra("list", list)).create();
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "player");
        // EMULATE has the shadow respond to calls made in a wrong state as a real player would,
        // instead of ignoring them.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.startCommand(0, 1);
        idle(100);
        assertFalse(player.isPlaying());
        // Calling onStartCommand with a null intent, as after a restart, must not throw and must
        // keep returning START_STICKY.
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(null, Service.START_FLAG_RETRY, 2));
    }

    private DataSource uri(SongBean song) {
        // Builds the media-store uri from the song id, the same uri the test expects the service
        // to play from.
        return DataSource.toDataSource(app, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.getId()));
    }
}
