/*
 * Red-packet sending panel for a room. It holds a one-page ViewPager whose page reports input
 * validity through mListener, which enables or disables the send button. A presenter created in
 * initData loads the configuration, and handleConfigData hands its time list to each page. A send
 * click checks the page input, login state and any in-flight request before sending a bean built
 * by the page. dealSendRedPacketFinish clears the in-flight flag and shows the result. The record
 * and rules icons hide the main content and slide a child fragment into fl_fragment_container, and
 * its close callback reverses that. The fragment registers with AlbumCompilePresenter in onCreate
 * and unregisters in onDestroy.
 */
package com.vv51.mvbox.redpacketsend;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import aq.AlbumCompilePresenter;
import kroomcore.KRoomHost;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.kroom.show.adapter.PagerFragmentAdapter;
import com.vv51.mvbox.repository.entities.http.RedPacketConfigListBean;
import com.vv51.mvbox.repository.entities.http.RedPacketConfigTimeBean;
import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;


import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class RoomRedPacketSendFragment extends y9.AnonymousRelationshipTable
        implements KRoomVideoPlayedTable, KRoomHost {
    /**
     * Page indices in mFragmentList and the ViewPager. Only GIFT_RED_PACKET_PAGE is read, as the
     * initially coloured tab.
     */
    private static final int GIFT_RED_PACKET_PAGE = 0;
    private static final int MUSIC_COINS_RED_PACKET_PAGE = 1;

    public static final int FROM_TYPE_LIVE = 1;
    public static final int FROM_TYPE_K_ROOM = 2;
    public static final int FROM_TYPE_CHAT_ROOM = 3;


    /**
     * Sent as the red-packet type. getRedPacketType only ever returns MUSIC_COINS_RED_PACKET_TYPE.
     */
    private static final int GIFT_RED_PACKET_TYPE = 1;        //礼物
    private static final int MUSIC_COINS_RED_PACKET_TYPE = 2; //音乐币
    /**
     * Used as the delay before hiding the overlay container after a child fragment is removed.
     */
    private static final int ANIMATION_TIME = 200;            //动画时长ms


    private FrameLayout mContentFl;
    private ConstraintLayout mContentCl;
    private TextView mSendRedPacketTv;
    private View mRootView;
    private ImageView mRulesIv;
    private ImageView mRecordIv;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Created in initData and used for the config request, the login check and sending.
     */
    private KRoomVideoLocalTable mConfigPresenter;
    private a50.AnonymousRelationshipTable mRulesFragment;
    private y40.CareGroupTable mRecordFragment;
    private long mRoomId;
    private BaseFragmentActivity mActivity;
    /**
     * A list index equals a ViewPager position, which is how checkConditions and generateBean find
     * the current page.
     */
    private List<RedPacketPageFragment> mFragmentList = new ArrayList<>();
    /**
     * True from a send until dealSendRedPacketFinish, so repeated taps cannot start a second
     * request meanwhile.
     */
    private boolean mIsRequesting;
    private int mFromType;
    private static final String ROOM_ID = "room_Id";
    private static final String FROM_TYPE = "from_type";
    /**
     * Given to each page, which calls it to enable or disable the send button.
     */
    private OnChangeListener mListener = (boolean result) -> changeSendButtonStatus(result);

    public interface CloseCallback {
        void close();
    }

    public interface OnChangeListener {
        void onChange(boolean isSend);
    }

    /**
     * Fixes the overlay container's height to the current height of the main content before that
     * content is hidden, so the child fragment gets the same space.
     */
    private void changeContentViewHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mContentFl.getLayoutParams();
        layoutParams.height = mContentCl.getHeight();
        mContentFl.setLayoutParams(layoutParams);
    }

    /**
     * Disabled shows at half opacity, and being non-clickable means taps no longer reach the click
     * listener.
     */
    private void changeSendButtonStatus(boolean isSend) {
        if (!isSend) {
            mSendRedPacketTv.setAlpha(0.5f);
        } else {
            mSendRedPacketTv.setAlpha(1);
        }
        mSendRedPacketTv.setClickable(isSend);
    }

    private void changeTabTextColor(int position) {
        // Passes the given position and two label colours to the tab layout. It runs at setup and
        // on every page change.
        mTabLayout.setTabViewTextColor(position, ResourceUtil.getColor(R.color.color_e1e1e1),  ResourceUtil.getColor(R.color.color_999999));
    }

    private void changeTitleText() {
        // Makes the label of each tab bold, one tab per page. It runs again after each page
        // change.
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((TextView) mTabLayout.getChildTabView(i)
                    .findViewById(R.id.item_music_sliding_tab_tv)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

    /**
     * Checks run in order: page input, then login, which may open the login screen, then the
     * in-flight flag. For example, invalid input returns false before any login prompt.
     */
    private boolean checkConditions() {
        int index = mViewPager.getCurrentItem();
        RedPacketPageFragment redPacketPageFragment = mFragmentList.get(index);
        if (!redPacketPageFragment.isInputValid()) {
            return false;
        }
        //检查是否登录
        if (checkJumpLoginIfNeed()) {
            return false;
        }
        //检查是否发送中
        return mIsRequesting ? false : true;
    }

    private boolean checkJumpLoginIfNeed() {
        // Returns true, so the caller aborts, after opening the login screen with request code
        // 10000.
        if (!mConfigPresenter.isLogin()) {
            ActivityUtil.jumpToLogin(mActivity, 10000);
            return true;
        }
        return false;
    }

    private void closeSoftInputIfNeed() {
        InputMethodManager iMM = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and some view under the root has
        // focus, using that view's window token.
        if (iMM.isActive() && mRootView.findFocus() != null) {
            iMM.hideSoftInputFromWindow(mRootView.findFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The current page builds the bean, and a null result becomes an empty bean. The from type,
     * room id and red-packet type are then always overwritten here.
     */
    private RoomSendRedPacketBean generateBean() {
        int index = mViewPager.getCurrentItem();
        RedPacketPageFragment redPacketPageFragment = mFragmentList.get(index);
        RoomSendRedPacketBean room = redPacketPageFragment.buildSendBean();
        if (room == null) {
            room = new RoomSendRedPacketBean();
        }
        room.setFromType(mFromType);
        room.setRoomID(mRoomId);
        room.setRedPacketType(getRedPacketType());
        return room;
    }

    private int getRedPacketType() {
        // Returns 2 regardless of which page is selected.
        return MUSIC_COINS_RED_PACKET_TYPE;
    }

    /**
     * The flag is set before the request goes out, so a second tap during the call fails
     * checkConditions.
     */
    private void handleSendRedPacketClick() {
        if (!checkConditions()) {
            return;
        }
        closeSoftInputIfNeed();
        mIsRequesting = true;
        mConfigPresenter.sendRedPacketGift(generateBean());
    }

    private void initClickEvent() {
        // Rapid repeated taps are dropped, then the action is chosen by the tapped view's id.
        View.OnClickListener onClickListener = v -> {
            if (DensityUtil.isFastClick()) {
                return;
            }
            if (v.getId() == R.id.iv_record) {
                addRecordFragment();
            } else if (v.getId() == R.id.iv_rules) {
                addRulesFragment();
            } else if (v.getId() == R.id.tv_send_red_packet) {
                handleSendRedPacketClick();
            }
        };
        mSendRedPacketTv.setOnClickListener(onClickListener);
        mRulesIv.setOnClickListener(onClickListener);
        mRecordIv.setOnClickListener(onClickListener);

    }

    /**
     * The presenter receives this fragment as its view. The config request starts at once, and its
     * result arrives through handleConfigData.
     */
    private void initData() {
        mConfigPresenter = new HomeHotTable(this);
        mConfigPresenter.getRedPacketConfig();
    }

    /**
     * initView calls this after initViewPager, so the list already holds the pages whose tab views
     * changeTitleText reads.
     */
    private void initTabLayout() {
        mTabLayout.setDivideEquale(false);
        mTabLayout.setTabGravity(Gravity.CENTER);
        mTabLayout.setDrawRoundrectNotUseBitmap(true);
        mTabLayout.setHorizontalScrollBarEnabled(true);
        mTabLayout.setHorizontalPadding(2, 0);
        mTabLayout.setCustomTabView(R.layout.item_red_packet_title_tab_text,
                R.id.item_music_sliding_tab_tv);
        mTabLayout.setSelectedIndicatorWidth(25);
        mTabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.color_e1e1e1));
        mTabLayout.setDividerColors(0x0);
        mTabLayout.setViewPager(mViewPager);
        // The bottom border is drawn only with more than one page.
        mTabLayout.isDrawBottomBorder(mFragmentList.size() > 1);
        changeTabTextColor(GIFT_RED_PACKET_PAGE);
        changeTitleText();
    }

    /**
     * Builds one page wired to mListener, with a parallel one-entry title list. The adapter uses
     * the child fragment manager of getMOnClickListener().
     */
    private void initViewPager() {
        RedPacketPageFragment giftRedPacket = AlbumCompileView.newInstance(mListener);
        mFragmentList.add(giftRedPacket);
        List<String> titleList = new ArrayList<>();
        titleList.add(ResourceUtil.getString(R.string.i18n_gold_coin_red_envelope));
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(getMOnClickListener().getChildFragmentManager());
        pagerFragmentAdapter.setData(mFragmentList, titleList);
        mViewPager.setAdapter(pagerFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeSendButtonStatus(isSendButtonCanClick(position));
                changeTabTextColor(position);
                closeSoftInputIfNeed();
                changeTitleText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * For a position inside the list, returns that page's canSend(). Negative positions give
     * false.
     */
    private boolean isSendButtonCanClick(int position) {
        if (position >= 0 && position <= mFragmentList.size()) {
            return mFragmentList.get(position).canSend();
        }
        return false;
    }

    /**
     * The room id and from type go into fields and are later copied into every bean by
     * generateBean.
     */
    public static RoomRedPacketSendFragment newInstance(long roomID, int roomFromType) {
        RoomRedPacketSendFragment fragment = new RoomRedPacketSendFragment();
        fragment.mRoomId = roomID;
        fragment.mFromType = roomFromType;
        return fragment;
    }

    /**
     * The main content reappears at once and the record fragment is removed synchronously with a
     * slide-out. The container is hidden ANIMATION_TIME ms later, and the field is cleared.
     */
    private void removeRecordFragment() {
        mContentCl.setVisibility(View.VISIBLE);
        getMOnClickListener().getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(0, R.anim.slide_out_right)
                .remove(mRecordFragment)
                .commitNowAllowingStateLoss();
        mContentFl.postDelayed(() -> mContentFl.setVisibility(View.GONE), ANIMATION_TIME);
        mRecordFragment = null;
    }

    /**
     * Same sequence as removeRecordFragment, applied to the rules fragment.
     */
    private void removeSearchMoreFragment() {
        mContentCl.setVisibility(View.VISIBLE);
        getMOnClickListener().getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(0, R.anim.slide_out_right)
                .remove(mRulesFragment)
                .commitNowAllowingStateLoss();
        mContentFl.postDelayed(() -> mContentFl.setVisibility(View.GONE), ANIMATION_TIME);
        mRulesFragment = null;
    }

    @Override
    public void closeIMM() {
        aq.KRoomHostHelper.closeIMM(this);
    }

    @Override
    public void dealSendRedPacketFinish(String code, boolean closeSuccess) {
        mIsRequesting = false;
        if (closeSuccess) {
            dismissKRoomDialog();
        }
        ToastUtil2.show(codec.ContentDecoder.decode(code));
    }

    @Override
    public void dismissKRoomDialog() {
        getMOnClickListener().dismissDialog();
    }

    @Override
    public int getLevel() {
        return 1;
    }


    /**
     * Order matters: the keyboard closes, the overlay height is copied while the main content is
     * still laid out, then the content is hidden and the record fragment is added synchronously
     * with a slide-in. Its close callback calls removeRecordFragment.
     */
    public void addRecordFragment() {
        closeSoftInputIfNeed();
        changeContentViewHeight();
        mContentCl.setVisibility(View.GONE);
        mRecordFragment = y40.CareGroupTable.newInstance();
        mRecordFragment.setCloseCallback(() -> removeRecordFragment());
        getMOnClickListener().getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, 0)
                .add(R.id.fl_fragment_container, mRecordFragment)
                .commitNowAllowingStateLoss();
        mContentFl.setVisibility(View.VISIBLE);
    }

    /**
     * Same sequence as addRecordFragment. Its close callback calls removeSearchMoreFragment.
     */
    public void addRulesFragment() {
        closeSoftInputIfNeed();
        changeContentViewHeight();
        mContentCl.setVisibility(View.GONE);
        mRulesFragment = a50.AnonymousRelationshipTable.newInstance();
        mRulesFragment.setCloseCallback(() -> removeSearchMoreFragment());
        getMOnClickListener().getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right,
                        0)
                .add(R.id.fl_fragment_container, mRulesFragment)
                .commitNowAllowingStateLoss();
        mContentFl.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_room_send_packet;
    }

    @Override
    public void handleConfigData(RedPacketConfigListBean config) {
        if (config != null) {
            List<RedPacketConfigTimeBean> configTimeBeanList = config.getHongBaoConfigTime();
            for (RedPacketPageFragment fragment: mFragmentList) {
                fragment.setConfigTimeList(configTimeBeanList);
            }
        }
    }

    @Override
    public void initView(@NonNull View rootView) {
        mRootView = rootView;
        // mActivity must be set before any click can reach checkJumpLoginIfNeed or
        // closeSoftInputIfNeed. The views are found before the pager and tabs are built on them.
        mActivity = (BaseFragmentActivity) getMActivity();
        initData();
        initView();
        initViewPager();
        initTabLayout();
        initClickEvent();
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it.
        getMActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initView() {
        mRecordIv = mRootView.findViewById(R.id.iv_record);
        mRulesIv = mRootView.findViewById(R.id.iv_rules);
        mTabLayout = mRootView.findViewById(R.id.stl_send_packet);
        mViewPager = mRootView.findViewById(R.id.vp_red_packet);
        mSendRedPacketTv = mRootView.findViewById(R.id.tv_send_red_packet);
        mContentFl = mRootView.findViewById(R.id.fl_fragment_container);
        mContentCl = mRootView.findViewById(R.id.cl_red_packet_content_sub);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AlbumCompilePresenter.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumCompilePresenter.getInstance().unregister(this);
    }



    /**
     * Ignores the passed presenter, so the one created in initData stays in use.
     */
    @Override
    public void setPresenter(KRoomVideoLocalTable presenter) {

    }

}
