/*
 * Shows and controls the song at PlayerState.position in PlayerState.songs: title, artist,
 * duration, favorite icon, artwork background, play and pause buttons and a seek bar. Views sit in
 * static fields so that the static refresh methods and the nested ProgressHandler, which onCreate
 * installs into PlayerState.progressHandler, can update the screen from outside the instance.
 * Button clicks, shuffle and swipe codes from GestureHandler go through PlaybackControls. Seeking
 * and position queries go to the MusikSerice that onCreate binds and onDestroy unbinds. The
 * favorite toggle reads and writes MusicDatabaseHelper and keeps the shared favoriteStatus in step
 * with the icon.
 */
package com.gallavia.musikplayer.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.Views.GestureHandler;
import com.gallavia.musikplayer.listeners.PlayerCallback;
import com.gallavia.musikplayer.database.MusicDatabaseHelper;
import com.gallavia.musikplayer.utils.PlayerState;
import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.manager.MusikSerice;
import com.gallavia.musikplayer.manager.PlaybackControls;
import com.tappx.sdk.android.TappxBanner;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NowPlaying extends AppCompatActivity implements MediaController.MediaPlayerControl, SeekBar.OnSeekBarChangeListener, PlayerCallback {

    /**
     * Static view references are reassigned in each onCreate so that static methods and
     * ProgressHandler reach the newest screen's views; they stay null until the first onCreate
     * runs.
     */
    static LinearLayout rootLayout;
    static TextView currentTimeText, durationText, songNameText, artistText;
    static SeekBar seekBar;
    /**
     * Last position received by ProgressHandler, in the same units it passes to the seek bar.
     */
    static int currentProgress;
    static ImageView playIcon, pauseIcon, favoriteIcon;
    /**
     * Context for the database lookup and artwork loads in the static updateSongInfo, and for the
     * next-song call in suffle.
     */
    static Context currentActivity;
    private static final String TAG = NowPlaying.class.getSimpleName();
    /**
     * Last favorite flag read for the current song, where "1" marks a favorite, the value addtoFav
     * inserts. It is shared by onCreate, updateSongInfo and addtoFav, and stays null until the
     * first lookup.
     */
    private static String favoriteStatus = null;
    /*
     * views
     */
    ImageView previousButton, nextButton, shuffleButton;
    TextView timerText;
    TappxBanner adBanner;
    /*
     * vars
     */

    private Handler handler = new Handler();
    private MusicDatabaseHelper favoritesDatabase;
    private AdView facebookAd;
    private GestureHandler gestureHandler;

    /**
     * Assigned only in onServiceConnected; serviceBound gates the MediaPlayerControl getters and
     * user seeks.
     */
    private MusikSerice musicService;
    private ServiceConnection serviceConnection = new MusicServiceConnection();
    private boolean serviceBound = false;

    /**
     * Shows exactly one of play and pause, following the shared PlayerState.paused flag.
     */
    public static void updatePlayPauseButtons() {
        if (!PlayerState.paused) {
            playIcon.setVisibility(View.GONE);
            pauseIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets song info before the buttons. Lets other code redraw this screen from PlayerState after
     * a song or state change without holding the instance.
     */
    public static void refreshPlayerUi() {
        updateSongInfo();
        updatePlayPauseButtons();
    }


    /**
     * Does nothing on an empty list. Otherwise PlayerState.position must be a valid index.
     * Text and artwork sit in separate try blocks, so an artwork failure does not undo the title,
     * artist or duration already set.
     */
    private static void updateSongInfo() {
        if (PlayerState.songs.size() > 0) {
            try {
                // A new helper is opened on each call because this static method cannot use the
                // instance field favoritesDatabase.
                favoriteStatus = new MusicDatabaseHelper(currentActivity).getFavoriteStatus(String.valueOf(PlayerState.songs.get(PlayerState.position).getId()));
                String songName = PlayerState.songs.get(PlayerState.position).getTitle();
                String songArtist = PlayerState.songs.get(PlayerState.position).getArtist();
                // Title and artist are set before the favorite check, so they stay on screen if a
                // later step in this block throws.
                songNameText.setText(songName);
                artistText.setText(songArtist);
                long duration = PlayerState.songs.get(PlayerState.position).getDuration();
                if (favoriteStatus.equals("1")) {
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_yes);
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_no);
                }
                // Whole minutes come first, then the seconds left after removing them. For 185000
                // ms that gives 3 minutes and 185 - 180 = 5 seconds, shown as "03 : 05". Minutes
                // are not capped at 59, so 4500000 ms shows "75 : 00".
                String timeString = String.format(Locale.getDefault(), "%02d : %02d",
                        TimeUnit.MILLISECONDS.toMinutes(duration),
                        TimeUnit.MILLISECONDS.toSeconds(duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
                );

                durationText.setText(timeString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                long artistId = PlayerState.songs.get(PlayerState.position).getArtistId();
                // The artist id is used for the album-art lookup; when that returns null, artwork
                // loaded by song id is used instead. A successful lookup runs twice, once for the
                // test and once for the drawable.
                if (MusicUtils.getAlbumArt(currentActivity, artistId) != null) {
                    rootLayout.setBackgroundDrawable(new BitmapDrawable(MusicUtils.getAlbumArt(currentActivity, artistId)));
                } else {
                    rootLayout.setBackgroundDrawable(new BitmapDrawable(MusicUtils.loadSongArtwork(currentActivity, PlayerState.songs.get(PlayerState.position).getId())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the current song between favorite and not, updating the icon and showing a toast.
     * Does nothing when the shared list is null or empty.
     */
    public void addtoFav(View view) {
        if (PlayerState.songs == null || PlayerState.songs.size() == 0)
            return;

        int id = PlayerState.songs.get(PlayerState.position).getId();
        String sname = PlayerState.songs.get(PlayerState.position).getTitle();
        int artistid = (int) PlayerState.songs.get(PlayerState.position).getArtistId();
        String album = PlayerState.songs.get(PlayerState.position).getAlbum();
        String artistname = PlayerState.songs.get(PlayerState.position).getArtist();
        int albumid = (int) PlayerState.songs.get(PlayerState.position).getAlbumId();
        String duration = String.valueOf(PlayerState.songs.get(PlayerState.position).getDuration());
        String path = PlayerState.songs.get(PlayerState.position).getPath();
        boolean inserted = false;

        // Re-reads the status from the database instead of trusting the cached field, so the
        // toggle follows what is stored.
        favoriteStatus = favoritesDatabase.getFavoriteStatus(String.valueOf(PlayerState.songs.get(PlayerState.position).getId()));
        // With the constant first, a null status also counts as not a favorite, which leads to an
        // insert.
        if (!"1".equals(favoriteStatus)) {

            inserted = favoritesDatabase.insertFavorite(id, sname, album, artistid, artistname, albumid, duration, "1", path);
        } else {
            // A nonzero delete count means a row was removed; a zero count only shows a toast and
            // leaves the icon as it is.
            if (favoritesDatabase.deleteFavorite(String.valueOf(PlayerState.songs.get(PlayerState.position).getId())) != 0) {
                Toast.makeText(this, "Removed from playlist", Toast.LENGTH_SHORT).show();
                favoriteIcon.setImageResource(R.drawable.ic_favorite_no);
            } else
                Toast.makeText(this, "Playlist", Toast.LENGTH_SHORT).show();
        }

        // Icon and toast change only when the insert reports success; a failed insert changes
        // nothing visible.
        if (inserted) {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_yes);

            Toast.makeText(this, "Added to playlist", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProgress(int newProgress) {
        // Codes from GestureHandler: 3 plays the next song and 4 the previous one; any other value
        // is ignored.
        switch (newProgress) {
            case 3:
                PlaybackControls.playNextSong(getApplicationContext());
                break;
            case 4:
                PlaybackControls.playPreviousSong(getApplicationContext());
                break;
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the gesture handler first; returning super's result keeps normal
        // dispatch to views such as the seek bar and buttons.
        gestureHandler.handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void equilizer(View view) {
        startActivity(new Intent(NowPlaying.this, BaseActivity.class));
    }

    @Override
    public int getAudioSessionId() {
        // Fixed zeros, so no audio session id and no buffering are reported.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 unless the service is set, bound and playing, so a paused song reads as
        // position 0 and duration 0 here.
        return musicService != null && serviceBound && musicService.isPlaying() ? musicService.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return musicService != null && serviceBound && musicService.isPlaying() ? musicService.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return musicService != null && serviceBound && musicService.isPlaying();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.now_playing);

        // Must be set before any static refresh runs, since updateSongInfo uses it for the
        // database and artwork.
        currentActivity = this;

        // Created before any touch can arrive, because dispatchTouchEvent calls it without a null
        // check.
        gestureHandler = new GestureHandler(this, this);

        shuffleButton = (ImageView) findViewById(R.id.iv_suffle);
        rootLayout = (LinearLayout) findViewById(R.id.ll_parent);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        seekBar = (SeekBar) findViewById(R.id.song_postion);
        nextButton = (ImageView) findViewById(R.id.iv_next);
        previousButton = (ImageView) findViewById(R.id.iv_previous);
        pauseIcon = (ImageView) findViewById(R.id.iv_pause);
        currentTimeText = (TextView) findViewById(R.id.textBufferDuration);
        durationText = (TextView) findViewById(R.id.textDuration);
        timerText = (TextView) findViewById(R.id.tv_timer);
        songNameText = (TextView) findViewById(R.id.tv_song_name);
        artistText = (TextView) findViewById(R.id.tv_artist);
        favoriteIcon = (ImageView) findViewById(R.id.iv_fav);
        Typeface fnt_gothic = Typeface.createFromAsset(getAssets(), "GOTHIC.TTF");
        currentTimeText.setTypeface(fnt_gothic);
        durationText.setTypeface(fnt_gothic);
        timerText.setTypeface(fnt_gothic);
        songNameText.setTypeface(fnt_gothic);
        artistText.setTypeface(fnt_gothic);
        seekBar.setOnSeekBarChangeListener(this);

        // Kept for addtoFav; the static updateSongInfo opens its own helper.
        favoritesDatabase = new MusicDatabaseHelper(this);
        // Indexing by position requires a non-empty list and a valid PlayerState.position.
        if (PlayerState.songs != null && PlayerState.songs.size() > 0) {
            favoriteStatus = favoritesDatabase.getFavoriteStatus(String.valueOf(PlayerState.songs.get(PlayerState.position).getId()));
        }
        if (favoriteStatus != null && favoriteStatus.equals("1")) {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_yes);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_no);
        }
        // The handler is installed here, after the views above are found, so messages sent to
        // PlayerState.progressHandler can update them.
        initProgressHandler();
        // Flag 0 binds to MusikSerice while it runs without starting it; seeking goes through it.
        bindService(new Intent(this, MusikSerice.class), serviceConnection, 0);
        adBanner = (TappxBanner) findViewById(R.id.adview);

        adBanner.b();
    }

    @Override
    protected void onDestroy() {
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        if (adBanner != null) {
            adBanner.a();
        }
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection);

        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar runs in milliseconds, as ProgressHandler sets it.
        if (fromUser && serviceBound) seekTo(progress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Song info and buttons refresh only while MusikSerice runs; otherwise the views keep what
        // onCreate or an earlier refresh set.
        if (MusicUtils.isServiceRunning(MusikSerice.class.getName(), getApplicationContext())) {
            updateSongInfo();
            updatePlayPauseButtons();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void pause() {
        // Calls the service directly; musicService stays null until onServiceConnected, so a
        // connection must exist first.
        musicService.pause();
    }

    /**
     * Click handler that calls PlaybackControls.playSong; play(View) below calls pauseSong.
     */
    public void pause(View button) {
        PlaybackControls.playSong(getApplicationContext());
    }

    public void play(View button) {
        PlaybackControls.pauseSong(getApplicationContext());
    }

    public void playNext(View button) {
        PlaybackControls.playNextSong(getApplicationContext());

    }

    public void playPrevious(View button) {
        PlaybackControls.playPreviousSong(getApplicationContext());
    }

    @Override
    public void seekTo(int i) {
        // Needs a connected service; onProgressChanged checks serviceBound before calling this.
        musicService.seekTo(i);
    }

    @Override
    public void start() {

    }

    /**
     * Turning shuffle on moves straight to a next song through PlaybackControls, with the flag
     * already set; turning it off only clears the flag.
     */
    public void suffle(View button) {
        if (PlayerState.shuffle) {
            PlayerState.shuffle = false;
        } else {

            PlayerState.shuffle = true;
            PlaybackControls.playNextSong(currentActivity);
        }
    }

    private void initProgressHandler() {
        // Replaces any earlier handler, so only the newest NowPlaying instance receives updates.
        // new Handler() binds to the looper of the thread that runs onCreate, the main thread, so
        // handleMessage may touch views.
        PlayerState.progressHandler = new ProgressHandler();

    }

    //service connection and handler

    static class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be an Integer[] with at least two entries: [0] is the current position
            // and [1] is the seek bar maximum. [0] is also formatted for the elapsed-time text.
            Integer[] progress = (Integer[]) msg.obj;
            currentProgress = progress[0];
            seekBar.setMax(progress[1]);
            seekBar.setProgress(currentProgress);

            currentTimeText.setText(MusicUtils.formatDuration(progress[0]));

        }
    }

    class MusicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast requires the binder from MusikSerice to be its LocalBinder.
            musicService = ((MusikSerice.LocalBinder) iBinder).getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // musicService keeps its old reference; the false flag makes the getters return 0 and
            // stops user seeks.
            serviceBound = false;
        }
    }
}
