/*
 * Plays the song list shared in PlayerState. onStartCommand plays the song at
 * PlayerState.position, shows a foreground notification and installs two handlers in PlayerState
 * through which PlaybackControls reaches this service. A message on the playback handler makes
 * PlaybackCallback restart playback at the current position. A message on the control handler
 * carries a play or pause string, and ControlCallback resumes or pauses the same MediaPlayer. A
 * Timer posts ProgressTask every 100 ms, and ProgressHandler forwards position, duration and
 * percent to PlayerState.progressHandler; headset and media-button broadcasts map onto
 * PlaybackControls through the MediaControls callbacks.
 */
package com.gallavia.musikplayer.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.activity.NowPlaying;
import com.gallavia.musikplayer.beans.SongBean;
import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.utils.PlayerState;
import com.gallavia.musikplayer.recivers.HeadSetReceiver;
import com.gallavia.musikplayer.recivers.NotificationBroadcast;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MusikSerice extends Service implements AudioManager.OnAudioFocusChangeListener, HeadSetReceiver.MediaControls {

    private static final String TAG = MusikSerice.class.getSimpleName();
    private MediaPlayer mediaPlayer;

    /**
     * Read once in onCreate from MusicUtils; when false, the notification gets no expanded view.
     */
    private static boolean bigViewEnabled = false;
    /**
     * When true, playback state and track metadata are also published through a
     * RemoteControlClient, and audio focus is requested.
     */
    private static boolean remoteControlEnabled = false;
    /**
     * The same id is passed to every startForeground call, so each showNotification replaces the
     * previous notification.
     */
    int notificationId = 1111;
    AudioManager audioManager; Bitmap albumArt;
    /**
     * Created in onCreate and cancelled in onDestroy, so its scheduled tasks stop with the
     * service.
     */
    private static Timer progressTimer;
    /**
     * Built with the default constructor on the service's main thread, so ticks sent from the
     * Timer thread are handled there, where mediaPlayer is read.
     */
    private final Handler progressHandler = new ProgressHandler();
    private RemoteControlClient remoteClient;
    private final IBinder binder = new LocalBinder();
    private final HeadSetReceiver headSetReceiver = new HeadSetReceiver();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        bigViewEnabled = MusicUtils.isBigViewEnabled();
        remoteControlEnabled = MusicUtils.isRemoteControlEnabled();
        progressTimer = new Timer();
        // At the end of each track, playback advances through PlaybackControls, which changes
        // PlayerState.position and posts to playbackHandler.
        mediaPlayer.setOnCompletionListener(new CompletionListener());
        IntentFilter headSetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headSetFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        // Registered for headset plug and media button actions for as long as the service lives;
        // onDestroy unregisters it.
        registerReceiver(headSetReceiver, headSetFilter);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(headSetReceiver);
        progressTimer.cancel();
        mediaPlayer.release();
        // Set to null after release so ProgressHandler and ControlCallback, which both check for
        // null, leave the released player alone.
        mediaPlayer = null;
        super.onDestroy();
    }

    @Override
    public void togglePlayPause() {
        // PlayerState.paused chooses the command; the command itself travels through
        // controlHandler to ControlCallback.
        if (PlayerState.paused) {
            PlaybackControls.playSong(this);
        } else {
            PlaybackControls.pauseSong(this);
        }
    }

    @Override
    public void skipNext() {
        PlaybackControls.playNextSong(this);
    }

    @Override
    public void skipPrevious() {
        PlaybackControls.playPreviousSong(this);
    }

    @Override
    public void pausePlayback() {
        PlaybackControls.pauseSong(this);
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            SongBean songBean = null;
            if (PlayerState.songs.size()>0)
                songBean = PlayerState.songs.get(PlayerState.position);
            else
                songBean = PlayerState.songs.get(PlayerState.position);
            // Path of the song file on storage, passed to setDataSource in startPlayback.
            String location = songBean.getPath();
            // Registration runs before startPlayback because updateRemoteMetadata does nothing
            // while remoteClient is null.
            if(remoteControlEnabled)
                registerRemoteControl();
            startPlayback(location,songBean);
            showNotification();
            // Installing these handlers connects PlaybackControls to this service. Before the
            // first start, playbackHandler is null and is skipped, and a command throws inside
            // sendCommand, where it is caught.
            PlayerState.playbackHandler = new Handler(new PlaybackCallback());
            PlayerState.controlHandler = new Handler(new ControlCallback());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to restart the service after its process is killed; the
        // restart reads PlayerState again, not the intent.
        return START_STICKY;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {}

    class CompletionListener implements MediaPlayer.OnCompletionListener{
        @Override
        public void onCompletion(MediaPlayer mp) {
            PlaybackControls.playNextSong(getApplicationContext());
        }
    }

    @SuppressLint("NewApi")
    private void startPlayback(String location,SongBean songBean) {
        try {
            if(remoteControlEnabled){
                updateRemoteMetadata(songBean);
                remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }
            // prepare is synchronous, so this blocks until the file is ready to start; an
            // IOException leaves the player reset and silent.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(location);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // From now on, starting at once, a ProgressTask posts a tick every 100 ms.
            progressTimer.scheduleAtFixedRate(new ProgressTask(), 0, 100);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private void registerRemoteControl() {
        // Media button events are routed to the NotificationBroadcast receiver component.
        ComponentName myEventReceiver = new ComponentName(getApplicationContext(), new NotificationBroadcast().getReceiverName());
        try {
            // The client is built and registered only once; later calls only set its transport
            // flags again.
            if (remoteClient == null) {
                audioManager.registerMediaButtonEventReceiver(myEventReceiver);
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(myEventReceiver);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                remoteClient = new RemoteControlClient(mediaPendingIntent);
                audioManager.registerRemoteControlClient(remoteClient);
            }
            // Tells the remote controller to offer play, pause, stop, play/pause, next and
            // previous.
            remoteClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_STOP | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private void updateRemoteMetadata(SongBean song) {
        if(remoteClient != null){
            // Passing true starts from empty metadata, so no field of the previous song carries
            // over.
            RemoteControlClient.MetadataEditor editor = remoteClient.editMetadata(true);
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, song.getAlbum());
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, song.getArtist());
            editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, song.getTitle());
            albumArt = MusicUtils.getAlbumArt(getApplicationContext(), song.getArtistId());
            // When no album art is found for the song, the app logo is shown instead.
            if(albumArt == null) albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.logomusik);
            editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, albumArt);
            editor.apply();
            // Audio focus is requested only on this remote-control path, and onAudioFocusChange
            // ignores every focus change.
            audioManager.requestAudioFocus(MusikSerice.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private class ProgressTask extends TimerTask {
        public void run() {
            // The Timer thread only posts a message; the player is read later in ProgressHandler
            // on the handler's thread.
            progressHandler.sendEmptyMessage(0);
        }
    }

    class ProgressHandler extends Handler {
        public void handleMessage(Message msg) {
            if(mediaPlayer != null) {
                // Integer percent; for example, 30000 ms of 120000 gives 25. A duration of zero or
                // less yields 0, which avoids a division by zero.
                int progress = mediaPlayer.getDuration() > 0
                        ? mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration() : 0;
                try{
                    // The message object is an Integer array of position ms, duration ms and
                    // percent. A null PlayerState.progressHandler throws inside the try and is
                    // only logged.
                    PlayerState.progressHandler.sendMessage(PlayerState.progressHandler.obtainMessage(0, new Integer[]{mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), progress}));
                }
                catch(Exception e){
                    Log.e(TAG, "handleMessage: Progress error");
                }
            }
        }
    }

    class PlaybackCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Reads the position that PlaybackControls already changed, so both the notification
            // and playback follow the new song.
            SongBean songbean = PlayerState.songs.get(PlayerState.position);
            String location = songbean.getPath();
            showNotification();
            try {
                startPlayback(location,songbean);
                NowPlaying.refreshPlayerUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run as well; the plain Handler
            // built in onStartCommand does nothing there.
            return false;
        }
    }

    @SuppressLint("NewApi")
    private void showNotification(){
        String songName = PlayerState.songs.get(PlayerState.position).getTitle();
        String albumName = PlayerState.songs.get(PlayerState.position).getAlbum();
        // The compact and expanded layouts get the same broadcast buttons, art, texts and
        // play/pause state.
        RemoteViews simpleContentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);
        RemoteViews expandedView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.big_notification);
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "player")
                .setSmallIcon(R.drawable.logomusik).setContentTitle(songName).build();
        bindNotificationButtons(simpleContentView);
        bindNotificationButtons(expandedView);
        // The custom compact layout replaces the builder's standard content view.
        notification.contentView = simpleContentView;
        if(bigViewEnabled)
            notification.bigContentView = expandedView;
        try{
            Bitmap artwork = MusicUtils.getAlbumArt(getApplicationContext(), PlayerState.songs.get(PlayerState.position).getArtistId());
            if(artwork != null){
                notification.contentView.setImageViewBitmap(R.id.imageViewAlbumArt, artwork);
                if(bigViewEnabled) notification.bigContentView.setImageViewBitmap(R.id.imageViewAlbumArt, artwork);
            }
            else{
                notification.contentView.setImageViewResource(R.id.imageViewAlbumArt, R.drawable.logomusik);
                if(bigViewEnabled) notification.bigContentView.setImageViewResource(R.id.imageViewAlbumArt, R.drawable.logomusik);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        // Play and pause swap visibility so only the applicable action shows; for example, while
        // paused only Play is visible.
        if(PlayerState.paused){
            notification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            if(bigViewEnabled){
                notification.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            }
        }
        else{
            notification.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
            if(bigViewEnabled){
                notification.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
            }
        }

        notification.contentView.setTextViewText(R.id.textSongName, songName);
        notification.contentView.setTextViewText(R.id.textAlbumName, albumName);
        if(bigViewEnabled){
            notification.bigContentView.setTextViewText(R.id.textSongName, songName);
            notification.bigContentView.setTextViewText(R.id.textAlbumName, albumName);
        }
        // The ongoing flag keeps the notification from being swiped away while the service is in
        // the foreground.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        startForeground(notificationId, notification);
    }

    class ControlCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj is the string from PlaybackControls.sendCommand, compared case-insensitively
            // with the play and pause string resources. Any other string changes nothing but still
            // refreshes the notification.
            String action = (String) msg.obj;
            if(mediaPlayer != null){
                if(action.equalsIgnoreCase(getResources().getString(R.string.play))){
                    PlayerState.paused = false;
                    if(remoteControlEnabled)
                        remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                    mediaPlayer.start();
                }
                else if(action.equalsIgnoreCase(getResources().getString(R.string.pause))){
                    PlayerState.paused = true;
                    if(remoteControlEnabled)
                        remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                    mediaPlayer.pause();
                }
                // Rebuilding the notification after the state change keeps its button visibility
                // in step with PlayerState.paused.
                showNotification();
                try{
                    NowPlaying.updatePlayPauseButtons();
                }catch(Exception e){
                    e.printStackTrace();
                }
                Log.d("TAG", "TAG Pressed: "+action);

            }
            return false;
        }
    }

    public void bindNotificationButtons(RemoteViews contentView) {
        // Each button broadcasts its own action. The shared request code 0 still yields distinct
        // PendingIntents because the actions differ, and FLAG_UPDATE_CURRENT reuses an existing
        // one.
        Intent previous = new Intent("com.gallavia.musikplayer.previous");
        Intent delete = new Intent("com.gallavia.musikplayer.delete");
        Intent pause = new Intent("com.gallavia.musikplayer.pause");
        Intent next = new Intent("com.gallavia.musikplayer.next");
        Intent play = new Intent("com.gallavia.musikplayer.play");
        Intent show = new Intent("com.gallavia.musikplayer.open");

        contentView.setOnClickPendingIntent(R.id.btnPrevious, PendingIntent.getBroadcast(getApplicationContext(),0, previous, PendingIntent.FLAG_UPDATE_CURRENT));
        contentView.setOnClickPendingIntent(R.id.btnDelete, PendingIntent.getBroadcast(getApplicationContext(),0, delete, PendingIntent.FLAG_UPDATE_CURRENT));
        contentView.setOnClickPendingIntent(R.id.btnPause, PendingIntent.getBroadcast(getApplicationContext(),0, pause, PendingIntent.FLAG_UPDATE_CURRENT));
        contentView.setOnClickPendingIntent(R.id.btnNext, PendingIntent.getBroadcast(getApplicationContext(),0, next, PendingIntent.FLAG_UPDATE_CURRENT));
        contentView.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getBroadcast(getApplicationContext(),0, play, PendingIntent.FLAG_UPDATE_CURRENT));
        contentView.setOnClickPendingIntent(R.id.parent, PendingIntent.getBroadcast(getApplicationContext(),0, show, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /** Binder class giving access to this service **/
    public class LocalBinder extends Binder {
        /**
         * Returns this instance so bound clients can call the player methods below directly.
         */
        public MusikSerice getService() {
            return MusikSerice.this;
        }
    }

    /**
     * These pass-throughs need a live service, because onDestroy sets mediaPlayer to null.
     */
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void pause() {
        mediaPlayer.pause();
    }
}
