/*
 * Builds a bottom panel with three pages (beauty skin and shape, filter, and keying), shown in a
 * pager that can't be swiped and chosen through three text tabs. Construction inflates the layout,
 * wires the tabs, builds the page managers and then fills the pager. The managers' listeners
 * forward each switch, slider and filter choice to the current BeautyPresenter, wrapping values
 * into beans where needed. show and hide slide the content in and out and report visibility to an
 * optional ChorusDataListener, and hiding also stops keying.
 */
package com.vv51.mvbox.society.chat.voicevideo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.customview.showview.SwipeViewPager;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.keying.AlbumListAdapter;
import com.vv51.mvbox.player.record.keying.AvIdProvider;
import com.vv51.mvbox.player.record.prepare.AbsPreItemViewManager;
import com.vv51.mvbox.player.record.prepare.PreItemViewBeautyAndShapeManager;
import com.vv51.mvbox.player.record.prepare.PreItemViewBeautyFilterManager;
import com.vv51.mvbox.player.record.prepare.PreItemViewNewBeautyShapeManager;
import com.vv51.mvbox.player.record.prepare.PreItemViewNewBeautySkinManager;
import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.repository.entities.SaveBeautyShapeBean;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import beauty.AnonymousRelationshipTable;
import beauty.BeautyPresenter;

public class VideoBeautyView extends FrameLayout implements PlayControlCallback, View.OnClickListener {
    private SwipeViewPager pager;
    private View contentView;

    private AbsPreItemViewManager beautyManager;
    private AbsPreItemViewManager filterManager;
    private AlbumListAdapter keyingManager;

    /**
     * Starts as an AnonymousRelationshipTable and can be replaced through setBeautyPresenter. The
     * listener callbacks read this field at call time, so they reach whichever presenter is
     * current and skip the call if it was set to null.
     */
    private BeautyPresenter presenter = new AnonymousRelationshipTable();
    private ChorusDataListener stateListener;

    /**
     * These values serve both as keys in tabViews and as pager page indices, so they must match
     * the order in which getPagerViews adds pages.
     */
    private final int BEAUTY_TAB = 0;
    private final int FILTER_TAB = 1;
    private final int KEYING_TAB = 2;

    private TextView beautyTab;
    private TextView filterTab;
    private TextView keyingTab;
    private int selectedTab = BEAUTY_TAB;

    private ArrayMap<Integer, TextView> tabViews = new ArrayMap<>();

    // Does not inflate the layout; only the attribute constructors do.
    public VideoBeautyView(@NonNull Context context) {
        super(context);
    }

