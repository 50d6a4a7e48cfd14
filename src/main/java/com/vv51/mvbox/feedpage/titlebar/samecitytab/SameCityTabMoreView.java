/*
 * Shows a panel with two choice buttons, change-city and study, above an optional two-column
 * banner of advertisements. setAdvertisementData splits the ads into left and right columns, hands
 * them to the ImageCircleView and highlights the given button. A banner click then opens the
 * clicked ad's getParam1 page. Button clicks call the registered listeners and record the chosen
 * position in selectedTab, and a study click also reports that position to the close listener.
 * viewHeight holds the height that callers read through getViewHeight; it comes from layout
 * changes, or is a fixed value when there are no ads.
 */
package com.vv51.mvbox.feedpage.titlebar.samecitytab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.repository.entities.http.AdvertisementInfo;
import com.vv51.mvbox.selfview.ImageCircleView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import com.vv51.mvbox.R;

import pl.BannerImageUrlProvider;

import java.util.ArrayList;
import java.util.List;

public class SameCityTabMoreView extends FrameLayout {
    /**
     * Even-index ads from the last setAdvertisementData call; a click in the left banner column
     * indexes into this list.
     */
    private List<AdvertisementInfo> leftAdvertisements = new ArrayList<>();
    /**
     * Odd-index ads from the last setAdvertisementData call, indexed by clicks in the right banner
     * column.
     */
    private List<AdvertisementInfo> rightAdvertisements = new ArrayList<>();
    private ImageCircleView circleImageView;
    /**
     * Height after the latest layout change, or the fixed no-ad height, whichever was set last; 0
     * until either happens.
     */
    private int viewHeight;
    private LinearLayout changeCityLayout;
    private TextView changeCityText;
    private TextView studyText;
    /**
     * 0 after a change-city click and 1 after a study click; setAdvertisementData stores its pos
     * here unchanged.
     */
    private int selectedTab;
    private SameCityTabListeners.OnChangeCityClickListener fouListener;
    private SameCityTabListeners.OnStudyClickListener singleListener;
    private OnCloseClickListener closeClickListener;

    public interface OnCloseClickListener {
        /**
         * selectedBtnPos is the current selectedTab: 0 or 1 after a button click, otherwise the
         * pos last passed to setAdvertisementData.
         */
        void onCloseClick(int selectedBtnPos);
    }

    public SameCityTabMoreView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Position 0 highlights the change-city layout and any other value highlights study; the other
     * button gets the plain background and grey text, so one button looks selected.
     */
    private void selectTab(int pos) {
        if (pos == 0) {
            changeCityLayout.setBackground(ResourceUtil.getDrawable(R.drawable.article_header_mine_text_p_new));
            changeCityText.setTextColor(ResourceUtil.getColor(R.color.color_ffffff));
            studyText.setBackground(ResourceUtil.getDrawable(R.drawable.article_header_mine_text_bg_new));
            studyText.setTextColor(ResourceUtil.getColor(R.color.color_999999));
        } else {
            studyText.setBackground(ResourceUtil.getDrawable(R.drawable.article_header_mine_text_p_new));
            studyText.setTextColor(ResourceUtil.getColor(R.color.color_ffffff));
            changeCityLayout.setBackground(ResourceUtil.getDrawable(R.drawable.article_header_mine_text_bg_new));
            changeCityText.setTextColor(ResourceUtil.getColor(R.color.color_999999));
        }
    }

    /**
     * Nothing happens while DensityUtil.isFastDoubleClick() or NetworkUtils.hasNoNetwork() is true. The column comes from the
     * clicked view's id, and a position past that column's list is ignored.
     */
    private void onBannerClick(int pos, View view) {
        if (!DensityUtil.isFastDoubleClick() && !NetworkUtils.hasNoNetwork()) {
            if (view.getId() == R.id.ll_home_live_banner_left_layout) {
                if (pos >= leftAdvertisements.size()) {
                    return;
                }
                // The ad's getParam1 value is the page opened; with 5 ads, left position 2 is the
                // ad at overall index 4.
                WebPageActivity.openWebPageDefault(getContext(), "", leftAdvertisements.get(pos).getParam1());
            } else if (view.getId() == R.id.ll_home_live_banner_right_layout) {
                if (pos  >= rightAdvertisements.size()) {
                    return;
                }
                WebPageActivity.openWebPageDefault(getContext(), "", rightAdvertisements.get(pos).getParam1());
            }
        }
    }

