/*
 * A grid cell showing one album video as a thumbnail, a duration label and a select tick. bindData
 * fills the cell from a VideoInfo, connects the cell click and the tick click to the listener,
 * picks a thumbnail source, and applies the selected state last. setChecked reads isShowTick to
 * decide whether the tick is shown at all, so the tick flag has to be set before the check state.
 * bindData keeps that order itself.
 */
package com.vv51.mvbox.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.mvbox.my.vvalbum.AlbumItemActions;
import com.vv51.mvbox.my.vvalbum.CareGroupTable;
import com.vv51.mvbox.my.vvalbum.model.VideoInfo;
import com.vv51.mvbox.svideo.utils.VideoUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.R;

import router.ServiceRouter;

import com.vv51.mvbox.util.StringUtils;

import pa.ImageParams;

import logging.Logger;

@SuppressLint("NewApi")
public class VideoGridItem extends RelativeLayout implements Checkable,IMediaGridItem {

    private boolean mCheck;
    private ImageContentView mImageViewIcv;
    public ImageView mSelectIv;
    private Context mContext;
    private Logger logger = Logger.getLogger(getClass());
    /**
     * Looked up by route path when the cell is built. It is only consulted when there is neither a
     * thumbnail nor a frame path, to choose between the media Uri and the raw file path.
     */
    private IPhotoGalleryDifference mDifference = (IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference");

    public TextView mVideoDurationTv;
    public View camera;
    public View videoDurationLayout;
    /**
     * Starts false, so the tick stays hidden until setShowTick(true) is followed by setChecked.
     */
    private boolean isShowTick = false;

    public ImageView getSelect() {
        return mSelectIv;
    }

    public VideoGridItem(Context context) {
        this(context, null);
    }

    public VideoGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoGridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_media_select_video, this);
        mImageViewIcv = (ImageContentView) this.findViewById(R.id.photo_album_item_image);
        mImageViewIcv.setImageDecodeOptions();
        mSelectIv = (ImageView) this.findViewById(R.id.video_select);
        camera = this.findViewById(R.id.photo_album_item_camera);
        videoDurationLayout = this.findViewById(R.id.photo_album_item_video_duration_layout);
        mVideoDurationTv = findViewById(R.id.photo_album_item_video_duration_tv);
    }


    /**
     * 加载视频第一针文件
     *
     * @param info 视频信息
     */
    private void showVideoThumbnailFile(VideoInfo info) {
        // Sources are tried in order: stored thumbnail, then a 200x200 frame path from VideoUtils,
        // then the video Uri or file path.
        String path = info.thumbPath;
        if (path != null) {
            //有缩略图，直接显示缩略图
            ImageLoader2.display(this.mImageViewIcv, new ImageParams(path));

        } else {
            //没有缩略图，加载第一针
            String imgFrame = VideoUtils.getVideoFramePath(info.path, 200, 200);

            if(!TextUtils.isEmpty(imgFrame)) {
                ImageLoader2.display(this.mImageViewIcv, new ImageParams(imgFrame));
            }else{
                // In Uri mode with a null Uri, no display call is made for this cell.
                if(mDifference.useMediaUri()) {
                    if (info.getVideoUri() != null) {
                        ImageLoader2.display(this.mImageViewIcv, new ImageParams(info.getVideoUri()));
                    }
                }else{
                    ImageLoader2.display(this.mImageViewIcv, new ImageParams(info.path));
                }
            }
            
        }
    }

    public void bindData(final VideoInfo info, final AlbumItemActions.OnItemClickListener listener, boolean showTick, final int position, final boolean fromDiscover) {
        // Duration is divided by 1000 before formatting, so it is treated as milliseconds.
        mVideoDurationTv.setText(StringUtils.formatTime(info.duration / 1000));
        // Must come before setChecked at the end of this method, which reads the flag.
        setShowTick(showTick);
        setOnClickListener(v -> {
            // Both click handlers do nothing when there is no listener or DensityUtil.isFastClick
            // reports a rapid repeat.
            if(listener != null && !DensityUtil.isFastClick()) {
                listener.onItemClick(v, position);
            }
        });

        getSelect().setOnClickListener(v -> {
            if(listener != null && !DensityUtil.isFastClick()) {
                logger.info("videoInfo.path = " + info.path + "; videoInfo.duration = " + info.duration);
                // CareGroupTable can veto the selection for this video and source. On a veto,
                // onCheckClick is skipped and the check state is left unchanged.
                if (new CareGroupTable().interceptSelect(info, fromDiscover)) {
                    return;
                }
                listener.onCheckClick(VideoGridItem.this,position);
            }
        });
        // Tags the image view with the video id of the item currently bound.
        mImageViewIcv.setTag(info.id);
        showVideoThumbnailFile(info);
        setChecked(info.isSelected());
    }

    @Override
    public boolean isChecked() {
        return mCheck;
    }

    @Override
    public void setChecked(boolean check) {
        // The flag is stored even while the tick is hidden, so isChecked stays accurate.
        mCheck = check;
        if (!isShowTick) {
            mSelectIv.setVisibility(GONE);
        } else {
            mSelectIv.setVisibility(VISIBLE);
            mSelectIv.setImageResource(check ? R.drawable.ui_plussign_icon_deletetick_sun_nor : R.drawable.item_unselect_space_photo);
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the tick icon is refreshed along with the flag.
        setChecked(!mCheck);
    }

    public void setImageDecodeOptions() {
        if(mImageViewIcv != null) {
            mImageViewIcv.setImageDecodeOptions();
        }
    }

    public void setShowTick(boolean showTick) {
        // Only stores the flag. The tick's visibility changes on the next setChecked call.
        isShowTick = showTick;
    }

    public boolean isShowTick() {
        return isShowTick;
    }
}
