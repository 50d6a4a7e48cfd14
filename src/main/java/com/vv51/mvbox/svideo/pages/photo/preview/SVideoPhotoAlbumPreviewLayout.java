/*
 * Previews one album item inside a frame, either as a scalable picture or as a video played
 * through a `VideoPlaybackController`. `setMedia` stores the `MediaData`: for images it shows the
 * picture and loads it, and for videos it hides both the image and the play icon. `bind` attaches
 * the controller for video items only and can start playback straight away; `unbind` detaches it
 * again. Call `setMedia` before `bind`, since `bind` returns early while no media is set.
 */
package com.vv51.mvbox.svideo.pages.photo.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.vvimageview.VVImageView;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.mvbox.svideo.utils.media.MediaData;

import router.ServiceRouter;

import logging.Logger;

import java.io.File;

public class SVideoPhotoAlbumPreviewLayout extends FrameLayout {

    private final Logger logger = Logger.getLogger(getClass());

    VVImageView previewImage;
    ImageView playIcon;

    private MediaData mediaData;

    private VideoPlaybackController controller;

    public SVideoPhotoAlbumPreviewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    private void initViews() {
        // The item is inflated without attaching and then added by hand, so `itemView` is the
        // child that carries the click listener below.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_svideo_photo_album_preview, this, false);
        addView(itemView);
        previewImage = itemView.findViewById(R.id.iv_photo_album_pic_preview);
        previewImage.setEnableScale(true);
        previewImage.setScaleType(VVImageView.ScaleType.FIT_CENTER);
        playIcon = itemView.findViewById(R.id.iv_photo_album_play);

        // Clicks do nothing until both `setMedia` and a video `bind` have run. Image items never
        // receive a controller, so tapping them never starts playback.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaData == null) {
                    return;
                }
                if (controller == null) {
                    return;
                }
                playVideo();
            }
        });
    }

    private void init() {
        initViews();
    }

    private void playVideo() {
        // Clip bounds from the extra data are multiplied by 1000 before reaching the controller;
        // for example, a clip-in of 1500 becomes 1,500,000. Without extra data, the whole item
        // plays, from 0 to its duration times 1000.
        long startTime;
        long endTime;
        if (mediaData.getExtra() != null) {
            startTime = mediaData.getExtra().getVideoClipIn() * 1000L;
            endTime = mediaData.getExtra().getVideoClipOut() * 1000L;
        } else {
            startTime = 0;
            endTime = mediaData.getDuration() * 1000L;
        }

        String path = null;
        // A URI, when present, wins over the file path; the log prints both the chosen string and
        // the raw path.
        if (mediaData.getUri() != null) {
            path = mediaData.getUri().toString();
        } else {
            path = mediaData.getPath();
        }
        logger.logFormat("resetMediaFile() uriString=%s, path=%s", path, mediaData.getPath());
        controller.resetMediaFile(path, true, startTime, endTime, null);
    }

    private void loadImage() {
        // The gallery service decides the source: when it is enabled the picture loads from the
        // item's URI, otherwise from a `File` built on its path.
        IPhotoGalleryDifference photogallery = (IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference");
        if (photogallery.isEnabled()) {
            previewImage.setImageUri(mediaData.getUri());
        } else {
            previewImage.setImageFile(new File(mediaData.getPath()));
        }
    }

    /**
     * Only video items keep and attach the controller, so for images `unbind` later has nothing to
     * detach.
     */
    public void bind(VideoPlaybackController controller, boolean autoPlay) {
        if (mediaData == null) {
            return;
        }
        if (mediaData.getType() == MediaData.Type.Video) {
            this.controller = controller;
            controller.attach(this);
            if (autoPlay) {
                playVideo();
            }
        }
    }

    public void unbind() {
        if (controller != null) {
            controller.detach(this);
            // Clearing the field makes later clicks return early instead of driving a detached
            // controller.
            controller = null;
        }
    }

    /**
     * The argument must be non-null because its type is read straight away. The video branch hides
     * the image too and loads nothing; the picture only appears for image items.
     */
    public void setMedia(MediaData mediaData) {
        this.mediaData = mediaData;
        if (mediaData.getType() == MediaData.Type.Image) {
            playIcon.setVisibility(GONE);
            previewImage.setVisibility(VISIBLE);
            loadImage();
        } else {
            previewImage.setVisibility(GONE);
            playIcon.setVisibility(GONE);
        }
    }
}
