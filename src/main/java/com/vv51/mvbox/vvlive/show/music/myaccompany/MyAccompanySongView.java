/*
 * Download song row for the user's accompaniment list that uses its own layout with a cover image.
 * After the parent has bound the row, the cover is loaded from the song's cover URL, or from its
 * large photo when that URL is empty. The parent's name color update is turned off for this row.
 */
package com.vv51.mvbox.vvlive.show.music.myaccompany;

import android.content.Context;
import android.util.AttributeSet;

import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvlive.show.music.view.DownloadSongView;

import com.vv51.mvbox.R;

public class MyAccompanySongView extends DownloadSongView {



    private BaseSimpleDrawee coverView;

    public MyAccompanySongView(Context context){
        super(context);
    }

    @Override
    protected void initViews() {
        // Assigned before super.initViews so the parent's setup works with this layout; the cover
        // is looked up only afterwards, once the parent has set up the views.
        layoutRes = R.layout.acco_cell_myaccompany;
        super.initViews();
        coverView = (BaseSimpleDrawee) findViewById(R.id.sv_myacconmpany_choose_song_item_head);
    }

    @Override
    public void bind(DownloadInfo downloadInfo) {
        super.bind(downloadInfo);

        // Only NetSong rows load a cover. For any other song the cover is cleared so a recycled
        // view does not keep the previous image.
        if (downloadInfo.getSong() != null && downloadInfo.getSong() instanceof NetSong){
            NetSong netSong = (NetSong) downloadInfo.getSong();
            String url = netSong.getCoverUrl();
            // Falls back to the large photo when the cover URL is empty.
            if (StringUtils.isEmpty(url)) {
                url = netSong.getPhotoBig();
            }
            FrescoImageLoader.loadImage(coverView, url);
        } else {
            FrescoImageLoader.loadImage(coverView, "");
        }
    }

    /**
     * Left empty so this row skips the parent's name color change.
     */
    @Override
    public void updateNameColor(DownloadInfo downloadInfo) {
    }

    public MyAccompanySongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAccompanySongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
