/*
 * RecyclerView adapter over a list of song rows that also keeps per-row selection state and maps
 * network songs to their numeric AVIDs. onCreateViewHolder chooses the holder from the row's view
 * type and the adapter's source type. onBindViewHolder hands each holder its row, position, the
 * multi-select and checkbox flags, the adapter itself and the listeners. The selection helpers
 * read and write isSelected on the shared item objects. The bulk changes (select, deselect,
 * remove) redraw everything with notifyDataSetChanged. setSongs only swaps the list reference, so
 * the view changes only after a later notify call.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GlobalSongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements scrolling.ScrollStateListener {

    private List<GlobalSongItem> songs = new ArrayList<>();

    private boolean multiSelect = false;
    private boolean showCheckbox = false;

    private IOnClickItemListener clickListener;
    private SelectionListener selectionListener;
    private ListScrollState scrollState;
    private int columnCount;
    /**
     * Read only when holders are created, so it must be set before the first layout. Holders built
     * earlier keep their type.
     */
    private SongFromType songFromType = SongFromType.HOME_SONG_TAB;

    private boolean isGlobalPlay() {
        return songFromType == SongFromType.GLOBAL_PLAY;
    }

    /**
     * Compares by value, because each long avid is boxed to Long for contains. Example: avids [12]
     * and a row whose AVID is "12" parses to 12L, matches, and is removed. An AVID that is not
     * numeric throws NumberFormatException from parseLong. Nothing is redrawn when either list is
     * empty.
     */
    public void removeByAvids(List<Long> avids) {
        if (ListUtils.isNotEmpty(avids) && ListUtils.isNotEmpty(getSongs())) {
            Iterator<GlobalSongItem> it = getSongs().iterator();
            while (it.hasNext()) {
                GlobalSongItem item = it.next();
                if (item.getSong() != null && item.getSong().isNet()) {
                    String avidStr = item.getSong().toNet().getAVID();
                    // An empty AVID maps to 0, so passing 0 in avids also removes every net song
                    // that has no AVID.
                    long avid = StringUtils.isEmpty(avidStr) ? 0L : Long.parseLong(avidStr);
                    if (avids.contains(avid)) {
                        // Removing through the iterator keeps the loop from throwing
                        // ConcurrentModificationException.
                        it.remove();
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    /**
     * Extending Parcelable lets a listener instance be written into a Parcel along with what holds
     * it.
     */
    public interface IOnClickItemListener extends Parcelable {
        void onItemAction(int index, int type);

        void onItemClick(View view, int index, int offset);
    }

    /**
     * Returns a new list in row order. A null song list gives an empty result.
     */
    public List<GlobalSongItem> getSelectedItems() {
        List<GlobalSongItem> selected = new ArrayList<>();
        List<GlobalSongItem> songList = getSongs();
        if (songList == null) {
            return selected;
        }
        for (GlobalSongItem song : songList) {
            if (song.isSelected()) {
                selected.add(song);
            }
        }
        return selected;
    }
    @Override
    public void setScrollState(ListScrollState scrollState) {
        this.scrollState = scrollState;
    }

    public void setSongs(List<GlobalSongItem> songs) {
        this.songs = songs;
    }

    public int getSelectedCount() {
        int count = 0;
        List<GlobalSongItem> songList = getSongs();
        if (songList == null) {
            return count;
        }
        for (GlobalSongItem song : songList) {
            if (song.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public List<GlobalSongItem> getSongs() {
        return songs;
    }

    /**
     * Skips selected rows that are not net songs or have an empty AVID. A non-numeric AVID throws
     * from Long.valueOf.
     */
    public List<Long> getSelectedAvids() {
        List<Long> avids = new ArrayList<>();
        List<GlobalSongItem> itemList = getSongs();
        if (itemList == null) {
            return avids;
        }
        for (GlobalSongItem item : itemList) {
            if (item.isSelected()) {
                Song song = item.getSong();
                if (song.isNet()) {
                    String avidStr = song.toNet().getAVID();
                    if (!StringUtils.isEmpty(avidStr)) {
                        avids.add(Long.valueOf(avidStr));
                    }
                }
            }
        }
        return avids;
    }

    /**
     * An empty list counts as all selected, because 0 selected equals size 0.
     */
    public boolean isAllSelected() {
        List<GlobalSongItem> itemList = getSongs();
        return itemList != null && getSelectedCount() == itemList.size();
    }

    public void deselectAll() {
        List<GlobalSongItem> songList = getSongs();
        if (songList == null) {
            return;
        }
        for (GlobalSongItem song : songList) {
            song.setSelectState(false, false);
        }
        notifyDataSetChanged();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void selectAll() {
        List<GlobalSongItem> songList = getSongs();
        if (songList == null) {
            return;
        }
        for (GlobalSongItem song : songList) {
            song.setSelectState(true, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Differs from selectAll only in the second argument it passes to setSelectState.
     */
    public void selectAllSilently() {
        List<GlobalSongItem> songList = getSongs();
        if (songList == null) {
            return;
        }
        for (GlobalSongItem song : songList) {
            song.setSelectState(true, false);
        }
        notifyDataSetChanged();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Returns the cover of the first net song whose parsed AVID equals avid, or an empty string
     * when nothing matches.
     */
    public String getCoverUrlByAvid(long avid) {
        List<GlobalSongItem> itemList = getSongs();
        if (ListUtils.isNotEmpty(itemList)) {
            for (GlobalSongItem item : itemList) {
                if (item.getSong() != null && item.getSong().isNet()) {
                    NetSong song = item.getSong().toNet();
                    if (!StringUtils.isEmpty(song.getAVID()) && avid == Long.parseLong(song.getAVID())) {
                        return song.getCoverUrl();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row supplies its own type. Type 20 is turned into a placeholder holder in
        // onCreateViewHolder.
        return songs.get(position).getItemType();
    }

    public void setOnClickItemListener(IOnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSongFromType(SongFromType songFromType) {
        this.songFromType = songFromType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ActivityHelper rows get the selection listener. Placeholder holders match neither
        // branch and are left unbound.
        if (holder instanceof ActivityHelper) {
            ActivityHelper activityHelper = (ActivityHelper) holder;
            activityHelper.bind(this.songs.get(position), position, this.multiSelect, this.showCheckbox, this);
            activityHelper.setOnClickItemListener(this.clickListener);
            activityHelper.setSelectionListener(this.selectionListener);
            return;
        }
        if (holder instanceof GlobalPlayViewHolder) {
            GlobalPlayViewHolder globalPlayViewHolder = (GlobalPlayViewHolder) holder;
            globalPlayViewHolder.bind(this.songs.get(position), position, this.multiSelect, this.showCheckbox, this);
            globalPlayViewHolder.setOnClickItemListener(this.clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // view type 20 is the placeholder row
        if (viewType == 20) {
            return PlaceholderViewHolder.create(viewGroup);
        }
        // Every type other than 20 shares one layout, chosen by songFromType and sized by
        // columnCount.
        return isGlobalPlay() ? GlobalPlayViewHolder.create(viewGroup, columnCount)
                : ActivityHelper.create(viewGroup, columnCount);
    }
}
