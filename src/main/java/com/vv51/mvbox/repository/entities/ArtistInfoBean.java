/*
 * A Serializable holder of an artist id (long) and a user id (int), with a getter and setter for
 * each.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

public class ArtistInfoBean implements Serializable {
    private int userId;
    private long artistId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }
}
