/*
 * Shows a SongList in a ListView under a title, marks the current song's row, scrolls the
 * selection toward the middle and turns a row tap into a playSong callback. setSongAdapter binds
 * the list and, after layout, checks the current row. setListViewPosition records a new selection
 * and posts a scroll. The tap listener runs the network gate, moves the selection, then calls the
 * callback. setListViewPosition and taps use m_ListSongs and the adapter, so setSongAdapter must
 * first have run with a non-null list.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.SongsAdapter4Player;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import logging.Logger;
import com.vv51.mvbox.DebugLog;

public class SongList4Player extends LinearLayout {
    private Logger logger = Logger.create(getClass());

    /**
     * Last position passed to setListViewPosition; -1 means none yet, so the first call with a
     * real index proceeds. setSongAdapter does not reset it.
     */
    private int m_iPosition = -1;
    private ListView m_lvSonglist;
    private TextView m_tvTitle;

    private Context m_Context;
    /**
     * Index to highlight or centre, copied from the SongList in setSongAdapter and set by
     * setListViewPosition.
     */
    private int m_iCurrentPosition;

    /**
     * The pending centring task, kept so a newer setListViewPosition call can cancel it before it
     * runs.
     */
    private Runnable nowRun = null;

    private SongsAdapter4Player m_SongsAdapter4Player;
    private AdapterView.OnItemClickListener m_ItemClickListtener = null;
    private SongListCallback m_allAccessor;
    private SongList m_ListSongs;
    /**
     * Network gate; while false, every row tap shows a failure toast and does nothing else.
     */
    private boolean m_iCanOperateSong = true;

    public void setListBackground(Bitmap _bitmap) {

    }

    public interface SongListCallback {
        public void playSong(Song playSong);
    }

    /**
     * No callback is stored by this constructor, so row taps move the selection but never reach
     * playSong.
     */
    public SongList4Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SongList4Player(Context context, SongListCallback allAccessor) {
        super(context);
        init(context);
        // Item taps skip playback when no callback is set, so a callback must be set before
        // tapping the list plays a song.
        if (allAccessor != null)
            this.m_allAccessor = allAccessor;
    }

    /**
     * The time spent in init is logged; a null songlist leaves the list empty until setSongAdapter
     * is called.
     */
    public SongList4Player(Context context, SongList songlist, SongListCallback allAccessor) {
        super(context, null);
        long start = System.currentTimeMillis();
        init(context);
        long end1 = System.currentTimeMillis();
        logger.infoFormat("init length = %d ", (end1 - start));
        if (allAccessor != null) {
            this.m_allAccessor = allAccessor;
        }
        if (songlist != null) {
            setSongAdapter(songlist);
        }
    }

    /**
     * initView must run before setup, because setup attaches the listener to the ListView that
     * initView looks up.
     */
    private void init(Context context) {
        m_Context = context;
        initView(context);
        setup();
    }

    /**
     * Does nothing before an adapter has been set.
     */
    public void notifyDataSetChanged() {
        if (m_SongsAdapter4Player != null) {
            m_SongsAdapter4Player.notifyDataSetChanged();
        }
    }

    private void initView(Context context) {
        DebugLog.log("__SongList4Player start initView");
        LayoutInflater.from(m_Context).inflate(R.layout.item_songlist_activity_musicplay, this);
        m_tvTitle = (TextView)findViewById(R.id.tv_title);
        m_lvSonglist = (ListView)findViewById(R.id.lv_songlist);
        adapterToFullScreen();
    }

    // Moves the list below the status bar when the layout draws behind it
    private void adapterToFullScreen() {
        if (StatusBarUtil.isFullScreenSupported()) {
            LinearLayout listLayout = (LinearLayout) findViewById(R.id.ll_player_list);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listLayout.getLayoutParams();
            params.topMargin = StatusBarUtil.getStatusBarHeight();
        }
    }

    /**
     * b only gates later taps; rows already shown are not changed.
     */
    public void notifyNetChange(boolean b) {
        logger.infoFormat("notifyNetChange b = %b ", b);
        m_iCanOperateSong = b;
    }

    public void setSongAdapter(SongList songlist) {
        logger.info("setSongAdapter");

        // Also returns when the inflated layout has no lv_songlist, so nothing is bound.
        if (songlist == null || m_lvSonglist == null)
            return;

        m_ListSongs = songlist;
        m_iCurrentPosition = songlist.getCurrentIndex();

        // A new adapter is built on each call, replacing any earlier one.
        m_SongsAdapter4Player = new SongsAdapter4Player(m_Context, songlist);
        m_lvSonglist.setAdapter(m_SongsAdapter4Player);

        // Posted so the ListView has laid out its rows before seekToPosition reads its visible
        // range.
        m_lvSonglist.post(new Runnable() {
            @Override
            public void run() {
                seekToPosition();
            }
        });

    }

    private void seekToPosition() {
        int current = m_iCurrentPosition;
        logger.infoFormat("seekToPosition position=%d", current);

        // Only a row that is already visible is checked; an off-screen current index is skipped
        // and nothing scrolls.
        if (current < m_lvSonglist.getFirstVisiblePosition() || current > m_lvSonglist.getLastVisiblePosition()) {
            return;
        }

        // Children are indexed from the first visible row: current index 7 with first visible 5
        // gives child 2.
        int pos = m_ListSongs.getCurrentIndex() - m_lvSonglist.getFirstVisiblePosition();
        logger.infoFormat("seekToPosition pos=%d", pos);

        // Every row view is cast to Item_song_player, so another row type would throw
        // ClassCastException.
        Item_song_player _item_view = (Item_song_player) m_lvSonglist.getChildAt(pos);
        if (_item_view != null) {
            _item_view.setChecked(true);
        } else {
            logger.error("_item_view is null");
        }
    }

    public void setListViewPosition(int position) {
        // A repeat call with the same position skips the refresh and the scroll.
        if (this.m_iPosition == position) {
            return;
        }
        logger.infoFormat("setListViewPosition currentPosition=%d", position);
        this.m_iPosition = position;

        // The SongList's own current index is updated too, so readers of the list see the new
        // selection.
        m_ListSongs.setCurrentIndex(m_iPosition);
        m_iCurrentPosition = m_iPosition;

        m_SongsAdapter4Player.notifyDataSetChanged();

        if (nowRun != null) {
            m_lvSonglist.removeCallbacks(nowRun);
        }

        nowRun = new Runnable() {
            @Override
            public void run() {
                formatPosition(m_iCurrentPosition);
            }
        };
        // Posted so formatPosition runs after the refreshed rows are laid out and getChildCount
        // reflects them.
        m_lvSonglist.post(nowRun);
    }


    // Scrolls so that the selected item sits near the middle of the visible rows
    private void formatPosition(int iSelection) {
        logger.infoFormat("formatPosition %d", iSelection);

        // Example: with 9 visible rows index is 4; selecting 6 gives middleNum 7, so row 3 goes to
        // the top and row 6 sits one slot above the centre. Selecting 1 gives middleNum 2 < 4, so
        // the list scrolls to the top.
        int count = m_lvSonglist.getChildCount();
        int middleNum = iSelection + 1;
        int index = count / 2;

        if (middleNum >= index) {
            int nu = middleNum - index;
            m_lvSonglist.setSelection(nu);
        } else {
            m_lvSonglist.setSelection(0);
        }
    }

    /**
     * Returns true when the tap must be ignored; the toast is the only feedback.
     */
    private boolean viewClickFilt() {
        if (!m_iCanOperateSong) {
            ToastUtil2.showToast(m_Context, m_Context.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    private void setup() {
        m_ItemClickListtener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (viewClickFilt()) {
                    return;
                }
                // position indexes m_ListSongs directly, so adapter rows must match the song list
                // one to one.
                logger.infoFormat("onItem song filetitle = %s ", m_ListSongs.getSongs().get(position).getFileTitle());
                // The selection moves before playback is requested, so the highlight updates even
                // without a callback.
                setListViewPosition(position);
                if (m_allAccessor != null) {
                    m_allAccessor.playSong(m_ListSongs.getSongs().get(position));
                }
            }
        };
        m_lvSonglist.setOnItemClickListener(m_ItemClickListtener);
    }


    static class MessageType {
        public static int FORMATPOSITION = 0;
    }

}
