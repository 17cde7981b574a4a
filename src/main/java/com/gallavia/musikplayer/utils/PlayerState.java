/*
 * Process-wide playback state held in static fields: the queue, the current index into it, and
 * mode flags. SongAdapter rewrites the queue, index and play flags on each tap.
 */
package com.gallavia.musikplayer.utils;

import android.os.Handler;

import com.gallavia.musikplayer.beans.SongBean;

import java.util.ArrayList;

public class PlayerState {
    public static ArrayList<SongBean> songs = new ArrayList<>();
    public static int position = 0;
    public static boolean shuffle = false;
    public static boolean paused = false;
    public static boolean noSongToPlay = true;
    public static boolean exitRequested = false;
    public static Handler progressHandler, playbackHandler, controlHandler;
}