    private void init() {
        // Views must be found before setListeners runs, because it dereferences them.
        findViews();
        setListeners();
    }

    private void findViews() {
        View.inflate(getContext(), R.layout.layout_same_city_more_view, this);
        circleImageView = (ImageCircleView) findViewById(R.id.icv_circle_view);
        changeCityLayout = (LinearLayout) findViewById(R.id.ll_same_city_change_city);
        changeCityText = (TextView) findViewById(R.id.tv_same_city_change_city);
        studyText = (TextView) findViewById(R.id.tv_same_city_study);
    }

    private void onChangeCityClick(View view) {
        if (fouListener != null) {
            fouListener.onClick();
        }
        // Records 0 but does not call the close listener; the position reaches it only through a
        // later notifyCloseListener call.
        selectedTab = 0;
    }

    private void onStudyClick(View view) {
        if (singleListener != null) {
            singleListener.onClick();
        }
        selectedTab = 1;
        // A study click reports position 1 to the close listener straight away.
        notifyCloseListener();
    }

    private void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Each new layout overwrites the fixed no-ad height with the measured one.
        viewHeight = getHeight();
    }

    private void setListeners() {
        // The display callback is left empty; only image clicks are handled.
        circleImageView.setOnCircleImageListener(new ImageCircleView.IOnCircleImageListener() {
            @Override
            public void onDisplayImageView(String url, ImageContentView imageView) {

            }

            @Override
            public void onImageClick(int pos, View view) {
                onBannerClick(pos, view);
            }
        });
        changeCityLayout.setOnClickListener(v -> onChangeCityClick(v));
        studyText.setOnClickListener(v -> onStudyClick(v));
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    public SameCityTabMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SameCityTabMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void notifyCloseListener() {
        if (closeClickListener != null) {
            closeClickListener.onCloseClick(selectedTab);
        }
    }

    public void setAdvertisementData(List<AdvertisementInfo> advertisementInfo, int pos) {
        // Both columns are emptied first, so a null or empty list also drops the old ads and any
        // later click position falls past the lists.
        leftAdvertisements.clear();
        rightAdvertisements.clear();
        selectedTab = pos;
        selectTab(pos);
        if (advertisementInfo == null || advertisementInfo.isEmpty()) {
            circleImageView.setVisibility(GONE);
            // With no ads the banner is hidden, and viewHeight uses
            // DensityUtil2.dip2px(getContext(), 140f) until the next layout change replaces it.
            viewHeight = DensityUtil2.dip2px(getContext(), 140f);
        } else {
            for (int i = 0; i < advertisementInfo.size(); i++) {
                // Even indexes go left and odd go right, so 5 ads give left 0, 2, 4 and right 1,
                // 3.
                if ((i & 1) == 0) {
                    leftAdvertisements.add(advertisementInfo.get(i));
                } else {
                    rightAdvertisements.add(advertisementInfo.get(i));
                }
            }
            circleImageView.setSinglePicDotGone(true);
            circleImageView.setImageUrls(new BannerImageUrlProvider(leftAdvertisements, rightAdvertisements));
            circleImageView.setVisibility(VISIBLE);
        }
    }

    public void setOnChangeCityClickListener(SameCityTabListeners.OnChangeCityClickListener listener) {
        this.fouListener = listener;
    }

    public void setOnClickCloseListener(OnCloseClickListener listener) {
        closeClickListener = listener;
    }

    public void setOnStudyClickListener(SameCityTabListeners.OnStudyClickListener listener) {
        this.singleListener = listener;
    }
}
