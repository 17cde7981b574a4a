/*
 * Two-method listener: onComplete takes no data, and onProgress receives a single int progress
 * value.
 */
package com.gallavia.musikplayer.listeners;

public interface PlayerCallback
{
    void onComplete();
    void onProgress(int progress);
}