    public VideoBeautyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, -1, -1);
    }

    public VideoBeautyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, -1);
    }

    /**
     * Order matters here. Tabs are wired before the managers exist, which is why updateKeyingState
     * accepts a null keyingManager. The adapter is set only after createManagers, so getPagerViews
     * has root views to read. The listener fields used by createManagers are already set, because
     * instance field initializers run before the constructor body continues past super.
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.view_video_beauty_layout, this);

        pager = (SwipeViewPager) findViewById(R.id.svp_beauty_container);
        contentView = findViewById(R.id.view_beauty_root);
        initTabs();

        createManagers();

        setupPager();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs when the view is inflated from XML and initialises the presenter held at that
        // moment. A presenter given later through setBeautyPresenter is used as it is.
        presenter.init();
    }

    public void setBeautyPresenter(BeautyPresenter beautyPresenter) {
        presenter = beautyPresenter;
    }

    private List<View> getPagerViews() {
        List<View> views = new ArrayList<>();
        views.add(wrapWithPadding(beautyManager.getRootView()));
        views.add(wrapWithPadding(filterManager.getRootView()));
        // The keying page goes in unwrapped, so only the beauty and filter pages get the extra top
        // padding.
        views.add(keyingManager.getView());
        return views;
    }

    private void setupPager() {
        // Pages change only through tab clicks. A limit of 3 keeps all three pages alive while the
        // user switches tabs.
        pager.setSwipe(false);
        pager.setAdapter(new WelcomePagerAdapter(getPagerViews()));
        pager.setOffscreenPageLimit(3);
    }

    private void createManagers() {
        filterManager = PreItemViewBeautyFilterManager.Builder
                .createBuilder(getContext())
                .setListener(filterListener)
                .setViewType(5)
                .build();

        // Must come after the filter manager is built, because it reads that manager's root view.
        adjustFilterContainerLayout();

        beautyManager = PreItemViewBeautyAndShapeManager.Builder
                .createBuilder(getContext())
                .setShapeListener(shapeListener)
                .setSkinListener(skinListener)
                .setViewType(5)
                .build();

        keyingManager = AvIdProvider.create(getContext(), 5);
        // Any click on the keying page's root view closes the whole panel through hide.
        keyingManager.getView().setOnClickListener(this::onKeyingClick);
    }

    private void onKeyingClick(View view) {
        hide();
    }

    /**
     * Pins the filter container to the bottom of its FrameLayout parent. If the root view, the
     * container or FrameLayout params are missing, the layout is left as built.
     */
    private void adjustFilterContainerLayout() {
        if (filterManager.getRootView() != null) {
            View filterContainerFL =
                    filterManager.getRootView().findViewById(R.id.ll_beauty_filter_container);
            if (filterContainerFL != null
                && filterContainerFL.getLayoutParams() != null
                && filterContainerFL.getLayoutParams() instanceof FrameLayout.LayoutParams
            ) {
                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) filterContainerFL.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                filterContainerFL.setLayoutParams(params);
            }
        }
    }

    @Override
    public void show() {
        // The panel is already visible here, possibly during a slide-out. Cancelling drops the
        // hide animation's listener, so its end callback never sets GONE and the panel stays
        // shown. The state listener is not told again because visibility never changed.
        if (getVisibility() == View.VISIBLE) {
            cancelContentAnimation();
            return;
        }
        setVisibility(VISIBLE);
        cancelContentAnimation();
        Animation animation =
                AnimationUtils.loadAnimation(getContext(), R.anim.animation_record_mv_bottom_up);
        contentView.startAnimation(animation);
        if (stateListener != null) stateListener.onBeautyViewVisibilityChanged(true);
    }

    @Override
    public void hide() {
        // Repeated hide calls during the slide-out restart the animation and attach a new
        // listener. GONE and the false notification come only from that listener's end callback.
        if (getVisibility() != VISIBLE) {
            return;
        }
        cancelContentAnimation();
        Animation animation =
                AnimationUtils.loadAnimation(getContext(), R.anim.animation_record_mv_up_bottom);

        contentView.startAnimation(animation);
        // The listener is attached just after starting. The animation only runs when the view is
        // next drawn, so its end is still caught.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing first detaches this listener so a later clear cannot run it again. Then
                // the panel goes GONE, keying stops and the state listener hears false.
                cancelContentAnimation();
                setVisibility(GONE);
                stopKeying();
                if (stateListener != null) stateListener.onBeautyViewVisibilityChanged(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The listener is nulled before clearAnimation so that clearing a running hide animation
     * cannot run its end callback and hide the panel.
     */
    private void cancelContentAnimation() {
        if (contentView.getAnimation() != null) {
            contentView.getAnimation().setAnimationListener(null);
            contentView.clearAnimation();
        }
    }

    private FrameLayout wrapWithPadding(View view) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        // Adds a dp_48 top inset above each wrapped page.
        frameLayout.setPadding(0, ResourceUtil.getDimen(R.dimen.dp_48), 0, 0);
        frameLayout.addView(view);
        return frameLayout;
    }

    @Override
    public boolean isShowing() {
        // Still true during the slide-out, since GONE is set only when that animation ends.
        return getVisibility() == VISIBLE;
    }

    @Override
    public ChorusDataListener getBeautyViewStateListener() {
        return stateListener;
    }

    @Override
    public void setBeautyViewStateListener(ChorusDataListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Only dismisses dialogs registered under these two tags. The beauty values themselves are not
     * changed here.
     */
    public void resetAllParams() {
        dismissDialogByTag("resetAllSkinParams");
        dismissDialogByTag("resetAllShapeParams");
    }
    private void dismissDialogByTag(String tag) {
        // Looks the tag up in the current activity's support fragment manager. A missing match, or
        // one that is not a BaseDialogFragment, is ignored. dismissAllowingStateLoss lets this run
        // even after the activity has saved its state.
        Fragment df = VVApplication.getApplicationLike().getCurrentActivity().getSupportFragmentManager().findFragmentByTag(tag);
        if (df instanceof BaseDialogFragment) {
            ((BaseDialogFragment)df).dismissAllowingStateLoss();
        }
    }

    private void initTabs() {
        beautyTab = findViewById(R.id.tv_video_beauty_beauty);
        filterTab = findViewById(R.id.tv_video_beauty_filter);
        keyingTab = findViewById(R.id.tv_video_beauty_keying);
        beautyTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        keyingTab.setOnClickListener(this);
        tabViews.put(BEAUTY_TAB, beautyTab);
        tabViews.put(FILTER_TAB, filterTab);
        tabViews.put(KEYING_TAB, keyingTab);
        // Runs before the adapter and managers exist, so this first call only sets the index and
        // colours the tabs. The keying update is skipped.
        selectTab(BEAUTY_TAB);
    }

    @Override
    public void onClick(View v) {
        // Views other than the three tabs are ignored.
        int id = v.getId();
        if (id == R.id.tv_video_beauty_beauty) {
            selectTab(BEAUTY_TAB);
        } else if (id == R.id.tv_video_beauty_filter) {
            selectTab(FILTER_TAB);
        } else if (id == R.id.tv_video_beauty_keying) {
            selectTab(KEYING_TAB);
        }
    }

    private void selectTab(int key) {
        selectedTab = key;
        pager.setCurrentItem(key);

        for (Map.Entry<Integer, TextView> entry : tabViews.entrySet()) {
            // Unboxes the Integer key for the comparison. For example, selecting FILTER_TAB (1)
            // turns the filter tab white and the beauty and keying tabs gray_999.
            if (entry.getKey() == selectedTab) {
                entry.getValue().setTextColor(getRootView().getResources().getColor(R.color.white));
            } else {
                entry.getValue().setTextColor(getRootView().getResources().getColor(R.color.gray_999));
            }
        }

        updateKeyingState(key);
    }

    private void updateKeyingState(int newTab) {
        // Null during the first selectTab call from initTabs, which runs before createManagers.
        if (keyingManager == null)
            return;

        // Keying is marked active only while its own tab is selected; every other tab tells it
        // that it is unselected.
        if (newTab == KEYING_TAB) {
            keyingManager.onTabSelected();
        } else {
            keyingManager.onTabUnselected();
        }
    }

    private void stopKeying() {
        if (keyingManager != null) {
            keyingManager.stop();
        }
    }

    /**
     * Wraps each skin change into a RecordPrepareVPItemBean, with the type as image id and the
     * strength as value. For example, type 3 at 0.5 becomes imgId 3 with value 0.5.
     */
    private PreItemViewNewBeautySkinManager.ValueListener skinListener = new PreItemViewNewBeautySkinManager.ValueListener() {
        @Override
        public void onEnabledChanged(boolean switchEnabled) {
            if (presenter != null) presenter.setSkinEnabled(switchEnabled);
        }

        @Override
        public void onValueChanged(int type, float strength) {
            RecordPrepareVPItemBean itemBean = new RecordPrepareVPItemBean();
            itemBean.setImgId(type);
            itemBean.setValue(strength);

            if (presenter != null) presenter.updateSkinValue(itemBean);
        }
    };

    PreItemViewNewBeautyShapeManager.BeautyShapeListener shapeListener = new PreItemViewNewBeautyShapeManager.BeautyShapeListener() {
        @Override
        public void onEnabledChanged(boolean switchEnabled) {
            if (presenter != null) presenter.setShapeEnabled(switchEnabled);
        }

        @Override
        public void onStrengthChanged(int type, float strength) {
            SaveBeautyShapeBean beautyShapeBean = new SaveBeautyShapeBean();
            beautyShapeBean.setBeautyShapeType(type);
            // Scales the float strength to a whole percentage, truncating toward zero: 0.5 becomes
            // 50 and 0.257 becomes 25.
            beautyShapeBean.setBeautyShapeStrength((int)(strength * 100));

            if (presenter != null) presenter.updateShapeValue(beautyShapeBean);
        }

    };

    /**
     * Filter name and intensity pass straight to the presenter without conversion.
     */
    PreItemViewBeautyFilterManager.FilterListener filterListener = new PreItemViewBeautyFilterManager.FilterListener() {
        @Override
        public void onFilterSelected(String filterName) {
            if (presenter != null) presenter.setFilter(filterName);
        }

        @Override
        public void onIntensityChanged(float intensity) {
            if (presenter != null) presenter.setFilterIntensity(intensity);
        }
    };

}
