/*
 * Immutable holder for an album's id, name and artist, fixed by the constructor and read through
 * getters. It is Serializable, so instances can pass through Java object serialization.
 */
package com.gallavia.musikplayer.beans;

import java.io.Serializable;

public class AlbumBean implements Serializable {
    private long albumId;
    private String albumName;
    private String albumArtist;

    public AlbumBean(long albumId, String albumName, String albumArtist) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.albumArtist = albumArtist;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumArtist() {
        return albumArtist;
    }

    /**
     * Builds a debug string that puts the artist first, then the id under the label albumID, then
     * the name.
     */
    @Override
    public String toString() {
        return "AlbumBean{" +
                "albumArtist='" + albumArtist + '\'' +
                ", albumID=" + albumId +
                ", albumName='" + albumName + '\'' +
                '}';
    }
}
