/*
 * Displays one full-size preview picture in a zoomable image view, with a loading spinner over it
 * until the load ends. loadImage tags the image view with the requested URI, clears it, shows an
 * optional placeholder and starts the load through a listener that captures that URI. Each
 * callback compares the captured URI with the view's current tag and acts only if no newer URI has
 * been bound since. A slow earlier load therefore cannot overwrite a later one or hide its
 * spinner.
 */
package com.vv51.mvbox.player.record.speech.album.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.vvimageview.OnLoadImageListener;
import com.vv51.mvbox.customview.vvimageview.VVImageView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.vvimage.Image;

import logging.Logger;

public class SpeechPhotoAlbumPreviewLayout extends FrameLayout {
    VVImageView imageView;
    private Logger logger = Logger.create("SpeechPhotoAlbumPreviewLayout");
    /**
     * Holds the listener of the latest request; each loadImage call replaces it.
     */
    private OnLoadImageListener loadListener;
    View loadingView;

    public SpeechPhotoAlbumPreviewLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_speech_photo_album_preview, this, false);
        this.addView(view);
        this.imageView = view.findViewById(R.id.iv_photo_album_pic_preview);
        // Zooming is on, and FIT_CENTER is the scale type until a loaded image reports its shape.
        this.imageView.setEnableScale(true);
        this.imageView.setScaleType(VVImageView.ScaleType.FIT_CENTER);
        this.loadingView = view.findViewById(R.id.progress_loading);
    }

    // True when the image view has since been bound to a different URI
    private boolean isRebindOther(Uri uri) {
        Object tag = this.imageView.getTag(R.id.tag_source);
        // An untagged view counts as not rebound, so the callbacks still apply.
        if (tag == null) {
            return false;
        }
        return !tag.equals(uri);
    }

    void loadImage(Uri uri, Drawable placeholder) {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(VISIBLE);
        }

        // The tag must be set before the load starts so that both callbacks of this request
        // compare against it. For example, loading A and then B leaves the tag at B, so A's late
        // onSuccess finds A != B and leaves the spinner and scale type for B's result.
        this.imageView.setTag(R.id.tag_source, uri);
        // Clears the previous picture so it is not shown while the new one loads; any placeholder
        // is applied after this.
        this.imageView.setImageEmpty();
        this.loadListener = new OnLoadImageListener() {
            public void onFailure() {
                SpeechPhotoAlbumPreviewLayout.this.logger.logFormat("setOnLoadImageListener onFailure uri=%s", new Object[]{uri});
                if (SpeechPhotoAlbumPreviewLayout.this.isRebindOther(uri)) {
                    SpeechPhotoAlbumPreviewLayout.this.logger.log("setOnLoadImageListener onSuccess but isRebindOther");
                } else {
                    if (SpeechPhotoAlbumPreviewLayout.this.loadingView != null) {
                        SpeechPhotoAlbumPreviewLayout.this.loadingView.setVisibility(GONE);
                    }

                    // Replaces any placeholder with the failure image once the spinner is hidden.
                    SpeechPhotoAlbumPreviewLayout.this.imageView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.fail_image));
                }
            }

            public void onProcess(long current, long total) {
            }

            public void onSuccess(Image image) {
                SpeechPhotoAlbumPreviewLayout.this.logger.logFormat("setOnLoadImageListener onSuccess image=%s, uri=%s", new Object[]{image, uri});
                if (SpeechPhotoAlbumPreviewLayout.this.isRebindOther(uri)) {
                    SpeechPhotoAlbumPreviewLayout.this.logger.log("setOnLoadImageListener onSuccess but isRebindOther");
                } else {
                    if (SpeechPhotoAlbumPreviewLayout.this.loadingView != null) {
                        SpeechPhotoAlbumPreviewLayout.this.loadingView.setVisibility(GONE);
                    }

                    // Images the view reports as vertically long are anchored at their top with
                    // TOP_CROP. All other images are scaled to fit whole with FIT_CENTER.
                    if (SpeechPhotoAlbumPreviewLayout.this.imageView.isVerticalLongImage()) {
                        SpeechPhotoAlbumPreviewLayout.this.imageView.setScaleType(VVImageView.ScaleType.TOP_CROP);
                    } else {
                        SpeechPhotoAlbumPreviewLayout.this.imageView.setScaleType(VVImageView.ScaleType.FIT_CENTER);
                    }

                }
            }
        };
        this.imageView.setOnLoadImageListener(this.loadListener);
        // With a null placeholder, the view stays empty until the load finishes.
        if (placeholder != null) {
            this.imageView.setImageDrawable(placeholder);
        }

        this.imageView.setImageUri(uri);
    }
}
