/*
 * Immutable pair of an artist's numeric id and name, set once by the constructor and exposed only
 * through getters.
 */
package com.gallavia.musikplayer.beans;

public class ArtistBean {
    private long artistId;
    private String artistName;

    public ArtistBean(long artistId, String artistName) {
        this.artistId = artistId;
        this.artistName = artistName;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }
}
