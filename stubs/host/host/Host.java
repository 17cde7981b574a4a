// The host's part of the phone, shared by the start and the tests: what Android does for the app
// and Robolectric leaves out. It registers the media library stand-in (MediaProvider) filled from
// a catalogue, grants the permissions the manifest asks for, tells Robolectric's media player each
// song's duration, keeps the phone offline, and runs the services the app starts, reporting them
// to ActivityManager and handing their binder to whoever binds to them.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Host {

    private static final Map<String, ServiceController<?>> services = new LinkedHashMap<>();
    private static MediaProvider provider;

    private Host() {
    }

    /** Sets the phone up for the app: media library, permissions, media durations and network. */
    public static void setUp(File catalogue) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        provider = Robolectric.setupContentProvider(MediaProvider.class, "media");
        provider.load(catalogue);
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // The phone is offline, so the ad SDKs load nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Cursor songs = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION},
                null, null, null);
        while (songs.moveToNext()) {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(songs.getInt(2), 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs.getString(1)), info);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songs.getLong(0))), info);
        }
        songs.close();
    }

    /**
     * Creates and starts each service the app started since the last call (one instance a
     * class, as Android keeps) and hands its binder to bindService, destroys each it stopped, and
     * reports those running.
     */
    public static void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue; // another app's service, and none is installed here: nothing starts
            }
            String name = intent.getComponent().getClassName();
            ServiceController<?> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create();
                services.put(name, service);
                shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(intent.getComponent()),
                        intent.getComponent(), service.get().onBind(intent));
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            ServiceController<?> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** Destroys the running services and closes the media library, as the phone does at exit. */
    public static void tearDown() {
        for (ServiceController<?> service : services.values()) {
            service.destroy();
        }
        services.clear();
        provider.shutdown();
    }

    /** The running instance of a service class, or null. */
    public static <T> T service(Class<T> type) {
        ServiceController<?> service = services.get(type.getName());
        return service == null ? null : type.cast(service.get());
    }
}
