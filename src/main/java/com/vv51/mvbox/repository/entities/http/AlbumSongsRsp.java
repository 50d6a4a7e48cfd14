/*
 * Extends Rsp with a public songs list that callers read and write directly, without accessors.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.Song;

import java.util.List;

public class AlbumSongsRsp extends Rsp {
    public List<Song> songs;
}
