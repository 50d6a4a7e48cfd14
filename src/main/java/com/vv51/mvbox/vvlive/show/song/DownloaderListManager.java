/*
 * Keeps one download list per integer type code in a SparseArray, holding seven codes in all. Each
 * list comes from createList, so a subclass can choose the list type for each code.
 */
package com.vv51.mvbox.vvlive.show.song;

import android.content.Context;
import android.util.SparseArray;

import com.vv51.mvbox.vvlive.show.music.AbstractDownloadInfomation;

import java.util.LinkedList;
import java.util.List;

public class DownloaderListManager<T extends AbstractDownloadInfomation> {

    private final SparseArray< List<T> > listsByType      = new SparseArray<>();
    private final SparseArray< T >       activeItems      = new SparseArray<>();

    private final Context appContext;

    public DownloaderListManager(Context context) {
        // Stores the application context instead of the context passed in, so the manager does not
        // keep a caller's Activity alive.
        appContext = context.getApplicationContext();
        listsByType.put(-1,  createList( -1 ));
        listsByType.put(2,   createList( 2  ));
        listsByType.put(3,   createList( 3  ));
        listsByType.put(0,   createList( 0  ));

        listsByType.put(1,   createList( 1  ));

        listsByType.put(-2,  createList( -2 ));
        listsByType.put(-3,  createList( -3 ));
    }

    /**
     * Called from the constructor before any subclass constructor body runs, so an override must
     * not depend on subclass fields.
     */
    protected List<T> createList(int type){
        return new LinkedList<>();
    }
}
