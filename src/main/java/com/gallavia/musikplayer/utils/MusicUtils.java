/*
 * Static helpers for connectivity, media-store art lookup, service detection, duration text and
 * API-level checks, each standing alone and called with whatever context the caller holds.
 */
package com.gallavia.musikplayer.utils;

import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;
import java.util.Locale;

public class MusicUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static Uri getAlbumArtUri(long albumId) {
        // The album id becomes the last path segment of the album art content uri.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running services; the name must be fully qualified to
        // match.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static Bitmap getAlbumArt(Context context, long albumId) {
        return decodeUri(context, getAlbumArtUri(albumId));
    }

    public static Bitmap loadSongArtwork(Context context, long songId) {
        return decodeUri(context, Uri.parse("content://media/external/audio/media/" + songId + "/albumart"));
    }

    private static Bitmap decodeUri(Context context, Uri uri) {
        try {
            // Any failure to open or decode, such as a song with no art, returns null instead of
            // throwing.
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Minutes are not wrapped into hours, e.g. 185000 ms gives "03 : 05".
     */
    public static String formatDuration(int ms) {
        // Seconds are truncated, so 59999 ms gives 00 : 59.
        return String.format(Locale.getDefault(), "%02d : %02d", ms / 60000, ms / 1000 % 60);
    }

    public static boolean isBigViewEnabled() {
        // True from API 16, Jelly Bean, upward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isRemoteControlEnabled() {
        // True from API 14, Ice Cream Sandwich, upward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
