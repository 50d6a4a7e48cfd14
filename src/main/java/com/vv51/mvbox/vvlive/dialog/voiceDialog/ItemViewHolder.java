/*
 * Holds one background-image cell: it loads the image, shows a check mark for the selected entry,
 * and wires clicks. Whether the image file already exists locally is checked on a background
 * thread. Only when it does is the item made unclickable and the image click listener attached,
 * both through posts to the main thread.
 */
package com.vv51.mvbox.vvlive.dialog.voiceDialog;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.io.File;

/**
 * 类描述：背景图片列表的item
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private Handler mMainHandler;
    private BaseSimpleDrawee mImageView;
    private FrameLayout mCheckbox;

    public ItemViewHolder(View itemView) {
        super(itemView);
        initView();
        // Posts results of the background file checks back to the UI thread, where views may be
        // changed.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void initView() {
        mImageView = (BaseSimpleDrawee) itemView.findViewById(R.id.item_imageView);
        mCheckbox = (FrameLayout) itemView.findViewById(R.id.voice_live_checkbox);
    }

    //下载成功后item不再可点击
    public ItemViewHolder onDownloadSuccess() {
        itemView.setClickable(false);
        return this;
    }

    //判断复选框是否可见
    public ItemViewHolder setCheckboxVisible(VoiceLivePhotoInfo photoInfo) {
        if (photoInfo.isChecked()) {
            mCheckbox.setVisibility(View.VISIBLE);
        } else {
            mCheckbox.setVisibility(View.GONE);
        }
        return this;
    }

    //判断文件是否存在
    public ItemViewHolder setDownloadArrowVisible(String imgUrl) {
        // Disk access runs on AsyncTask's shared pool; when the file exists the item view stops
        // taking clicks, so the download listener no longer fires.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            File file = new File(VoiceLiveHelper.getImageLocalPath(imgUrl));
            if (file.exists()) {
                mMainHandler.post(() -> {
                    //文件已存在，item不再可点击
                    itemView.setClickable(false);
                });
            }
        });
        return this;
    }

    public ItemViewHolder setImageUrl(String imgUrl) {
        if (mImageView != null) {
            FrescoImageLoader.loadImage(mImageView, imgUrl);
        }
        return this;
    }

    //设置背景更换的监听器
    public ItemViewHolder setOnChangeBgListener(String imageUrl, View.OnClickListener onClickListener) {
        // The listener is attached only after the file is found on disk, and the attach happens on
        // the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(VoiceLiveHelper.getImageLocalPath(imageUrl));
                if (file.exists()) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mImageView.setOnClickListener(onClickListener);
                        }
                    });
                }
            }
        });
        return this;
    }

    //设置图片点击监听
    public ItemViewHolder setOnClickListener(View.OnClickListener listener) {
        if (mImageView != null) {
            mImageView.setOnClickListener(listener);
        }
        return this;
    }

    //下载监听器的设置
    public ItemViewHolder setOnDownloadListener(View.OnClickListener OnDownloadListener) {
        // Clicks on the whole cell start a download; setDownloadArrowVisible and onDownloadSuccess
        // turn this off once the file exists.
        itemView.setOnClickListener(OnDownloadListener);
        return this;
    }


}
