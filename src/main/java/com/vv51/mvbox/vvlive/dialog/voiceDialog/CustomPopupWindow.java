/*
 * Wraps a PopupWindow whose content is inflated from a layout id, built through Builder. It is
 * shown either below an anchor view or at a gravity position over the host window's decor view.
 * The context given to Builder must be an Activity for the methods that dim the window or look up
 * views in it, since they cast it.
 */
package com.vv51.mvbox.vvlive.dialog.voiceDialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.vv51.mvbox.stat.StatReporter4;

/**
 * 有背景的PopupWindow,带有蒙板
 */
public class CustomPopupWindow {

    private View mContentView;
    private PopupWindow mPopupWindow;
    private Context mContext;

    /**
     * Builds the popup immediately, so width, height, focus, outside-touch and animation must all
     * be set on the Builder first.
     */
    public CustomPopupWindow(Builder builder) {
        mContext = builder.context;
        // Inflated with no parent, so the layout's root parameters are not applied; the popup's
        // size comes from the builder.
        this.mContentView = LayoutInflater.from(mContext).inflate(
                builder.contentViewId, null);

        mPopupWindow = new PopupWindow(mContentView, builder.width,
                builder.height, builder.fouse);

        mPopupWindow.setOutsideTouchable(builder.outsideCancel);

        mPopupWindow.setAnimationStyle(builder.animStyle);
    }

    private void addBackground() {
        // Dims the host window to 40% while the popup is open; the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.4f);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * 设置背景蒙板为半透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host Activity window and turns on FLAG_DIM_BEHIND; the
        // flag is not cleared when alpha returns to 1.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
        ((Activity) mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }


    public View getItemView(int resId) {
        // mPopupWindow is set by the constructor, so this normally returns the content view's
        // child with that id, or null if there is none.
        if (mPopupWindow != null)
            return mContentView.findViewById(resId);
        return null;
    }

    public void setOnFocusListener(int resId, View.OnFocusChangeListener listener) {
        View view = getItemView(resId);
        view.setOnFocusChangeListener(listener);
    }

    /**
     * 去掉PopupWindow 自带的背景，让它背后透明
     */
    public void setTransparentBackground() {
        // A BitmapDrawable with no bitmap draws nothing, so the popup shows no frame of its own.
        this.mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * 以宿主 Activity 中 id 为 ancherViewId 的视图为锚点显示
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CustomPopupWindow showAsLaction(int ancherViewId, int x, int y, int Gravity) {
        if (mPopupWindow != null) {
            View ancherView = ((Activity) mContext).findViewById(ancherViewId);
            mPopupWindow.showAsDropDown(ancherView, x, y, Gravity);
        }
        return this;
    }


    /**
     * Same as showAsLaction(View, ...) but takes gravity before the offsets.
     */
    public CustomPopupWindow showAsLocation(View ancherView, int Gravity, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(ancherView, x, y, Gravity);
        }
        return this;
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CustomPopupWindow showAsLaction(View ancherView, int x, int y, int Gravity) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(ancherView, x, y, Gravity);
        }
        return this;
    }

    public CustomPopupWindow showAtLocation(int showViewId, int gravity,
                                            int x, int y) {
        if (mPopupWindow != null) {
            // showViewId is not read; the popup is always positioned against the host window's
            // decor view.
            View ancherView = ((Activity) mContext).getWindow().getDecorView();
            try {
                mPopupWindow.showAtLocation(ancherView, gravity, x, y);
            } catch (Exception e) {
                // A failed show is reported through StatReporter4 and not rethrown; the caller
                // still gets this instance.
                StatReporter4.reportPopupShowError(getClass().getSimpleName());
            }
        }
        return this;
    }


    /**
     * Unset fields stay at 0, false or null; context and contentViewId must be set before
     * builder() for the content to inflate.
     */
    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width;
        private int height;
        private boolean fouse;
        private boolean outsideCancel;
        private int animStyle;

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }


        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFouse(boolean fouse) {
            this.fouse = fouse;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOutSideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }

    }
}
