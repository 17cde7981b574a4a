/*
 * Plays a list of MediaStore audio tracks in a service that can be both started and bound.
 * onStartCommand takes a song list and a start index from the intent extras. prepareTrack loads
 * the song at position asynchronously, and onPrepared starts it and moves the service to the
 * foreground with a notification. onCompletion advances through playNext, which calls prepareTrack
 * again. The MediaPlayer, song list and position are shared by these callbacks, so setupPlayer
 * runs in onCreate before any track is prepared.
 */
package com.gallavia.musikplayer.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.beans.SongBean;

import java.util.ArrayList;
import java.util.Random;

public class MusicService extends Service implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer player;
    private ArrayList<SongBean> songs;
    /**
     * Index into songs of the track being prepared or played; playNext keeps it within 0 to
     * size-1.
     */
    private int position;
    private final IBinder binder = new LocalBinder();
    /**
     * Title of the current track, set in prepareTrack and shown in the notification once
     * onPrepared runs.
     */
    private String title="";
    private boolean shuffle=false;
    private Random random;
    long albumId;
    int songId;
    PendingIntent contentIntent;

    public void onCreate() {
        super.onCreate();
        position = 0;
        random = new Random();
        player = new MediaPlayer();
        songs=new ArrayList<>();
        setupPlayer();
    }

    public class LocalBinder extends Binder {
    }

    public void setupPlayer() {
        // A partial wake lock keeps the CPU running while audio plays with the screen off, and the
        // three listeners route prepare, completion and error events back to this service.
        player.setWakeMode(getApplicationContext(),
                PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public void prepareTrack() {
        // reset returns the player to its idle state, so a new data source can be set even while
        // another track is loaded or playing.
        player.reset();
        SongBean bean = songs.get(position);
        title = bean.getTitle();
        try {
            // The content URI is built from the song's MediaStore id; for example, id 42 gives the
            // external audio content URI with /42 appended.
            player.setDataSource(getApplicationContext(), ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, bean.getId())
            );
            // Preparation is asynchronous and playback starts only in onPrepared, so when setting
            // the source throws, the exception is only logged and no track plays.
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Advances only when the player reports a position above zero.
        if (player.getCurrentPosition() > 0) {
            mp.reset();
            playNext();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.v("MUSIC PLAYER", "Playback Error");
        mp.reset();
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion as well.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentIntent(contentIntent)
        .setSmallIcon(R.drawable.playing)
        .setTicker(title)
        .setOngoing(true).setAutoCancel(true)
        .setContentTitle("Playing")
        .setContentText(title);
        // Notification id 1 is used for every prepared track, so each new track replaces the
        // previous notification while keeping the service in the foreground.
        startForeground(1,builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        player.release();
    }

    @Override

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start intent without extras, or the null intent of a sticky restart, keeps the
        // current list and position.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if(extras != null) {
            //Extract the data…
            position = extras.getInt("position");
            songs = (ArrayList)extras.getSerializable("list");
            for (int i = 0; i <songs.size() ; i++) {
                albumId=songs.get(i).getArtistId();
                songId=songs.get(i).getId();
            }
            // Preparing right away makes the chosen position start playing as soon as preparation
            // finishes.
            prepareTrack();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void playNext(){
        if(shuffle){
            // Shuffle draws random indices until one differs from the current position.
            int newSong = position;
            while(newSong==position){
                newSong=random.nextInt(songs.size());
            }
            position=newSong;
        }
        else{
            position++;
            // Without shuffle the index wraps around; with 3 songs, position 2 becomes 0.
            if(position >= songs.size()) position=0;
            albumId = songs.get(position).getArtistId();
        }
        prepareTrack();
    }
}
