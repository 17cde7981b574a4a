/*
 * Serializable record of one track: its id, title, artist, album, duration, album and artist ids,
 * and file path, all fixed at construction with no setters. MusicDatabaseHelper builds these from
 * MyFav rows through the eight-argument constructor.
 */
package com.gallavia.musikplayer.beans;

import java.io.Serializable;

public class SongBean implements Serializable {

    private int id;
    private String title;
    private String artist;
    private String album;
    private long duration;
    private long albumId, artistId;
    private String path;

    /**
     * The parameter order puts duration before album, unlike the field order, so positional
     * callers must follow this signature exactly.
     */
    public SongBean(int id, String title, String artist, long duration, String album, long albumId, long artistId, String path) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.album = album;
        this.albumId = albumId;
        this.artistId = artistId;
        this.path = path;
    }

    /**
     * Takes no albumId, so getAlbumId returns the long default 0 for beans built this way.
     */
    public SongBean(int id, String title, String artist, long duration, String album, long artistId, String path) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.album = album;
        this.artistId = artistId;
        this.path = path;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getPath() {
        return path;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public String getAlbum() {
        return album;
    }

    public long getArtistId() {
        return artistId;
    }
}
