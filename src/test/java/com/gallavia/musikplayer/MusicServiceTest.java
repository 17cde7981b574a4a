package com.gallavia.musikplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentUris;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import com.gallavia.musikplayer.beans.SongBean;
import com.gallavia.musikplayer.manager.MusicService;
import com.gallavia.musikplayer.manager.RecentSongs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

public class MusicServiceTest extends HostedCase {

    @Test
    public void playsAListHandedToItAndMovesOnAtTheEndOfATrack() {
        ArrayList<SongBean> list = RecentSongs.loadRecentSongs(app);
        MusicService service = Robolectric.buildService(MusicService.class,
                new Intent(app, MusicService.class).putExtra("position", 0).putExtra("list", list)).create().startCommand(0, 1).get();
        idle(100);
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        assertTrue(player.isPlaying());
        assertEquals(uri(list.get(0)), shadowOf(player).getDataSource());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.playing, shown.getSmallIcon().getResId());
        assertEquals(list.get(0).getTitle(), shown.extras.getString(Notification.EXTRA_TEXT));

        idle(list.get(0).getDuration() + 100);
        assertTrue(player.isPlaying());
        assertEquals(uri(list.get(1)), shadowOf(player).getDataSource());
        assertEquals(list.get(1).getTitle(), shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
    }

    private DataSource uri(SongBean song) {
        return DataSource.toDataSource(app, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.getId()));
    }
}
