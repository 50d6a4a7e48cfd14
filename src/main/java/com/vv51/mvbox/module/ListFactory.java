/*
 * Keeps two int-keyed in-memory maps, one of SongList objects and one of arbitrary objects, that
 * callers use to pass data to each other under an agreed key. Songs are stored through setSongs or
 * appended through addSongs, and objects go through setObject and clearObject. onDestory empties
 * only the song map.
 */
package com.vv51.mvbox.module;

import android.content.Context;
import android.util.SparseArray;

import com.vv51.mvbox.service.ServiceLifecycle2;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class ListFactory implements ServiceLifecycle2
{
    private Context m_Context = null;
    private SparseArray<SongList> m_mapListSongs = new SparseArray<>();
    private SparseArray<Object> m_mapListObject = new SparseArray<>();
    private Logger log = Logger.getLogger(getClass());

    public ListFactory()
    {
    }

    /**
     * If the key already holds a SongList with a non-null song list, a copy of listSong is
     * appended to it: key 3 holding [a, b] becomes [a, b, c] after addSongs(3, [c]). Otherwise a
     * new SongList replaces the entry. A null listSong throws from the ArrayList copy.
     */
    public void addSongs(int iKeyDef, List<Song> listSong)
    {
        log.info("setSongs, param key : " + iKeyDef);
        SongList listSongs = m_mapListSongs.get(iKeyDef);
        if (listSongs != null && listSongs.getSongs() != null)
        {
            listSongs.getSongs().addAll(new ArrayList<Song>(listSong));
        }
        else
        {
            listSongs = new SongList();
            listSongs.setSongs(new ArrayList<Song>(listSong));
        }

        m_mapListSongs.put(iKeyDef, listSongs);
    }

    public void clearObject(int iKeyDef)
    {
        m_mapListObject.delete(iKeyDef);
    }

    @Override
    public void onCreate()
    {
    }

    @Override
    public void onDestory()
    {
        // Objects stored through setObject survive this call.
        m_mapListSongs.clear();
    }

    @Override
    public void onSave()
    {
        log.info("onSave");
    }

    public SongList getListSongs(int iKeyDef)
    {
        return m_mapListSongs.get(iKeyDef);
    }

    public Object getObject(int iKeyDef)
    {
        return m_mapListObject.get(iKeyDef);
    }

    @Override
    public void setContext(Context Context) 
    {
        m_Context = Context;
    }

    public void setObject(int iKeyDef, Object obj)
    {
        m_mapListObject.put(iKeyDef, obj);
    }

    /**
     * Replaces the entry with a copy, so later changes to the caller's list do not reach the
     * stored one.
     */
    public void setSongs(int iKeyDef, List<Song> listSong)
    {
        log.info((new StringBuilder()).append("setSongs, param key : ").append(iKeyDef).toString());
        SongList listSongs = new SongList();
        listSongs.setSongs(new ArrayList<Song>(listSong));
        m_mapListSongs.put(iKeyDef, listSongs);
    }

    /**
     * Stores the caller's SongList itself, so the map and the caller share one object.
     */
    public void setSongs(int iKeyDef, SongList listSongs)
    {
        log.info((new StringBuilder()).append("setSongs, param key : ").append(iKeyDef).toString());
        m_mapListSongs.put(iKeyDef, listSongs);
    }
}
