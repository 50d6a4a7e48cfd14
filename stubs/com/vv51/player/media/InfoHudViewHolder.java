// Stand-in for the debug info table of the vendor's ijkplayer fork (ijkplayer sample's
// `widget.media.InfoHudViewHolder`; not served): keeps the player it is given; the stand-in
// players report no codec or buffer figures, so no rows are shown.
package com.vv51.player.media;

import android.content.Context;
import android.widget.TableLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class InfoHudViewHolder {

    private final TableLayout tableLayout;
    private IMediaPlayer mediaPlayer;

    public InfoHudViewHolder(Context context, TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }

    public void setMediaPlayer(IMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void stopRefreshMsg() {
        tableLayout.removeAllViews();
    }
}
