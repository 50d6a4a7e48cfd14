/*
 * Paints its own background with a color taken from a cover image: setShadowColor clears the old
 * background, starts an ImageLoader2 bitmap load and records its callback object as the current
 * request. When the bitmap arrives, the callback computes the dominant color, builds a rectangle
 * drawable with two opposite corners rounded by 8dp and hands it back, and the view posts it to
 * the main thread unless its activity is finishing. Only the latest request may apply its
 * drawable.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.BitmapColorUtil;
import com.vv51.mvbox.util.DensityUtil2;

import java.lang.ref.WeakReference;

import settings.SettingsManager;
import logging.Logger;

public class PlayerCountShadowView extends RelativeLayout {

    private Logger mLogger = Logger.create(getClass());

    /**
     * Marks the newest image request; the callback applies its result only while it is still the
     * object held here.
     */
    private volatile GlobalBackgroundSubscriber mShadowSubscriber;

    public PlayerCountShadowView(Context context) {
        super(context);

    }

    public PlayerCountShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerCountShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears both the drawable and the resource id, so no earlier tint shows while a new cover
     * loads.
     */
    public void resetShadowColor(){
        setBackground(null);
        setBackgroundResource(0);
    }

    public void setShadowColor(String coverUrl) {
        resetShadowColor();
        // Dropping the old subscriber first means a load still running for the previous cover
        // cannot set the background, even when the new URL is empty.
        mShadowSubscriber = null;
        if (TextUtils.isEmpty(coverUrl)) {
            mLogger.error("cover Url is Null");
            return;
        }
        mShadowSubscriber = new PlayerCountShadowView.GlobalBackgroundSubscriber(PlayerCountShadowView.this);
        ImageLoader2.loadBitmap(getContext(), coverUrl, 6, 6, mShadowSubscriber);
    }

    private void onGetDrawable(GradientDrawable drawable) {
        // Skipped when the hosting activity is finishing; otherwise the background is set on the
        // main thread, since the callback is not assumed to run there.
        if (!isFinishing()) {
            VVApplication.getApplicationLike().runOnMainThread(()->setBackground(drawable));
        }
    }

    private static class GlobalBackgroundSubscriber implements ImageLoader2.ImageCallback<Bitmap> {
        private final Logger mLogger = Logger.create(getClass());
        /**
         * Weak reference so a pending load does not keep the view alive; if the view is collected,
         * the result is dropped.
         */
        private WeakReference<PlayerCountShadowView> mReference;

        GlobalBackgroundSubscriber(PlayerCountShadowView shadowView) {
            mReference = new WeakReference<>(shadowView);
        }

        @Override
        public void onCallback(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            try {
                bitmap = Bitmap.createBitmap(bitmap);
                long taskTime = System.currentTimeMillis();
                byte[] rgb = BitmapColorUtil.getDominantColorBytes(bitmap);
                // Byte 0 of the dominant color is kept as is, and bytes 1 to 3 pass through
                // scaleRgb with factor 1f.
                byte[] darker = BitmapColorUtil.scaleRgb(rgb[1], rgb[2], rgb[3], 1f);
                GradientDrawable drawable = new GradientDrawable();
                // Both gradient stops use the same color, so the linear gradient renders as one
                // flat tint.
                drawable.setColors(new int[]{
                        BitmapColorUtil.bytesToColor(new byte[]{rgb[0], darker[0], darker[1], darker[2]}),
                        BitmapColorUtil.bytesToColor(new byte[]{rgb[0], darker[0], darker[1], darker[2]})
                });
                drawable.setShape(GradientDrawable.RECTANGLE);
                int roundSize = DensityUtil2.dp2px(VVApplication.getApplicationLike().getApplication(), 8f);
                if (SettingsManager.getInstance().isRtl()){
                    // Radii come in pairs for top-left, top-right, bottom-right and bottom-left:
                    // with 8dp, RTL rounds top-left and bottom-right, and LTR rounds top-right and
                    // bottom-left, mirroring the shape.
                    drawable.setCornerRadii(new float[]{roundSize, roundSize, 0, 0, roundSize, roundSize, 0, 0});
                }else {
                    drawable.setCornerRadii(new float[]{0, 0, roundSize, roundSize, 0, 0, roundSize, roundSize});
                }
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setUseLevel(true);
                PlayerCountShadowView shadowView = mReference.get();
                // Results from requests replaced by a later setShadowColor fail this identity
                // check and are discarded.
                if (shadowView != null && shadowView.mShadowSubscriber == this) {
                    shadowView.onGetDrawable(drawable);
                }
                mLogger.info("take time: " + (System.currentTimeMillis() - taskTime) + "ms");
            } catch (Exception e) {
                mLogger.error(e);
            }
        }

        @Override
        public void onFailure(int code, Throwable e) {
            //ignore
        }
    }

    /**
     * The context must be a BaseFragmentActivity, or this cast throws ClassCastException.
     */
    public boolean isFinishing() {
        return ((BaseFragmentActivity) getContext()).isFinishing();
    }
}
