/*
 * Plain serializable holder for one album's descriptive fields; it has public fields and no
 * behaviour.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

public class MusicboxAlbumBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public String title;
    public String subhead;
    public String intro;
    /**
     * albumID and artistID are boxed Integers, so they stay null when unset instead of 0.
     */
    public Integer albumID;
    public String albumName;
    public String cover;
    public Integer artistID;
    public String company;
    public String artistName;
    public String genre;
    public String type;
    public String language;
    public String pubTime;
}
