/*
 * Song download row that gives its line marker a fixed background color on every bind, then runs
 * the parent's normal binding.
 */
package com.vv51.mvbox.vvlive.show.music;

import android.content.Context;
import android.util.AttributeSet;

import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.vvlive.show.music.view.DownloadSongView;

import com.vv51.mvbox.R;

public class MusicListView extends DownloadSongView{


    public MusicListView(Context context){
        super(context);
    }

    @Override
    public void bind(DownloadInfo downloadInfo) {
        // Applied on every bind rather than once, so a recycled row always gets this color again
        // before the parent binds it.
        lineMarker.setBackgroundResource(R.color.acco_line_marker);
        super.bind(downloadInfo);
    }

    @Override
    protected void onAttachedToWindow() {
        // Only forwards to the parent and adds no behavior of its own.
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public MusicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
