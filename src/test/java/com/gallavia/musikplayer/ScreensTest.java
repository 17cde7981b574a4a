package com.gallavia.musikplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gallavia.musikplayer.activity.AlbumActivity;
import com.gallavia.musikplayer.activity.ArtistActivity;
import com.gallavia.musikplayer.activity.GenereActivity;
import com.gallavia.musikplayer.activity.HomeBaseActivity;
import com.gallavia.musikplayer.activity.PlayListActivity;
import com.gallavia.musikplayer.database.MusicDatabaseHelper;
import com.gallavia.musikplayer.utils.PlayerState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ScreensTest extends HostedCase {

    @Test
    public void splashMovesOnToHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash must start home and finish itself within 2000 ms of idle time.
        idle(2000);
        assertEquals(HomeBaseActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeAsksForPermissionsThenShowsTheTabs() throws Exception {
        // Setup grants every permission the manifest requests, so the test denies them all first
        // to reach the request path.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).denyPermissions(permissions);
        HomeBaseActivity home = open(HomeBaseActivity.class, null);
        // Request code 100 is the one the activity asks with, and the later result call must reuse
        // it.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals("Please grant permissions!!!", ShadowToast.getTextOfLatestToast());
        TabLayout tabs = home.findViewById(R.id.tabs);
        // No tabs are built while permissions are missing.
        assertEquals(0, tabs.getTabCount());

        shadowOf(app).grantPermissions(permissions);
        home.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        String[] titles = {"All Songs", "ALBUMS", "Artists", "Genres", "Playlists"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // With nothing queued, the floating button only shows a toast.
        home.findViewById(R.id.fab_album).performClick();
        assertEquals("No Song to Play", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allSongsListsTheCatalogueAndPlaysTheTappedSong() throws Exception {
        HomeBaseActivity home = open(HomeBaseActivity.class, null);
        RecyclerView songs = tab(home, 0);
        // The catalogue has 12 songs; in title order the last row, index 11, is Winter Oranges.
        assertEquals(12, songs.getAdapter().getItemCount());
        assertEquals("Winter Oranges", text(row(songs, 11), R.id.songname));
        // Row 4 is Harbour Glass, the same index PlaybackTest plays; tapping it starts the service
        // and loads that song's file.
        tap(songs, 4);
        assertEquals("Harbour Glass", PlayerState.songs.get(PlayerState.position).getTitle());
        assertTrue(service().isPlaying());
        assertEquals(DataSource.toDataSource("/sdcard/Music/harbour_glass.mp3"), shadowOf(player()).getDataSource());
        assertEquals(View.VISIBLE, home.nowPlayingImage.getVisibility());
    }

    /** Taps a row of a home tab and opens the screen it starts. */
    private <T extends android.app.Activity> T openFromTab(Class<T> type, int tab, int row) throws Exception {
        HomeBaseActivity home = open(HomeBaseActivity.class, null);
        tap(tab(home, tab), row);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** The rows of a screen's list, each as the screen shows it. */
    private static int rows(android.app.Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // row is called for each index only for its side effect, so every row's binding runs and a
        // failure in any row fails the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            row(list, i);
        }
        return list.getAdapter().getItemCount();
    }

    @Test
    public void albumOpensWithItsTracks() throws Exception {
        // The first album, Salt and Lanterns, has 3 tracks, and the count label reads "Tracks :
        // 3".
        AlbumActivity album = openFromTab(AlbumActivity.class, 1, 0);
        assertEquals(3, rows(album, R.id.rv_album_song_list));
        assertEquals("Salt and Lanterns", text(album, R.id.tv_album_name));
        assertEquals("Mira Vendell", text(album, R.id.tv_artist_name));
        assertEquals("Tracks : 3", text(album, R.id.tv_no_of_tracks));

        // The intentFrom value must match exactly as written; with artistId 4 the album screen
        // lists that artist's 2 songs.
        AlbumActivity byArtist = open(AlbumActivity.class, new Intent(app, AlbumActivity.class)
                .putExtra("intentFrom", "artsit").putExtra("artistId", 4L));
        assertEquals(2, rows(byArtist, R.id.rv_album_song_list));
        assertEquals("Tracks : 2", text(byArtist, R.id.tv_no_of_tracks));
    }

    @Test
    public void artistOpensWithItsTracks() throws Exception {
        ArtistActivity artist = openFromTab(ArtistActivity.class, 2, 2);
        assertEquals(3, rows(artist, R.id.rv_artist_song_list));
        assertEquals("Juno Barrowick", text(artist, R.id._artist_name));
    }

    @Test
    public void genreOpensWithItsTracks() throws Exception {
        // The genre screen reuses the artist layout's ids; the third genre, Jazz, has 4 songs.
        GenereActivity genre = openFromTab(GenereActivity.class, 3, 2);
        assertEquals(4, rows(genre, R.id.rv_artist_song_list));
        assertEquals("Jazz", text(genre, R.id._artist_name));
    }

    @Test
    public void playlistsListRecentSongsAndFavourites() throws Exception {
        // Playlist row 0 is Last Added, listing 6 recent songs with Paper Satellites first and
        // Blue Hour Ledger last.
        PlayListActivity recent = openFromTab(PlayListActivity.class, 4, 0);
        assertEquals("Last Added", text(recent, R.id.tv_name));
        assertEquals(6, rows(recent, R.id.rv_play_list));
        RecyclerView songs = recent.findViewById(R.id.rv_play_list);
        assertEquals("Paper Satellites", text(row(songs, 0), R.id.songname));
        assertEquals("Blue Hour Ledger", text(row(songs, 5), R.id.songname));

        // Adding one favourite first gives playlist row 1 exactly that song.
        new MusicDatabaseHelper(app).insertFavorite(7, "Gridlines", "Northbound Static", 2, "Copper Foxglove", 2, "199000", "1", "/sdcard/Music/gridlines.mp3");
        PlayListActivity favourites = openFromTab(PlayListActivity.class, 4, 1);
        assertEquals(1, rows(favourites, R.id.rv_play_list));
        assertEquals("Gridlines", text(row(favourites.findViewById(R.id.rv_play_list), 0), R.id.songname));
    }
}
