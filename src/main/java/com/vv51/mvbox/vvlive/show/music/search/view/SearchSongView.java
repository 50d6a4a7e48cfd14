/*
 * Search result row that can show either a downloadable song, through bind, or a plain song name
 * and singer, through bindSongInfo.
 */
package com.vv51.mvbox.vvlive.show.music.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.show.music.view.DownloadSongView;

import com.vv51.mvbox.R;

public class SearchSongView extends DownloadSongView {
    public SearchSongView(Context context) {
        super(context);
    }

    @Override
    public void bind(DownloadInfo downloadInfo) {
        super.bind(downloadInfo);
    }

    /**
     * Turns the row into a plain entry: the text is shown with a capped name width, the arrow
     * replaces the download button, the button's song is cleared, and a tap on the row calls
     * onNoneTask on the click listener if one is set.
     */
    public void bindSongInfo(String songName, String singerName) {
        nameText.setText(songName);
        nameText.setMaxWidth(ResourceUtil.getDimensionPixelSize(R.dimen.music_list_max_width));
        singerText.setText(singerName);

        arrowImage.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        downloadButton.setNetSong(null);

        // Replaces any click listener set on the row before.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (clickTaskListener != null) {
                    clickTaskListener.onNoneTask();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public SearchSongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchSongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
