/*
 * Stacks a head image, a cover view over it and, on demand, a widget image over both inside a
 * FrameLayout whose width and height are read once from the XML layout attributes. Every later
 * resize, centring offset and size-aware image request uses those two stored values.
 * setHeadPortraitRadio shrinks or restores the head and cover together, while the widget image is
 * created only when a non-empty widget URL first arrives. The image-setting methods pass the head
 * view to ImageLoader2 or change its drawee hierarchy.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.util.fresco.PendantSizeFormatUtil;
import com.vv51.mvbox.util.fresco.ResolutionMapper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.R;

import imageload.ImageCallback;

import oa.ImageSize;

import pa.ImageParams;

public class WidgetsViewGroup extends FrameLayout {
    private ImageContentView mHeadContentView;
    protected View mHeadCoverView;
    private ImageContentView mWidgetsContentView;
    /**
     * Filled from layout_width by getLayoutDimension in initView, so it is 0 when the attrs lack
     * that attribute; set only there.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Zero means full size; other values are read as thousandths by createHeadPortraitViewIfNeed.
     */
    private int mHeadPortraitRadio;


    public WidgetsViewGroup(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public WidgetsViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WidgetsViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Head and cover always get the same size and offset, so the cover stays aligned with the
     * image it covers.
     */
    private void createHeadPortraitViewIfNeed() {
        if(mHeadPortraitRadio == 0) {
            FrameLayout.LayoutParams newLayoutParams = (FrameLayout.LayoutParams) mHeadContentView.getLayoutParams();
            newLayoutParams.width = mWidth;
            newLayoutParams.height = mHeight;
            mHeadContentView.setLayoutParams(newLayoutParams);
            mHeadContentView.setTranslationX(0);
            mHeadContentView.setTranslationY(0);

            newLayoutParams = (FrameLayout.LayoutParams) mHeadCoverView.getLayoutParams();
            newLayoutParams.width = mWidth;
            newLayoutParams.height = mHeight;
            mHeadCoverView.setLayoutParams(newLayoutParams);
            mHeadCoverView.setTranslationX(0);
            mHeadCoverView.setTranslationY(0);
        }else {
            // radio is given in thousandths of the view size
            float radio = mHeadPortraitRadio/1000.0f;
            // For radio 800 and mWidth 100: radio 0.8, imageWidth 80.
            int imageWidth = (int)(mWidth * radio);
            int imageHeight = (int)(mHeight * radio);
            FrameLayout.LayoutParams newLayoutParams = (FrameLayout.LayoutParams) mHeadContentView.getLayoutParams();
            newLayoutParams.width = imageWidth;
            newLayoutParams.height = imageHeight;
            mHeadContentView.setLayoutParams(newLayoutParams);
            // Layout places the child at the top-left, so shifting it by half the size difference
            // centres it: -(80 - 100) / 2 = 10 px right. A radio above 1000 gives a negative
            // shift, with the same centring.
            mHeadContentView.setTranslationX(-(imageWidth - mWidth)/2.0f);
            mHeadContentView.setTranslationY(-(imageHeight - mHeight)/2.0f);

            newLayoutParams = (FrameLayout.LayoutParams) mHeadCoverView.getLayoutParams();
            newLayoutParams.width = imageWidth;
            newLayoutParams.height = imageHeight;
            mHeadCoverView.setLayoutParams(newLayoutParams);
            mHeadCoverView.setTranslationX(-(imageWidth - mWidth)/2.0f);
            mHeadCoverView.setTranslationY(-(imageHeight - mHeight)/2.0f);
        }
    }

    private void createWidgetsViewIfNeed() {
        // The widget view is built once and then reused; later calls only change its image and
        // visibility.
        if(mWidgetsContentView != null) return;

        mWidgetsContentView = new ImageContentView(getContext());
        // Added after the head and cover in initView, so it is the last child and draws above
        // both.
        addView(mWidgetsContentView);
        // Divides rather than multiplies, so the widget is larger than the frame: mWidth 100 gives
        // (int) 125.53 = 125.
        mWidgetsContentView.getLayoutParams().width = (int) (mWidth/0.7966f);
        mWidgetsContentView.getLayoutParams().height = (int) (mHeight/0.7966f);
        // Negative shift centres the larger widget: -(125 - 100) / 2 = -12.5 px, letting it
        // overflow equally on both sides.
        mWidgetsContentView.setTranslationX(-(mWidgetsContentView.getLayoutParams().width - mWidth)/2.0f);
        mWidgetsContentView.setTranslationY(-(mWidgetsContentView.getLayoutParams().height - mHeight)/2.0f);
    }

    private void initView(@NonNull Context context, AttributeSet attrs) {
        mHeadContentView = new ImageContentView(context, attrs);
        // Reads the size straight from the XML attrs because the view is not measured yet when the
        // constructors run.
        TypedArray typedAyyar = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
        mWidth = typedAyyar.getLayoutDimension(0, 0);
        mHeight = typedAyyar.getLayoutDimension(1, 0);
        // The TypedArray must be recycled after reading; the values are already copied into the
        // int fields.
        typedAyyar.recycle();
        addView(mHeadContentView);

        // Built with the same attrs as the head image; it starts GONE and is shown only through
        // setCoverVisibility.
        mHeadCoverView = new View(context, attrs);
        mHeadCoverView.setBackgroundResource(R.drawable.bg_round_kroom_guest_mic_cover);
        mHeadCoverView.setVisibility(View.GONE);
        addView(mHeadCoverView);
    }

    public void setCoverVisibility(int visibility){
        mHeadCoverView.setVisibility(visibility);
    }

    public void setUriAndGetBitmap(String uri, ImageLoader2.BitmapCallback callback){
        ImageLoader2.displayAndGetBitmap(mHeadContentView, uri, callback);
    }

    public void setImageForResources(int resource){
        ImageParams params = new ImageParams();
        params.setResource(resource);
        params.setHeight(mHeight);
        params.setWidth(mWidth);
        mHeadContentView.setImage(params);
    }

    public void setFailureImage(int resId){
        mHeadContentView.getHierarchy().setFailureImage(resId);
    }

    public void setPlaceholderImage(int resId){
        mHeadContentView.getHierarchy().setPlaceholderImage(resId);
    }

    public void setRoundAsCircle(boolean isRoundAsCircle){
        mHeadContentView.getHierarchy().setRoundAsCircle(isRoundAsCircle);
    }

    public void setHeadPortraitRadio(int radio){
        mHeadPortraitRadio = radio;
        createHeadPortraitViewIfNeed();
    }

    /**
     * Makes the head and any widget view visible again but leaves the cover's current visibility
     * unchanged.
     */
    public void showAllChildrenWithoutCover(){
        final int count = getChildCount();
        final View topView = mHeadCoverView;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != topView) {
                child.setVisibility(VISIBLE);
            }
        }
    }

    public void hideWidgetView(){
        if(mWidgetsContentView != null){
            mWidgetsContentView.setVisibility(GONE);
        }
    }

    /**
     * An empty URL hides an existing widget and, if none exists, creates nothing.
     */
    public void setNetworkImageResourcesForWidget(@NonNull String widgetsUrl, PendantSizeFormatUtil.PendantPosition pendantPosition){
        if(StringUtils.isEmpty(widgetsUrl)){
            hideWidgetView();
            return;
        }
        createWidgetsViewIfNeed();
        // Needed because hideWidgetView may have set it GONE on an earlier call.
        mWidgetsContentView.setVisibility(VISIBLE);
        // The widget URL is first passed through formatPendantUrl for the given position, then
        // loaded at the ORG_URL resolution.
        ImageLoader2.display(mWidgetsContentView,
                PendantSizeFormatUtil.formatPendantUrl(widgetsUrl, pendantPosition),
                ResolutionMapper.toImageResolution(com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.PictureResolution.ORG_URL));
    }

    public void setNetworkImageResources(String uri, PictureSizeFormatUtil.PictureResolution pictureResolution){
        ImageLoader2.display(mHeadContentView, uri, pictureResolution);
    }

    public void setNetworkImageResources(String uri, com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.PictureResolution pictureResolution){
        ImageLoader2.display(mHeadContentView, uri, ResolutionMapper.toImageResolution(pictureResolution));
    }

    /**
     * Asks for the SMALL_IMG resolution and passes the stored XML size as the target ImageSize.
     */
    public void setNetworkImageResources(String uri){
        ImageLoader2.displayWithOptions(mHeadContentView, uri,
                ResolutionMapper.toImageResolution(com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.PictureResolution.SMALL_IMG), null, null ,new ImageSize(mWidth, mHeight));
    }

    /**
     * Unlike the one-argument form, it passes no ImageSize and hands load results to
     * imageCallback.
     */
    public void setNetworkImageResources(String uri, com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.PictureResolution pictureResolution, ImageCallback imageCallback){
        ImageLoader2.displayWithOptions(mHeadContentView,
                uri, ResolutionMapper.toImageResolution(pictureResolution),
                imageCallback, null, null);
    }
}
