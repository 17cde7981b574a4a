/*
 * Drives playback end to end under Robolectric through every route the app offers: the NowPlaying
 * screen's buttons, swipes and seek bar, the notification's broadcast actions, media-button key
 * events, the headset-unplug receiver and the control handler. Each test starts a song with play,
 * whose index picks from the title-sorted queue. Results are then read back from the shared static
 * PlayerState, the service's media player, its last foreground notification and the favourites
 * database. State set by one route is checked through another, so playing() reads the queue
 * directly rather than the screen.
 */
package com.gallavia.musikplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.gallavia.musikplayer.activity.NowPlaying;
import com.gallavia.musikplayer.database.MusicDatabaseHelper;
import com.gallavia.musikplayer.manager.PlaybackControls;
import com.gallavia.musikplayer.recivers.NotificationBroadcast;
import com.gallavia.musikplayer.utils.PlayerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import host.Host;

/** The queue is the All Songs tab, sorted by title. */
public class PlaybackTest extends HostedCase {

    /**
     * Reads the current title from the static queue, so it reflects what the player is on
     * whichever screen or route moved it.
     */
    private static String playing() {
        return PlayerState.songs.get(PlayerState.position).getTitle();
    }

    /**
     * Resolves the drawable the ImageView shows back to the resource id it was inflated from,
     * which is the only way to tell the favourite-yes and favourite-no icons apart.
     */
    private static int icon(NowPlaying now, int id) {
        return shadowOf(((ImageView) now.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends a horizontal drag as down, move to the midpoint, then up 40 ms later, all at y = 300.
     * For example, swipe(now, 400, 50) passes x = 400, 225 and 50, a leftward drag that the test
     * expects to advance the queue.
     */
    private static void swipe(NowPlaying now, float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        now.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        now.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        now.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 300, 0));
        idle(300);
    }

    /**
     * Index 4 of the title-sorted queue is Harbour Glass, and Low Signal follows it.
     */
    @Test
    public void nowPlayingShowsTheSongMovesAndKeepsFavourites() throws Exception {
        play(4);
        NowPlaying now = open(NowPlaying.class, null);
        assertEquals("Harbour Glass", text(now, R.id.tv_song_name));
        assertEquals("Mira Vendell", text(now, R.id.tv_artist));
        // The duration is shown as minutes and seconds: 03 : 34 is 214 seconds.
        assertEquals("03 : 34", text(now, R.id.textDuration));

        click(now, R.id.iv_next);
        assertEquals("Low Signal", text(now, R.id.tv_song_name));
        click(now, R.id.iv_previous);
        assertEquals("Harbour Glass", text(now, R.id.tv_song_name));
        // A leftward swipe is expected to act like next and a rightward one like previous; the
        // check reads PlayerState, not the label.
        swipe(now, 400, 50);
        assertEquals("Low Signal", playing());
        swipe(now, 50, 400);
        assertEquals("Harbour Glass", playing());

        // While a song plays only the pause button shows; each click swaps which of the two is
        // visible.
        assertEquals(View.GONE, now.findViewById(R.id.iv_play).getVisibility());
        click(now, R.id.iv_pause);
        assertTrue(PlayerState.paused);
        assertFalse(player().isPlaying());
        assertEquals(View.VISIBLE, now.findViewById(R.id.iv_play).getVisibility());
        click(now, R.id.iv_play);
        assertTrue(player().isPlaying());
        assertEquals(View.VISIBLE, now.findViewById(R.id.iv_pause).getVisibility());

        MusicDatabaseHelper db = new MusicDatabaseHelper(app);
        // The favourite row is keyed by the current song's id as a string, the form
        // getFavoriteStatus takes.
        String id = String.valueOf(PlayerState.songs.get(PlayerState.position).getId());
        click(now, R.id.iv_fav);
        assertEquals("1", db.getFavoriteStatus(id));
        assertEquals(R.drawable.ic_favorite_yes, icon(now, R.id.iv_fav));
        assertEquals("Harbour Glass", db.getAllFavorites().get(0).getTitle());
        // A second click removes the row, and the status query then returns an empty string rather
        // than "0".
        click(now, R.id.iv_fav);
        assertEquals("", db.getFavoriteStatus(id));
        assertEquals(R.drawable.ic_favorite_no, icon(now, R.id.iv_fav));
    }

    @Test
    public void nowPlayingCountsMinutesPastAnHour() throws Exception {
        play(9);
        // Minutes are not wrapped into hours: a duration of 3725 seconds shows as 62 minutes and 5
        // seconds.
        assertEquals("62 : 05", text(open(NowPlaying.class, null), R.id.textDuration));
    }

    @Test
    public void serviceReportsProgressMovesOnAndNotifies() throws Exception {
        play(0);
        NowPlaying now = open(NowPlaying.class, null);
        // The real-time sleep plus a 1000 ms idle must leave the seek bar with some progress
        // already reported.
        Thread.sleep(300);
        idle(1000);
        SeekBar bar = now.findViewById(R.id.song_postion);
        // The bar's maximum is the first song's length in milliseconds, 174000 (2:54).
        assertEquals(174000, bar.getMax());
        assertTrue(bar.getProgress() > 0);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // Targets 75% of the track between the paddings, about 0.75 × 174000 = 130500 ms, which is
        // why the position must pass 120000.
        float x = at[0] + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.75f;
        float y = at[1] + bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and up at the same point 50 ms apart is a tap on the bar, which seeks without
        // changing the song.
        now.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        now.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
        assertTrue(player().getCurrentPosition() > 120000);
        assertEquals("Blue Hour Ledger", playing());
        // The notification's RemoteViews are inflated against the app so their text views can be
        // read like a normal layout.
        View shown = shadowOf(service()).getLastForegroundNotification().contentView.apply(app, null);
        assertEquals("Blue Hour Ledger", text(shown, R.id.textSongName));
        assertEquals("Paper Satellites", text(shown, R.id.textAlbumName));

        // Idling a full song length lets playback complete and move on to the next title, whose
        // file path becomes the player's data source.
        idle(174000);
        assertEquals("Brass in the Rain", playing());
        assertEquals(DataSource.toDataSource("/sdcard/Music/brass_in_the_rain.mp3"), shadowOf(player()).getDataSource());
        shown = shadowOf(service()).getLastForegroundNotification().contentView.apply(app, null);
        assertEquals("Brass in the Rain", text(shown, R.id.textSongName));
    }

    /**
     * FLAG_NO_CREATE returns only a PendingIntent equal to one the app already made (same action
     * and request code 0), so this fires the notification's own button and fails if the app never
     * registered it.
     */
    private void press(String button) throws Exception {
        PendingIntent.getBroadcast(app, 0, new Intent("com.gallavia.musikplayer." + button), PendingIntent.FLAG_NO_CREATE).send();
        idle(300);
    }

    /**
     * Calls the receiver directly with an ACTION_DOWN key event, as the system would for a media
     * button.
     */
    private void key(int code) {
        new NotificationBroadcast().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
        idle(300);
    }

    @Test
    public void notificationButtonsAndMediaKeysDriveTheQueue() throws Exception {
        play(0);
        press("next");
        assertEquals("Brass in the Rain", playing());
        press("previous");
        assertEquals("Blue Hour Ledger", playing());
        press("pause");
        assertFalse(player().isPlaying());
        press("play");
        assertTrue(player().isPlaying());

        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Brass in the Rain", playing());
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Blue Hour Ledger", playing());
        // Play/pause toggles: the first press pauses, the second resumes.
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(PlayerState.paused);
        assertFalse(player().isPlaying());
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(PlayerState.paused);
        assertTrue(player().isPlaying());

        // Fast-forward is expected to relaunch the app at the splash screen, and
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a non-activity context.
        key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void closeWhilePausedStopsTheServiceAndTheMusic() throws Exception {
        play(0);
        // Reporting NowPlaying as the top task makes the app see a screen still in front when it
        // closes.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, NowPlaying.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Keeps the player object because service() returns null once the service is destroyed.
        MediaPlayer music = player();
        // Delete while playing must not stop anything; the service is still there after
        // runServices.
        press("delete");
        Host.runServices();
        assertTrue(service() != null);
        press("pause");
        press("delete");
        // runServices destroys services the app stopped, so a null service here means
        // delete-while-paused stopped it.
        Host.runServices();
        assertNull(service());
        // The player must have reached END, the state after release, and exitRequested is set
        // because a screen was on top.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertTrue(PlayerState.exitRequested);
    }

    @Test
    public void closeWithNoScreenLeftStopsTheService() throws Exception {
        play(0);
        press("pause");
        press("delete");
        Host.runServices();
        assertNull(service());
        // With no task reported there is no screen to close, so the service stops but
        // exitRequested stays false.
        assertFalse(PlayerState.exitRequested);
    }

    @Test
    public void unpluggingTheHeadsetPauses() throws Exception {
        play(0);
        // Android hands a registered receiver the context that registered it, the service here;
        // Robolectric hands it the application's.
        Intent unplugged = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0);
        // Delivers the broadcast by hand to each registered receiver whose filter takes the
        // action, passing the service as context.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.intentFilter.matchAction(unplugged.getAction())) {
                registered.broadcastReceiver.onReceive(service(), unplugged);
            }
        }
        idle(300);
        assertTrue(PlayerState.paused);
        assertFalse(player().isPlaying());
    }

    @Test
    public void controlsActOnPlayAndPauseOnlyIgnoringCase() throws Exception {
        play(0);
        PlaybackControls.pauseSong(app);
        idle(300);
        assertTrue(PlayerState.paused);
        // A message whose text is neither play nor pause is expected to change nothing: the song
        // stays paused.
        PlayerState.controlHandler.sendMessage(PlayerState.controlHandler.obtainMessage(0, "Stop"));
        idle(300);
        assertTrue(PlayerState.paused);
        assertFalse(player().isPlaying());
        // Upper-case PLAY still resumes, so the handler compares play and pause without regard to
        // case.
        PlayerState.controlHandler.sendMessage(PlayerState.controlHandler.obtainMessage(0, "PLAY"));
        idle(300);
        assertFalse(PlayerState.paused);
        assertTrue(player().isPlaying());
    }
}
