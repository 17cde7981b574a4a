/*
 * Lighter immutable song record holding a title, id, artist, duration, album and album id. Only
 * the title, id and album id can be read through getters, and the class is not Serializable.
 */
package com.gallavia.musikplayer.beans;

public class SongSummaryBean {

    private String title;
    private long id;
    private String artist;
    private long duration;
    private String album;
    private long albumId;

    public SongSummaryBean(String title, long id, String artist, long duration, String album, long albumId) {
        this.title = title;
        this.id = id;
        this.artist = artist;
        this.duration = duration;
        this.album = album;
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

}
