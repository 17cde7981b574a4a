package com.gallavia.musikplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavia.musikplayer.activity.HomeBaseActivity;
import com.gallavia.musikplayer.manager.MusikSerice;
import com.gallavia.musikplayer.utils.PlayerState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import host.Host;

/** The phone of stubs/music.tsv under the host, with the shared player state as at start. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedCase {
    protected Application app;

    @Before
    public void setUpHost() throws Exception {
        PlayerState.songs = new ArrayList<>();
        PlayerState.position = 0;
        PlayerState.shuffle = PlayerState.paused = PlayerState.exitRequested = false;
        PlayerState.noSongToPlay = true;
        PlayerState.progressHandler = PlayerState.playbackHandler = PlayerState.controlHandler = null;
        app = RuntimeEnvironment.getApplication();
        Host.setUp(new File("stubs/music.tsv"));
    }

    @After
    public void tearDownHost() {
        Host.tearDown();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The list of a home tab, shown as a user would by selecting it. */
    protected static RecyclerView tab(HomeBaseActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        idle(300);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rv_list);
    }

    /** A row of a list as the screen lays it out, scrolled into view as a user would; it must show. */
    protected static View row(RecyclerView list, int row) {
        list.scrollToPosition(row);
        idle(300);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("row " + row + " is not laid out", holder);
        View view = holder.itemView;
        assertTrue("row " + row + " does not show", view.getHeight() > 0 && view.getTop() >= 0
                && view.getBottom() <= list.getHeight());
        return view;
    }

    /** Taps a row of a list and lets the host run what it started. */
    protected static void tap(RecyclerView list, int row) throws Exception {
        row(list, row).performClick();
        idle(300);
        Host.runServices();
        idle(300);
    }

    /** Picks a song on the All Songs tab (sorted by title), as a user starts playback. */
    protected HomeBaseActivity play(int row) throws Exception {
        HomeBaseActivity home = open(HomeBaseActivity.class, null);
        tap(tab(home, 0), row);
        return home;
    }

    protected static MusikSerice service() {
        return Host.service(MusikSerice.class);
    }

    protected static MediaPlayer player() {
        return ReflectionHelpers.getField(service(), "mediaPlayer");
    }

    protected static CharSequence text(Object screen, int id) {
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(300);
    }
}
