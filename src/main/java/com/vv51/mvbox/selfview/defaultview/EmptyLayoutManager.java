/*
 * Static helpers that drive an EmptyLayout from one flag: when isDataEmpty is true they show it
 * and set its button, text and image type; otherwise they only hide it. The variants differ in the
 * bottom button, the black style, a second text line, spannable text, or a network-error page with
 * a reload button. Each call fully sets the button, text and type it handles, so earlier calls on
 * the same layout leave no button behind unless a button variant sets one.
 */
package com.vv51.mvbox.selfview.defaultview;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class EmptyLayoutManager {
    private EmptyLayoutManager() {

    }

    /**
     * Defaults the image type to COMMON_EMPTY.
     */
    public static void showNoDataPage(EmptyLayout emptyLayout, boolean isDataEmpty, String textTitle) {
        showNoDataPage(emptyLayout, isDataEmpty, EmptyLayout.EmptyViewType.COMMON_EMPTY, textTitle);
    }

    public static void showNoDataPage(EmptyLayout emptyLayout, boolean isDataEmpty, int type, String textTitle) {
        if (isDataEmpty) {
            emptyLayout.setViewVisible();
            // Any button left from an earlier call is removed.
            emptyLayout.removeBottomButton();
            emptyLayout.setImageViewBottomText(textTitle);
            emptyLayout.setEmptyViewType(type);
        } else {
            emptyLayout.setViewGone();
        }
    }

        public static void showNoDataPage(EmptyLayout emptyLayout, boolean isDataEmpty, int type, String textTitle, String textSecond) {
        if (isDataEmpty) {
            emptyLayout.setViewVisible();
            emptyLayout.removeBottomButton();
            // An empty textTitle makes EmptyLayout ignore both texts, so the previous lines stay.
            emptyLayout.setImageViewBottomText(textTitle, textSecond);
            emptyLayout.setEmptyViewType(type);
        } else {
            emptyLayout.setViewGone();
        }
    }

    public static void showNoDataPageBlack(EmptyLayout emptyLayout, boolean isDataEmpty, int type, String textTitle) {
        if (isDataEmpty) {
            emptyLayout.setViewVisible();
            // No helper sets the style back to white, so later calls on the same layout keep the
            // black style.
            emptyLayout.setEmptyViewStyle(EmptyLayout.EmptyViewStyle.BLACK);
            emptyLayout.removeBottomButton();
            emptyLayout.setImageViewBottomText(textTitle);
            emptyLayout.setEmptyViewType(type);
        } else {
            emptyLayout.setViewGone();
        }
    }

    public static void showNoDataPageBlackWithButton(EmptyLayout emptyLayout, boolean isDataEmpty, int type,
                                                     String textTitle, String buttonTitle, View.OnClickListener onClickListener) {
        if (isDataEmpty) {
            emptyLayout.setViewVisible();
            emptyLayout.setEmptyViewStyle(EmptyLayout.EmptyViewStyle.BLACK);
            emptyLayout.addBottomButton(buttonTitle);
            // A null listener keeps whatever listener the button had before.
            emptyLayout.setBottomButtonClick(onClickListener);

            emptyLayout.setImageViewBottomText(textTitle);
            emptyLayout.setEmptyViewType(type);
        } else {
            emptyLayout.setViewGone();
        }
    }

    public static void showNoDataPageWithButton(EmptyLayout emptyLayout, boolean isDataEmpty, int type,
                                                String textTitle, String buttonTitle, View.OnClickListener onClickListener) {
        if (isDataEmpty) {
            emptyLayout.setViewVisible();
            emptyLayout.addBottomButton(buttonTitle);
            emptyLayout.setBottomButtonClick(onClickListener);
            // An empty textTitle hides the first text view.
            emptyLayout.setImageViewBottomText(textTitle);
            emptyLayout.setEmptyViewType(type);
        } else {
            emptyLayout.setViewGone();
        }
    }

    public static void showNoDataPageWithSpannerString(EmptyLayout emptyLayout, boolean isDataEmpty, int type, SpannableStringBuilder spannerString) {
        if (isDataEmpty) {
            emptyLayout.setViewVisible();
            emptyLayout.removeBottomButton();
            emptyLayout.setImageViewBottomTextWithSpannableString(spannerString);
            emptyLayout.setEmptyViewType(type);
        } else {
            emptyLayout.setViewGone();
        }
    }

    public static void showNoNetPage(EmptyLayout emptyLayout, boolean isDataEmpty, String textTitle, View.OnClickListener onClickListener) {
        if (isDataEmpty) {
            emptyLayout.setViewVisible();
            // The button text comes from the reload string resource.
            emptyLayout.addBottomButton(ResourceUtil.getString(R.string.reload));
            emptyLayout.setEmptyViewType(EmptyLayout.EmptyViewType.NET_ERROR);
            emptyLayout.setImageViewBottomText(textTitle);
            // Each call replaces the click listener; the wrapper hides the page before forwarding,
            // and still hides it when onClickListener is null.
            emptyLayout.setBottomButtonClick(v -> {
                emptyLayout.setViewGone();
                if(onClickListener != null) {
                    onClickListener.onClick(v);
                }
            });
        } else {
            emptyLayout.setViewGone();
        }
    }
}
