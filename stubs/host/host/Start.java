// The start: runs the app under Robolectric (the host that plays the phone) with a catalogue as
// the phone's music, launches the launcher activity, lets it move on, and prints what the screen
// shows. mvn -q test-compile exec:exec [-Dcatalogue=path/to/music.tsv]
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallavia.musikplayer.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * main stores the catalogue path as a system property and runs start() under JUnit, exiting 1 on
 * any failure; start() passes that file to Host.setUp, builds the launch activity, idles five
 * seconds, builds the activity it started, then prints its tabs and each song row, scrolling to
 * each row first so its holder exists.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("catalogue", args.length > 0 ? args[0] : "stubs/music.tsv");
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Host.setUp(new File(System.getProperty("catalogue")));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // setup() ends visible: the screen is laid out as the phone shows it.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println(screen.getClass().getSimpleName());
        TabLayout tabs = screen.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("  [" + tabs.getTabAt(i).getText() + "]");
        }
        ViewPager pager = screen.findViewById(R.id.viewpager);
        RecyclerView songs = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_list);
        for (int i = 0; i < songs.getAdapter().getItemCount(); i++) {
            songs.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            RecyclerView.ViewHolder row = songs.findViewHolderForAdapterPosition(i);
            System.out.println("  " + text(row, R.id.songname) + " | " + text(row, R.id.songartist)
                    + " | " + text(row, R.id.songduration));
        }
    }

    private static CharSequence text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText();
    }
}
