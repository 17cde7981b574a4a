/*
 * Runs the main screen: a five-tab pager of song, album, artist, genre and playlist fragments, a
 * now-playing thumbnail and two kinds of ads. onCreate creates an interstitial and starts loading
 * it. It then builds the tabs at once below Android 6.0, or only when checkPermissions finds every
 * permission already granted; otherwise the tabs wait for onRequestPermissionsResult. loadBannerAd
 * runs last, and onResume redraws the thumbnail from the shared PlayerState while the music
 * service runs. FragmentTabAdapter supplies the pages and their titles to the ViewPager and
 * TabLayout.
 */
package com.gallavia.musikplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.Views.CircularImageView;
import com.gallavia.musikplayer.Views.DepthPageTransformer;
import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.utils.PlayerState;
import com.gallavia.musikplayer.fragment.AlbumsFragment;
import com.gallavia.musikplayer.fragment.ArtistsFragment;
import com.gallavia.musikplayer.fragment.GenresFragment;
import com.gallavia.musikplayer.fragment.PlaylistsFragment;
import com.gallavia.musikplayer.fragment.SongsFragment;
import com.gallavia.musikplayer.manager.MusikSerice;

import java.util.ArrayList;
import java.util.List;

public class HomeBaseActivity extends AppCompatActivity {
    public CircularImageView nowPlayingImage;
    Context context;
    String apiKey = "YOUR_API_KEY";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CoordinatorLayout coordinatorLayout;
    private com.facebook.ads.AdView adView;
    /**
     * Checked one by one in checkPermissions; any entry not granted is requested at runtime, in
     * array order.
     */
    String requiredPermissions[] = {
            "android.permission.WAKE_LOCK",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.INTERNET",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_PHONE_STATE"
    };
    private InterstitialAd interstitialAd;


    /**
     * Registration order fixes tab order, so index 0 is "All Songs" and 4 is "Playlists";
     * setCurrentItem(0) opens the first tab, and the transformer is given reverse drawing order.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new SongsFragment(), "All Songs");
        adapter.addFragment(new AlbumsFragment(), "ALBUMS");
        adapter.addFragment(new ArtistsFragment(), "Artists");
        adapter.addFragment(new GenresFragment(), "Genres");
        adapter.addFragment(new PlaylistsFragment(), "Playlists");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    /************
     * Loading Banner ads
     *******************/
    private void loadBannerAd() {
        // A com.google.android.gms.ads AdView found by id, separate from the adView field.
        final AdView adView = (AdView) findViewById(R.id.adViewArtist);

        // Without a network the banner is hidden with GONE so it takes no space; otherwise a
        // request naming both test devices is loaded.
        if (MusicUtils.isNetworkAvailable(getApplicationContext())) {
            final AdRequest adRequest = new AdRequest.Builder().
                    setRequestAgent("android_studio:ad_template").
                    addTestDevice(getString(R.string.testDevice)).
                    addTestDevice(getString(R.string.testDevice2)).
                    build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);


        } else {
            adView.setVisibility(View.GONE);
        }

    }

    /**************
     * check permissions
     **********/
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Stays false unless no permission is missing.
        boolean check = false;
        for (String p : requiredPermissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        // When anything is missing, only the missing entries are requested under code 100 and
        // false is returned at once, since the answer arrives later in onRequestPermissionsResult;
        // with every entry granted the list stays empty and true is returned.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            check = true;
        }
        return check;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 100, the one checkPermissions uses, is handled.
        switch (requestCode) {
            case 100: {
                // Only the first result decides: if the first missing permission was granted the
                // tabs are built, even if later ones were denied; an empty result array, as when
                // the request is interrupted, builds nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupViewPager(viewPager);
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets the ad unit from full_ad and attaches an AdEventListener; nothing is loaded here.
     */
    private InterstitialAd createInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_ad));
        interstitialAd.setAdListener(new AdEventListener());
        return interstitialAd;
    }

    private void showInterstitialAd() {
        // Shows the interstitial only once it has loaded; otherwise a short "Thank You!!!" toast
        // appears instead.
        if (null != interstitialAd && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Toast.makeText(this, "Thank You!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /** Interstitial Ad event listener **/
    class AdEventListener extends AdListener {

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Logs the numeric error code only; no retry is made.
            Log.d("ErrorCode:", String.valueOf(errorCode));
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdClosed() {
            // Closing the interstitial finishes this activity.
            finish();
        }
    }

    private void loadInterstitialAd() {
        // Uses interstitialAd directly, so createInterstitialAd must have run first.
        final AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .addTestDevice(getString(R.string.testDevice))
                .build();
        interstitialAd.loadAd(adRequest);
        // Set after loadAd and replacing the AdEventListener attached in createInterstitialAd, so
        // from here a successful load shows the ad straight away.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                showInterstitialAd();
            }
        });
    }

    public void goTOPlayActivity(View view) {
        // The shared PlayerState.noSongToPlay flag blocks opening NowPlaying and shows a toast
        // instead.
        if (PlayerState.noSongToPlay) {
            Toast.makeText(this, "No Song to Play", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, NowPlaying.class));
        }
    }

    /**
     * PlayerState.songs.get is not guarded, so callers must ensure the list is non-empty and
     * position is in range.
     */
    public void updateNowPlayingImage() {
        nowPlayingImage.setVisibility(View.VISIBLE);
        // Same art lookup as onResume, with the logo drawable as placeholder and error image.
        Picasso
                .with(context)
                .load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position)
                        .getArtistId())).placeholder(R.drawable.logo)
                .fit().error(R.drawable.logo).centerCrop().into(nowPlayingImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homebase);
        context = this;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        nowPlayingImage = (CircularImageView) findViewById(R.id.fab_album);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.co_ordinate);
         /****** creates interstitial ad *******/
        interstitialAd = createInterstitialAd();
        // Loading starts right after creation, and the listener set there shows the interstitial
        // as soon as it loads.
        loadInterstitialAd();

        // Runtime permission requests exist only from Android 6.0 (M), so older versions build the
        // tabs directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            if (checkPermissions()) {
                setupViewPager(viewPager);
                tabLayout.setupWithViewPager(viewPager);
            } else {
                // The tabs stay empty until onRequestPermissionsResult sees a grant.
                Toast.makeText(this, "Please grant permissions!!!", Toast.LENGTH_SHORT).show();
            }
        }
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        // Destroys the adView field only when it has been set.
        if (null != adView) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Thumbnail only while the service runs; art only when songs is non-empty, with position
        // unchecked.
        if (MusicUtils.isServiceRunning(MusikSerice.class.getName(), this)) {
            nowPlayingImage.setVisibility(View.VISIBLE);
            if (PlayerState.songs != null && PlayerState.songs.size() > 0) {
                Picasso
                        .with(context)
                        .load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position).getArtistId()))
                        .placeholder(R.drawable.logo).fit().error(R.drawable.logo).centerCrop()
                        .into(nowPlayingImage);

            }
        }
    }

    /************** Adapter for setting fragments to ViewPager *********************/
    class FragmentTabAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists: the same index gives a page and its tab title.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Indexes outside 0 to getCount() minus 1 throw, as List.get does.
            return fragments.get(i);
        }

        void addFragment(Fragment fragment, String title) {
            // Appends to both lists together so they always stay the same length.
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            // The count comes from fragments only, relying on addFragment to keep titles aligned.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }

}
