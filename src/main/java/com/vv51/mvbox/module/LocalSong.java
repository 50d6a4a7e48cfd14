/*
 * Represents a song held as a file on the device: its key is its file path, it reports itself as
 * local and not net, and toBundle and fillFromBundle carry its local source and content URI across
 * a Bundle. isSame decides whether two songs are the same file. For songs outside public storage,
 * as LocalSongLoader judges, it compares raw paths; for songs in public storage it matches on
 * content URI or full play path.
 */
package com.vv51.mvbox.module;

import android.os.Bundle;
import android.text.TextUtils;

import storage.LocalSongLoader;

public class LocalSong extends Song{

    private static final long serialVersionUID = 1;

    private int m_iLocalSource;

    private int m_iLocalSongId;

    /**
     * Reads the same two keys that toBundle writes; m_iLocalSongId is not carried through the
     * Bundle.
     */
    @Override
    protected void fillFromBundle(Bundle bundle){
        m_iLocalSource = bundle.getInt("localSource");
        mFileContentUri = bundle.getString("fileContentUri");
    }

    @Override
    protected String fillString(){
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append((new StringBuilder()).append("localSource = ").append(m_iLocalSource).append("\r\n").toString());
        return stringbuilder.toString();
    }

    public int getLocalSource(){
        return m_iLocalSource;
    }

    @Override
    public String getSongKey(){
        return getFilePath();
    }

    @Override
    public ESongDecorator getTypeEnum(){
        return ESongDecorator.NONE;
    }

    /**
     * Joins path and name without adding a separator, so "/music/" and "a.mp3" give "/music/a.mp3"
     * while "/music" gives "/musica.mp3". A path that already ends with the name comes back
     * unchanged, and an empty path gives "".
     */
    public String getLocalFilePath(){
        String filePath = getFilePath();
        String fileName = getFileName();
        if(TextUtils.isEmpty(filePath))
            return "";
        if(TextUtils.isEmpty(fileName))
            return filePath;
        if(!filePath.endsWith(fileName))
            filePath = (new StringBuilder()).append(filePath).append(fileName).toString();
        return filePath;
    }

    @Override
    public String getStatIORecordType(){
        return "song";
    }

    @Override
    public String getStatIOZpSourceType(){
        return "nativesong";
    }

    @Override
    public boolean isLocal(){
        return true;
    }

    @Override
    public boolean isNet(){
        return false;
    }

    /**
     * An empty own URI never matches, even when the other song's URI is empty too.
     */
    private boolean isSameContentUri(Song song){
        String s = mFileContentUri;
        if(TextUtils.isEmpty(s))
            return false;
        else
            return s.equalsIgnoreCase(song.getFileContentUri());
    }

    private boolean isSamePlayPath(Song song){
        String s = getLocalFilePath();
        if(TextUtils.isEmpty(s))
            return false;
        else
            return s.equalsIgnoreCase(song.toLocal().getLocalFilePath());
    }

    private boolean isSameUsePublic(Song song){
        if(isSameContentUri(song) || isSamePlayPath(song)){
            return true;
        }
        return false;
    }

    /**
     * A null or net song is never the same; in every other branch the comparison ignores case.
     */
    @Override
    public boolean isSame(Song other){
        if(other == null)
            return false;
        if(other.isNet())
            return false;

        return !LocalSongLoader.isPublicStorageSong(this)
        		? getFilePath().equalsIgnoreCase(other.toLocal().getFilePath())
        		: isSameUsePublic(other);
    }


    public void setLocalSource(int iLocalSource){
        m_iLocalSource = iLocalSource;
    }

    @Override
    public Bundle toBundle(){
        Bundle bundle = super.toBundle();
        bundle.putInt("localSource", m_iLocalSource);
        bundle.putString("fileContentUri", mFileContentUri);
        return bundle;
    }

    @Override
    public LocalSong toLocal(){
        return this;
    }

    /**
     * Always null for a local song, so callers must check the result before using it.
     */
    @Override
    public NetSong toNet(){
        return null;
    }

    @Override
    public String toString(){
        return super.toString();
    }

    public int getM_iLocalSongId() {
        return this.m_iLocalSongId;
    }

    public void setM_iLocalSongId(int mILocalSongId) {
        this.m_iLocalSongId = mILocalSongId;
    }

    /**
     * Reads and writes the same field as getLocalSource and setLocalSource.
     */
    public int getM_iLocalSource() {
        return this.m_iLocalSource;
    }

    public void setM_iLocalSource(int mILocalSource) {
        this.m_iLocalSource = mILocalSource;
    }

}
