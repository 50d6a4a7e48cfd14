package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * One LyricPage per song of the global pagers. getItem answers the page that is made already for
 * a position, so the fragments can reach the page shown now.
 */
public class SongPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Song> songs = new ArrayList<>();
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private ToastUtil pageListener;

    public SongPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPageListener(ToastUtil pageListener) {
        this.pageListener = pageListener;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs.clear();
        if (songs != null) {
            this.songs.addAll(songs);
        }
        notifyDataSetChanged();
    }

    public int indexOf(Song song) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isSame(song)) {
                return i;
            }
        }
        return -1;
    }

    /** The page made for the position, or null when it is not made. */
    public Fragment getPageAt(int position) {
        return pages.get(position);
    }

    /** Refreshes the page the user selected. */
    public void onPageSelected(int position) {
        Fragment page = pages.get(position);
        if (page instanceof LyricPage) {
            ((LyricPage) page).refresh();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment page = pages.get(position);
        if (page == null) {
            page = LyricPage.newInstance(songs.get(position));
            pages.put(position, page);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (pages.get(position) == object) {
            pages.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    /** Pages whose song moved or left the list are made again. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof LyricPage) {
            int index = songs.indexOf(((LyricPage) object).getSong());
            if (index >= 0 && pages.get(index) == object) {
                return index;
            }
        }
        for (int i = 0; i < pages.size(); i++) {
            if (pages.valueAt(i) == object) {
                pages.removeAt(i);
                break;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return songs.size();
    }
}
