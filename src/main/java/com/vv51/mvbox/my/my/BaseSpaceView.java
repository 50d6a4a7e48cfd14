/*
 * Renders the header of a user's space page: profile rows, follower and rank counters, avatar with
 * pendant, and family, shop, open-group and live-guard cards. A SpacePresenter feeds it through
 * the SpaceView callbacks. A subclass must call bindViews on its inflated layout before any data
 * arrives, because every view field is assigned there. showNetUserInfo and showLocalUserInfo both
 * go through showUserInfo, which decides owner versus visitor in showTopInfo and lets each update
 * method set one itemShown slot. It then makes at most four flagged rows visible behind an expand
 * arrow. Network data also asks the presenter for album photos, interests, contribution and the
 * open group, whose answers return through onAlbumPhotos, showContribution and showOpenGroupInfo.
 */
package com.vv51.mvbox.my.my;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obleria.base.model.AuthInfo;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.customview.LikeTagView;
import com.vv51.mvbox.homeleftmenu.guide.InterestGuideHelper;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.opengroupchat.myopengroups.OpenGroupListActivity;
import com.vv51.mvbox.repository.entities.FamilyRankInfo;
import com.vv51.mvbox.repository.entities.LiveInfo;
import com.vv51.mvbox.repository.entities.UserAlbumPhotoBean;
import com.vv51.mvbox.repository.entities.UserShopInfo;
import com.vv51.mvbox.repository.entities.http.OpenGroupShowFirstRsp;
import com.vv51.mvbox.repository.entities.http.QueryMyFamilyRsp;
import com.vv51.mvbox.repository.entities.http.UserAlbumPhotoRsp;
import com.vv51.mvbox.selfview.AuthIconView;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.VVNumberView;
import com.vv51.mvbox.selfview.WidgetsViewGroup;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.AreaDataManager;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.GenderIconUtil;
import com.vv51.mvbox.util.LevelDrawables;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.SingerDrawables;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PendantSizeFormatUtil;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import codec.ContentDecoder;

import logging.Logger;

import spacehost.ReadyStateHost;

import spacetop.SpaceTopFragment;

import java.util.List;

import expression.ExpressionManager;

import medal.MedalPageHelper;

import tracking.EventTracker;

import space.AuthPageHelper;

import space.SpacePresenter;

import space.SpaceUtils;

import space.SpaceView;

import roomnav.RoomNav;

/**
 * Child views are looked up in the view handed to bindViews, not found through this layout's own
 * children, and the SpaceView callbacks write into those views.
 */
public class BaseSpaceView extends RelativeLayout implements SpaceView {
    private static final Logger log = Logger.getLogger(BaseSpaceView.class);
    protected SpaceTopFragment topFragment;
    protected ExpressionManager presenterHelper;
    protected AreaDataManager dataHelper;
    protected LoginManager loginManager;
    protected BaseFragmentActivity baseActivity;
    protected SpacePresenter spacePresenter;
    protected SpaceUser spaceUser;
    protected Status status;
    /**
     * True when the shown user's id equals the logged-in account id. showTopInfo recomputes it for
     * each user, and many update methods read it afterwards, so showTopInfo has to run before
     * them.
     */
    protected boolean isSelf;
    /**
     * Set by bindViews. showCachedUser returns without drawing while it is still false.
     */
    protected boolean initialized;
    protected View rootView;
    protected WidgetsViewGroup headWidget;
    protected BaseSimpleDrawee contributionHead;
    protected BaseSimpleDrawee liveGuardHead = null;
    protected ConstraintLayout liveGuardLayout = null;
    protected RelativeLayout contributionLayout;
    protected AuthIconView authIconView;
    protected ImageView goKroomImage;
    private ImageView headIconView;
    protected EllipsizeTextView nameText;
    protected ImageView vipImage;
    protected RelativeLayout levelLayout;
    protected RelativeLayout rankLayout = null;
    protected ImageView newRankImage = null;
    protected BaseSimpleDrawee singerLevelDrawee;
    protected BaseSimpleDrawee userLevelDrawee;
    protected BaseSimpleDrawee wealthLevelDrawee;
    protected VVNumberView numberView;
    protected RelativeLayout signLayout;
    protected TextView signText;
    protected ImageView signArrow;
    protected RelativeLayout infoLayout;
    protected ImageView infoArrow;
    protected ImageView genderImage;
    protected TextView otherInfoText;
    protected TextView areaText;
    protected RelativeLayout hobbyLayout;
    protected TextView hobbyText;
    protected TextView hobbyDefaultText;
    protected LikeTagView hobbyTagView;
    protected ImageView hobbyArrow;
    protected View authLayout;
    protected ImageView authStateImage;
    protected TextView authDescText;
    protected RelativeLayout schoolLayout;
    protected TextView schoolText;
    protected ImageView schoolArrow;
    protected RelativeLayout albumLayout;
    protected LinearLayout albumDescLayout;
    protected ImageView albumArrow;
    protected RelativeLayout arrowLayout;
    protected ImageView levelArrow;
    protected View openGroupDividerView;
    protected View infoDividerView;
    protected View shopView;
    protected BaseSimpleDrawee shopIconDrawee;
    protected TextView shopNameText;
    protected TextView shopCountText;
    protected RelativeLayout shopLayout;
    protected View openGroupView;
    protected View topLineView;
    protected BaseSimpleDrawee openGroupCoverDrawee;
    protected TextView openGroupNameText;
    protected TextView openGroupNumbersText;
    protected LargeTouchImageView openGroupMoreImage;
    protected ImageView openGroupAddImage;

    protected View familyInfoLayout;
    protected TextView familyGoneText;
    protected BaseSimpleDrawee familyCover;
    protected TextView familyNameText;
    protected BaseSimpleDrawee familyAuthDrawee;
    protected BaseSimpleDrawee familyLevelDrawee;
    protected TextView familyMemberCountText;
    protected TextView familyWorksCountText;

    protected RelativeLayout guestLayout;
    protected ImageView newGuestImage;
    protected TextView fansCountText;
    protected TextView attentCountText;
    protected TextView guestCountText;
    protected LinearLayout fansLayout;
    protected LinearLayout attentLayout;
    protected RelativeLayout medalLayout;
    protected ImageView medalArrow;
    protected LinearLayout medalIconLayout;
    protected TextView medalCountText;
    protected ImageView goToAuthImage;
    protected TextView rankCountText = null;
    /**
     * Id of the last valid user passed to showUserInfo, empty before that. The open-group click
     * checks it for emptiness before parsing it as a long.
     */
    protected String currentUserId = "";

    protected boolean rankRedPointFlag;
    protected RoomInfo roomInfo;
    protected boolean liveFlag;
    protected LiveInfo liveInfo;

    /**
     * True between expandItems and restoreItems. While it is set, the row loop in showUserInfo no
     * longer stops at four visible rows and the arrow stays hidden.
     */
    protected boolean itemsExpanded = false;
    /**
     * 15dp converted to pixels in bindViews. It is used as the top line's margin and as the info
     * divider's margin when a visitor has neither shop nor open group.
     */
    private int topMarginPx;
    /**
     * Indexes into itemShown, itemViews and savedItemVisibility. The order 0 to 8 is also the
     * top-to-bottom order in which showUserInfo and expandItems walk the rows.
     */
    protected int itemLevel = 0;
    protected int itemMedal = 1;
    protected int itemNumber = 2;
    protected int itemSign = 3;
    protected int itemInfo = 4;
    protected int itemHobby = 5;
    protected int itemAuth = 6;
    protected int itemSchool = 7;
    protected int itemAlbum = 8;
    /**
     * Whether each row has content, set by the update methods during showUserInfo and read by the
     * visibility loop and expandItems. The arrays hold nine slots, one per item index.
     */
    protected boolean[] itemShown = new boolean[9];
    protected View[] itemViews = new View[9];
    /**
     * Rows made visible so far. showBaseInfo resets it to zero and showUserInfo increments it;
     * expandItems raises it to totalItemCount and restoreItems lowers it to expandFromIndex.
     */
    protected int visibleItemCount = 0;
    /**
     * Number of true entries in itemShown, zeroed in showBaseInfo and recounted in showUserInfo.
     * The arrow is shown only while visibleItemCount is below it.
     */
    protected int totalItemCount = 0;
    /**
     * Visibility each row had just before expandItems changed it, so restoreItems can put the same
     * values back.
     */
    protected int[] savedItemVisibility = new int[9];
    /**
     * Visible count at the moment of expanding. restoreItems starts one row before it and resets
     * visibleItemCount to it.
     */
    protected int expandFromIndex;
    /**
     * Written by showShopInfo and read by showOpenGroupInfo to choose the divider and the info
     * divider margin.
     */
    protected boolean hasVVShop;
    /**
     * Taken from the shop info in showShopInfo and passed to the presenter when the shop row is
     * tapped.
     */
    private String shopLink;
    private Context context = null;

    /**
     * Last family response received. It is kept so that each later showUserInfo can redraw the
     * family card against the current canLook and owner state.
     */
    private QueryMyFamilyRsp familyRsp;

    /**
     * All three constructors only run init. The child views are bound later by bindViews.
     */
    public BaseSpaceView(Context context) {
        super(context);
        init(context);
    }

    public BaseSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Looks at the application's current activity rather than this view's context. It returns
     * false when no activity is current.
     */
    private boolean isInNewMyActivity(){
        BaseFragmentActivity fragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (fragmentActivity == null) return false;
        return fragmentActivity instanceof NewMyActivity;
    }

    /**
     * The context is cast to BaseFragmentActivity, so this view can only be created inside such an
     * activity; any other context makes the cast throw ClassCastException.
     */
    private void init(Context context) {
        this.context = context;
        baseActivity = (BaseFragmentActivity) getContext();
        presenterHelper = ExpressionManager.getInstance(baseActivity);
        dataHelper = AreaDataManager.getInstance(baseActivity);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    /**
     * Loads the pendant into the head widget with its scale. The plain head icon is hidden
     * whenever a pendant URL is present, and an empty or null URL brings the icon back.
     */
    private void setPendantImage(String url, int pendantScale) {
        headWidget.setNetworkImageResourcesForWidget(url, PendantSizeFormatUtil.PendantPosition.SPACE_HEAD);
        headWidget.setHeadPortraitRadio(pendantScale);
        if (TextUtils.isEmpty(url)) {
            headIconView.setVisibility(View.VISIBLE);
        } else {
            headIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds prefix, count and suffix, then colors part of the text. The span starts at index 1
     * and covers as many characters as the count has digits: a count of 25 colors characters 1 and
     * 2. That matches the number exactly when the prefix string is one character long.
     */
    private void showOpenGroupCount(int count) {
        SpannableStringBuilder openGroupSpan = new SpannableStringBuilder();
        openGroupSpan.append(ResourceUtil.getString(R.string.open_group_count_before));
        openGroupSpan.append(count + "");
        openGroupSpan.append(ResourceUtil.getString(R.string.open_group_count));
        int countLength = String.valueOf(count).length();
        openGroupSpan.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ff4e46)), 1, countLength + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        openGroupNumbersText.setText(openGroupSpan);
    }

    /**
     * Reverses expandItems by restoring the saved visibilities from one row before expandFromIndex
     * onward, the same range expandItems saved. For example, with expandFromIndex 4, rows 3 to 8
     * get their old visibility back and the arrow returns.
     */
    private void restoreItems() {
        for (int i = Math.max(expandFromIndex - 1, 0); i < itemViews.length; ++i) {
            itemViews[i].setVisibility(savedItemVisibility[i]);
        }
        visibleItemCount = expandFromIndex;
        arrowLayout.setVisibility(VISIBLE);
        itemsExpanded = false;
    }

    /**
     * These views all share one listener that dispatches by view id. rankLayout and
     * liveGuardLayout start as null fields, so this only works after bindViews has looked them up.
     */
    private void bindClickListeners() {
        fansLayout.setOnClickListener(clickListener);
        attentLayout.setOnClickListener(clickListener);
        contributionHead.setOnClickListener(clickListener);
        goKroomImage.setOnClickListener(clickListener);
        levelLayout.setOnClickListener(clickListener);
        arrowLayout.setOnClickListener(clickListener);
        albumLayout.setOnClickListener(clickListener);
        shopLayout.setOnClickListener(clickListener);
        familyInfoLayout.setOnClickListener(clickListener);
        numberView.setOnClickListener(clickListener);
        liveGuardLayout.setOnClickListener(clickListener);
        medalLayout.setOnClickListener(clickListener);
        authIconView.setOnClickListener(clickListener);
        authLayout.setOnClickListener(clickListener);
        goToAuthImage.setOnClickListener(clickListener);
        rankLayout.setOnClickListener(clickListener);
        openGroupView.setOnClickListener(clickListener);

        // Called here because the margin uses topMarginPx, which bindViews computes before it
        // calls this method.
        adjustHeadMargin();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The arrow and the number view act before the fast-click and network checks, so they
            // respond offline and on rapid taps. Neither id matches any later branch, so they do
            // nothing more.
            if (viewId == R.id.rl_space_user_arrow) {
                expandItems();
            }else if (viewId == R.id.tv_space_user_number_desc){
                spacePresenter.onVVNumberClick();
            }

            // Taps inside the fast-click window are dropped. After that every navigation needs a
            // network connection, and offline taps only show a toast.
            if (DensityUtil.isFastClick()) {
                return;
            }
            if (!status.isNetAvailable()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            if (v.getId() == R.id.iv_space_head_go_kroom) {
                spacePresenter.goKRoom(v.getTag());
            } else if (v.getId() == R.id.ll_space_head_fans_count) {
                spacePresenter.goFans();
            } else if (v.getId() == R.id.ll_space_head_attent_count) {
                spacePresenter.goFollows();
            }else if (v.getId() == R.id.bsd_space_head_contribution) {
                spacePresenter.goContribution();
            }else if (v.getId()==R.id.rl_space_user_level){
                spacePresenter.goLevel();
            }else if (v.getId()==R.id.rl_space_user_album){
                spacePresenter.goAlbum();
            }else if (v.getId() == R.id.rl_space_user_user_shop){
                spacePresenter.goShop(shopLink);
            }else if (v.getId() == R.id.include_space_family_info_new){
                // bindViews seeds this tag with 0L and updateFamily replaces it with the family
                // id, so a tap before any family arrives passes 0.
                spacePresenter.goFamily((Long) v.getTag(R.id.tag_space_family_id));
            }else if (v.getId() == R.id.cl_space_head_live_guard) {
                spacePresenter.goLiveGuard(context,currentUserId);
            }else if (v.getId() == R.id.rl_space_user_medal){
                // This branch only submits a tracking event carrying the medal URL. The page name
                // differs for the owner, and visitors' events also carry the viewed user's id.
                if (getActivity() != null) {
                    String tag = MedalPageHelper.getMedalUrl(getActivity(), currentUserId);
                    if (isSelf) {
                        EventTracker.medalClick().setUrl(tag).setPage("mine").submit();
                    } else {
                        EventTracker.medalClick().setUrl(tag).setUserId(currentUserId).setPage("personalzone").submit();
                    }
                }
            }else if (viewId == R.id.iv_space_head_auth_state || viewId == R.id.rl_space_user_auth
                    || viewId == R.id.iv_space_head_goto_auth) {
                AuthPageHelper.open(getActivity());
            }else if (viewId == R.id.rl_space_head_rank_count){
                spacePresenter.goRank();
            }else if (viewId == R.id.include_space_open_group_info){
                // An empty id means no valid user has been shown yet, and Long.parseLong on it
                // would throw.
                if (StringUtils.isEmpty(currentUserId)) {
                    return;
                }
                // The owner's list opens without an id, and another user's list opens by that
                // user's numeric id. The tracking event is sent in both cases.
                if (isInNewMyActivity() || isSelf) OpenGroupListActivity.start(context);
                else OpenGroupListActivity.startOther(context,Long.parseLong(currentUserId));
                openPersonalZone(Long.parseLong(currentUserId));
            }
        }
    };

    /**
     * Treats an empty value, the literal strings "noGuard" and "null", and media-only users as
     * having no live guard to show.
     */
    private boolean hasNoLiveGuard(SpaceUser info) {
        return StringUtils.isEmpty(info.getGuardTopOneImg())
          || info.getGuardTopOneImg().equals("noGuard")
          || info.getGuardTopOneImg().equals("null")
          || isMediaOnly(info);
    }

    private boolean shouldShowShop(UserShopInfo userShopInfo){
        // && binds tighter than ||, so the owner always qualifies, while a visitor needs both an
        // existing shop and canLook.
        return userShopInfo.isHasVVShop() && canLook() || isSelf;
    }

    /**
     * True only after a user has been stored and that user's canLook value is 1. It gates the
     * priority rows and several cards.
     */
    public boolean canLook() {
        return spaceUser!=null && spaceUser.getCanLook()==1;
    }

    /**
     * Dereferences spaceUser for visitors. In updateFamily it is reached only after canLook, which
     * is false while spaceUser is null.
     */
    private boolean isFamilyVisible() {
        return isSelf || spaceUser.getHideFamilyFlag() == 0;
    }

    /**
     * Prefers the animated grade image and falls back to the static grade URL. With no AuthInfo
     * the icon keeps whatever it showed before.
     */
    private void updateAuthIcon(SpaceUser user){
        if (user.getAuthInfo() != null) {
            log.info("showAuthIcon AuthType " + user.getAuthInfo().getAuthType());
            if (!StringUtils.isEmpty(user.getAuthInfo().getGradeAnimationUrl())) {
                authIconView.showAuthIcon(user.getAuthInfo().getGradeAnimationUrl());
            } else {
                authIconView.showAuthIcon(user.getAuthInfo().getGradeUrl());
            }
        }
    }

    /**
     * Blanks the header: every row is unflagged and hidden, counters are zeroed and levels are set
     * to 0. With a non-null user, the name text receives the user id. It runs for invalid users
     * and inside showCachedUser.
     */
    private void clearUserInfo(SpaceUser userInfo) {
        for (int i = 0; i < itemShown.length; ++i) {
            itemShown[i] = false;
            itemViews[i].setVisibility(GONE);
        }
        contributionLayout.setVisibility(GONE);
        headWidget.setNetworkImageResources("", PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        headWidget.setHeadPortraitRadio(0);
        authIconView.setVisibility(GONE);
        fansCountText.setText("0");
        attentCountText.setText("0");
        // The owner's guest count and edit arrows depend on isSelf, so they reflect whichever user
        // showTopInfo handled last.
        if (isSelf) {
            guestCountText.setText("0");
            signArrow.setVisibility(VISIBLE);
            infoArrow.setVisibility(VISIBLE);
            hobbyArrow.setVisibility(VISIBLE);
            schoolArrow.setVisibility(VISIBLE);
            albumArrow.setVisibility(VISIBLE);
        }

        if (userInfo != null) {
            nameText.setText(userInfo.getUserID());
            numberView.setVVNumber(userInfo.getUserID());
            numberView.setCuteType(userInfo.getGoodNumberType());
        }
        // The zero-level VIP icon is applied first and then overwritten by the owner or visitor
        // image, the same choice showBaseInfo makes for non-VIP users.
        LevelDrawables.setVipIcon(vipImage, baseActivity, 0);
        if (isSelf){
            vipImage.setImageResource(R.drawable.ui_personage_icon_opening_nor);
        }else {
            vipImage.setImageResource(R.drawable.space_give_vip);
        }
        SingerDrawables.showSingerLevel(singerLevelDrawee, baseActivity, 0);
        LevelDrawables.setUserLevel(userLevelDrawee, baseActivity, 0);
        LevelDrawables.setWealthLevel(wealthLevelDrawee, baseActivity, 0);

        signText.setText("");
        GenderIconUtil.setGenderIcon(genderImage, "");
        areaText.setText("");
    }


    /**
     * Reflects the new-rank flag on this header and, when an instance exists, on MainActivity.
     * newRankImage stays null until bindViews runs, hence the check.
     */
    private void setIncreaseRankRedPoint(boolean isRed) {
        if (newRankImage != null) {
            newRankImage.setVisibility(isRed ? View.VISIBLE : View.GONE);
        }
        MainActivity mainActivity = MainActivity.getInstance();
        if (mainActivity != null) {
            mainActivity.setHasReminderT(isRed);
        }
    }

    private void setPendantIcon(SpaceUser spaceUser) {
        String url = spaceUser.getPendant();
        setPendantImage(url, spaceUser.getPendantScale());
    }

    /**
     * The owner always gets the album row; a visitor gets it only with at least one photo.
     */
    protected void updateAlbumFlag(SpaceUser spaceUser) {
        if (spaceUser == null) {
            return;
        }
        itemShown[itemAlbum] = isSelf || spaceUser.getPhotoAmount() > 0;
    }

    /**
     * Only network data asks the presenter for photos, which come back through onAlbumPhotos.
     * Cached data, or a photo count of zero, goes to resetAlbum instead.
     */
    private void updateAlbum(SpaceUser user, boolean fromNetSpaceUser) {
        int amount = user.getPhotoAmount();
        if (amount > 0 && fromNetSpaceUser) {
            spacePresenter.requestAlbumPhotos(user.getUserID());
        } else {
            resetAlbum();
        }
    }

    /**
     * Level, medal, hobby and album rows. When flagged they still stay hidden unless canLook is
     * true, while every other flagged row is always made visible.
     */
    private boolean isPriorityItem(int viewId) {
        return viewId == itemLevel
                || viewId == itemMedal
                || viewId == itemHobby
                || viewId == itemAlbum;
    }

    /**
     * Adds topMarginPx above the top line only when the application reports isVvsingVersion, and
     * sets it to zero otherwise. The cast requires topLineView to sit inside a ConstraintLayout.
     */
    private void adjustHeadMargin() {
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)topLineView.getLayoutParams();
        params.topMargin = isVvsingVersion4() ? topMarginPx : 0;
        topLineView.setLayoutParams(params);
    }

    /**
     * Clears the level, medal, info, hobby and album flags and leaves the number, sign, auth and
     * school flags as they were. It is used for media-only visitors before rows are counted.
     */
    private void resetItemStates() {
        itemShown[itemLevel] = false;
        itemShown[itemMedal] = false;
        itemShown[itemInfo] = false;
        itemShown[itemHobby] = false;
        itemShown[itemAlbum] = false;
    }

    private boolean isVvsingVersion4() {
        return VVApplication.getApplicationLike().isVvsingVersion();
    }

    /**
     * Shows every flagged row from one before the current visible count onward and saves each
     * row's previous visibility first. With four rows visible, rows 3 to 8 are saved and updated,
     * and visibleItemCount becomes totalItemCount.
     */
    protected void expandItems() {
        itemsExpanded = true;
        arrowLayout.setVisibility(GONE);
        // Recorded so restoreItems knows both where to start and which visible count to return to.
        expandFromIndex = visibleItemCount;
        for (int i = Math.max(expandFromIndex - 1, 0); i < itemShown.length; ++i) {
            savedItemVisibility[i] = itemViews[i].getVisibility();
            if (itemShown[i]) {
                if (isPriorityItem(i)) {
                    itemViews[i].setVisibility(canLook() ? VISIBLE : GONE);
                } else {
                    itemViews[i].setVisibility(VISIBLE);
                }
            } else {
                itemViews[i].setVisibility(GONE);
            }
        }
        visibleItemCount = totalItemCount;
    }

    /**
     * The shop card is always hidden under isVvsingVersion; otherwise it follows shouldShowShop.
     */
    private void showShopInfo(SpaceUser user) {
        UserShopInfo shopInfo = user.getUserShopInfo();
        shopView.setVisibility(!isVvsingVersion4() && shouldShowShop(shopInfo) ? View.VISIBLE : View.GONE);
        // Formats the goods count from a resource and colors it with the same index-1 span used by
        // showOpenGroupCount. With 120 goods the span runs from index 1 to 4, coloring three
        // characters.
        SpannableStringBuilder shopSpan = new SpannableStringBuilder(ResourceUtil.getFormatString(R.string.my_space_user_good_store_count, shopInfo.getGoodsCount()));
        int countLength = String.valueOf(shopInfo.getGoodsCount()).length();
        shopSpan.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ff4e46)), 1, countLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The owner sees a prompt only when no shop exists. A visitor sees the colored count only
        // when a shop exists. Every other case gets empty text.
        if (isSelf) {
            if (!shopInfo.isHasVVShop()){
                shopCountText.setText(ResourceUtil.getString(R.string.my_space_user_good_store_state));
            }else {
                shopCountText.setText("");
            }
        }else {
            if (shopInfo.isHasVVShop()){
                shopCountText.setText(shopSpan);
            }else {
                shopCountText.setText("");
            }
        }
        shopNameText.setText(ContentDecoder.decode(shopInfo.getShopName()));
        FrescoImageLoader.loadSimpleImage(shopIconDrawee, shopInfo.getShopIcon());
        // Requests the first shown open group for the presenter's user id, and the answer is drawn
        // by showOpenGroupInfo. getUserId must return a numeric string or parseLong throws.
        spacePresenter.getFirstShowGroup(Long.parseLong(spacePresenter.getUserId()));
        hasVVShop = shopInfo.isHasVVShop();
        shopLink = shopInfo.getShopLink();
    }

    @Override
    public void showOpenGroupInfo(OpenGroupShowFirstRsp rsp) {
        // A null response or a zero count hides the card for a visitor and, when that visitor also
        // has no shop, moves the info divider down by topMarginPx. The owner instead gets an add
        // prompt, shown only if canLook holds.
        if (rsp == null || rsp.getShowGroupCount() == 0) {
            if (!isSelf) {
                openGroupDividerView.setVisibility(View.GONE);
                openGroupView.setVisibility(View.GONE);
                setOpenGroupTopMargin(hasVVShop ? 0 : topMarginPx);
            } else {
                openGroupView.setVisibility(canLook() ? View.VISIBLE : View.GONE);
                openGroupDividerView.setVisibility(View.GONE);
                openGroupAddImage.setVisibility(View.VISIBLE);
                openGroupCoverDrawee.setVisibility(View.GONE);
                openGroupNameText.setText(ResourceUtil.getString(R.string.show_in_home_open_group_tip));
                openGroupNumbersText.setText(ResourceUtil.getString(R.string.show_open_group_add));
            }
        } else {
            // With groups present, the divider appears only for a visitor without a shop, and the
            // info divider margin is cleared below.
            openGroupDividerView.setVisibility(!hasVVShop && !isSelf ? View.VISIBLE : View.GONE);
            openGroupView.setVisibility(canLook() ? View.VISIBLE : View.GONE);
            openGroupAddImage.setVisibility(View.GONE);
            openGroupCoverDrawee.setVisibility(View.VISIBLE);
            // A missing group or photo loads an empty URL and the name falls back to empty text,
            // so neither case dereferences null.
            if (rsp.getOpenGroup() == null || StringUtils.isEmpty(rsp.getOpenGroup().getPhoto())) {
                FrescoImageLoader.loadSimpleImage(openGroupCoverDrawee,"");
            } else {
                FrescoImageLoader.loadSimpleImage(openGroupCoverDrawee,rsp.getOpenGroup().getPhoto());
            }
            openGroupNameText.setText(rsp.getOpenGroup() == null ? "" : rsp.getOpenGroup().getName());
            showOpenGroupCount(rsp.getShowGroupCount());
            setOpenGroupTopMargin(0);
        }
    }

    /**
     * The cast requires infoDividerView's parent to be a LinearLayout.
     */
    private void setOpenGroupTopMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) infoDividerView.getLayoutParams();
        params.topMargin = margin;
        infoDividerView.setLayoutParams(params);
    }

    private void syncLoginUser(SpaceUser user) {
        // Only the owner's login record is updated, and only if the presenter has one. Auth fields
        // are copied only between existing AuthInfos.
        if (isSelf && user != null && spacePresenter.getLoginUser()!=null) {
            log.info("updateLoginUserInfo userId = " + user.getUserID());
            AuthInfo authInfo = spacePresenter.getLoginUser().getAuthInfo();
            if (authInfo != null && user.getAuthInfo() != null){
                authInfo.setAuthType(user.getAuthInfo().getAuthType());
                authInfo.setGradeAuth(user.getAuthInfo().getGradeAuth());
                authInfo.setMultiAuthList(user.getAuthInfo().getMultiAuthList());
                authInfo.setGradeUrl(user.getAuthInfo().getGradeUrl());
            }
            // These four fields are copied even when one of the two AuthInfo objects is missing.
            spacePresenter.getLoginUser().setVip(user.getVip());
            spacePresenter.getLoginUser().setFansCount(user.getFansCount());
            spacePresenter.getLoginUser().setNickName(user.getNickName());
            spacePresenter.getLoginUser().setPhoto1(user.getPhoto1());
        }
    }

    @Override
    public void showNetUserInfo(SpaceUser userInfo) {
        // Stored before rendering because canLook and isFamilyVisible read spaceUser during
        // showUserInfo. Passing true makes showUserInfo request album, interest and contribution
        // data.
        spaceUser = userInfo;
        showUserInfo(userInfo, true);
        syncLoginUser(spaceUser);
    }

    @Override
    public void showLocalUserInfo(SpaceUser userInfo) {
        // Same path with false, so nothing is requested from the presenter and the album falls
        // back to resetAlbum.
        spaceUser = userInfo;
        showUserInfo(userInfo, false);
        syncLoginUser(spaceUser);
    }

    /**
     * Must run on the inflated layout before any show call. It sets initialized, looks up every
     * child view, maps the nine row views into itemViews by index and wires the shared click
     * listener.
     */
    protected void bindViews(View view, Context context, AttributeSet attrs) {
        initialized = true;
        rootView = view;
        // 15dp is converted to pixels here, before bindClickListeners uses it through
        // adjustHeadMargin.
        topMarginPx = DensityUtil2.dip2px(context,15);
        headWidget = (WidgetsViewGroup) view.findViewById(R.id.bsd_space_head_icon);
        contributionHead = (BaseSimpleDrawee) view.findViewById(R.id.bsd_space_head_contribution);
        liveGuardHead = (BaseSimpleDrawee) view.findViewById(R.id.bad_space_live_guard_head);
        liveGuardLayout = (ConstraintLayout) view.findViewById(R.id.cl_space_head_live_guard);
        contributionLayout = (RelativeLayout) view.findViewById(R.id.rl_space_head_contribution);
        authIconView = (AuthIconView) view.findViewById(R.id.iv_space_head_auth_state);
        goKroomImage = (ImageView) view.findViewById(R.id.iv_space_head_go_kroom);
        headIconView = (ImageView) view.findViewById(R.id.iv_space_head_icon);
        nameText = (EllipsizeTextView) view.findViewById(R.id.tv_space_head_name);
        vipImage = (ImageView) view.findViewById(R.id.iv_space_head_vip);
        levelLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_level);
        singerLevelDrawee = (BaseSimpleDrawee) view.findViewById(R.id.iv_singer_level_info);
        userLevelDrawee = (BaseSimpleDrawee) view.findViewById(R.id.iv_user_level_info);
        wealthLevelDrawee = (BaseSimpleDrawee) view.findViewById(R.id.iv_wealth_level_info);
        numberView = (VVNumberView) view.findViewById(R.id.tv_space_user_number_desc);
        signLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_sign);
        signText = (TextView) view.findViewById(R.id.tv_space_user_info_sign_desc);
        signArrow = (ImageView) view.findViewById(R.id.iv_space_user_sign_arrow);
        infoLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_info);
        infoArrow = (ImageView) view.findViewById(R.id.iv_space_user_info_arrow);
        genderImage = (ImageView) view.findViewById(R.id.iv_space_user_gender);
        otherInfoText = (TextView) view.findViewById(R.id.tv_space_user_other_info);
        areaText = (TextView) view.findViewById(R.id.tv_space_user_area);
        hobbyLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_hobby);
        hobbyText = (TextView) view.findViewById(R.id.tv_space_user_hobby);
        hobbyDefaultText = (TextView) view.findViewById(R.id.tv_space_user_hobby_default);
        hobbyTagView = (LikeTagView) view.findViewById(R.id.like_space_user_hobby_desc);
        hobbyArrow = (ImageView) view.findViewById(R.id.iv_space_user_hobby_arrow);
        authLayout = view.findViewById(R.id.rl_space_user_auth);
        authStateImage = (ImageView) view.findViewById(R.id.iv_space_user_auth_state);
        authDescText = (TextView) view.findViewById(R.id.tv_space_user_auth_desc);
        schoolLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_school);
        schoolText = (TextView) view.findViewById(R.id.tv_space_user_school_desc);
        schoolArrow = (ImageView) view.findViewById(R.id.iv_space_user_school_arrow);
        albumLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_album);
        albumDescLayout = (LinearLayout) view.findViewById(R.id.ll_space_user_album_desc);
        albumArrow = (ImageView) view.findViewById(R.id.iv_space_user_album_arrow);
        arrowLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_arrow);
        levelArrow = (ImageView) view.findViewById(R.id.iv_space_user_level_arrow);
        infoDividerView = view.findViewById(R.id.view_space_user_info);
        shopView = view.findViewById(R.id.include_space_user_shop);
        shopIconDrawee = (BaseSimpleDrawee) view.findViewById(R.id.bsd_space_user_user_shop);
        shopNameText = (TextView) view.findViewById(R.id.tv_space_user_user_shop);
        shopLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_user_shop);
        shopCountText = (TextView) view.findViewById(R.id.tv_space_user_shop_count);

        openGroupView = view.findViewById(R.id.include_space_open_group_info);
        openGroupCoverDrawee = (BaseSimpleDrawee) view.findViewById(R.id.show_open_group_cover_bsd);
        openGroupNameText = (TextView) view.findViewById(R.id.show_open_group_name_tv);
        openGroupNumbersText = (TextView) view.findViewById(R.id.show_open_group_numbers_tv);
        openGroupMoreImage = (LargeTouchImageView) view.findViewById(R.id.show_open_group_more_iv);
        openGroupAddImage = (ImageView) view.findViewById(R.id.show_open_group_add_iv);
        openGroupDividerView = view.findViewById(R.id.view_space_open_group);
        topLineView = view.findViewById(R.id.view_group_top_line);

        familyInfoLayout = view.findViewById(R.id.include_space_family_info_new);
        // Seeds the family id tag with 0L so the family click finds a value before updateFamily
        // stores the real id.
        familyInfoLayout.setTag(R.id.tag_space_family_id, 0L);
        familyGoneText = (TextView) view.findViewById(R.id.iv_space_family_info_gone);
        familyCover = (BaseSimpleDrawee) view.findViewById(R.id.iv_space_family_cover);
        familyNameText = (TextView) view.findViewById(R.id.tv_space_family_name);
        familyAuthDrawee = (BaseSimpleDrawee) view.findViewById(R.id.iv_space_family_auth);
        familyLevelDrawee = (BaseSimpleDrawee) view.findViewById(R.id.iv_space_family_level);
        familyMemberCountText = (TextView) view.findViewById(R.id.iv_space_family_member_count);
        familyWorksCountText = (TextView) view.findViewById(R.id.iv_space_family_works_count);

        fansCountText = (TextView) view.findViewById(R.id.tv_space_head_fans_count);
        attentCountText = (TextView) view.findViewById(R.id.tv_space_head_attent_count);
        guestCountText = (TextView) view.findViewById(R.id.tv_space_head_guest_count);
        newGuestImage = (ImageView) view.findViewById(R.id.iv_space_head_new_guest);
        fansLayout = (LinearLayout) view.findViewById(R.id.ll_space_head_fans_count);
        attentLayout = (LinearLayout) view.findViewById(R.id.ll_space_head_attent_count);
        guestLayout = (RelativeLayout) view.findViewById(R.id.rl_space_head_guest_count);
        medalLayout = (RelativeLayout) view.findViewById(R.id.rl_space_user_medal);
        medalArrow = (ImageView) view.findViewById(R.id.iv_space_user_medal_arrow);
        medalIconLayout = (LinearLayout) view.findViewById(R.id.ll_space_user_info_medal_icon);
        medalCountText = (TextView) view.findViewById(R.id.tv_space_user_info_medal_num);
        goToAuthImage = (ImageView) view.findViewById(R.id.iv_space_head_goto_auth);
        rankCountText = (TextView) view.findViewById(R.id.tv_space_head_rank_count);
        rankLayout = (RelativeLayout) view.findViewById(R.id.rl_space_head_rank_count);
        newRankImage = (ImageView) view.findViewById(R.id.iv_space_head_new_rank);

        // Each item index is tied to its row view here. expandItems, restoreItems and
        // clearUserInfo index itemViews directly, so every slot must be filled.
        itemViews[itemLevel] = levelLayout;
        itemViews[itemMedal] = medalLayout;
        itemViews[itemNumber] = numberView;
        itemViews[itemSign] = signLayout;
        itemViews[itemInfo] = infoLayout;
        itemViews[itemHobby] = hobbyLayout;
        itemViews[itemAuth] = authLayout;
        itemViews[itemSchool] = schoolLayout;
        itemViews[itemAlbum] = albumLayout;
        bindClickListeners();
    }

    public SpacePresenter getPresenter() {
        return spacePresenter;
    }

    @Override
    public void setPresenter(SpacePresenter presenter) {
        spacePresenter = presenter;
    }

    /**
     * Only submits a tracking event with the target id and page name.
     */
    private void openPersonalZone(long friendId) {
        EventTracker.openGroupClick().setTargetId(friendId).setPage("personalzone").submit();
    }

    @Override
    public void showUserTip(String text, String userId) {

    }

    /**
     * Caches the response so later user refreshes can redraw the card, then draws it immediately.
     */
    @Override
    public void onFamilyInfo(QueryMyFamilyRsp rsp) {
        familyRsp = rsp;
        updateFamily(rsp);
    }

    /**
     * Same cast as in init, so the context must be a BaseFragmentActivity.
     */
    @Override
    public BaseFragmentActivity getActivity() {
        return (BaseFragmentActivity)getContext();
    }

    @Override
    public void setReminder(boolean showReminder) {
    }

    /**
     * Only an activity of the class RoomNav reports is asked for readiness, through a cast to
     * ReadyStateHost. Any other activity counts as ready.
     */
    public boolean isActivityReady() {
        if (RoomNav.getActivityClass().isInstance(getActivity())) {
            return (((ReadyStateHost) getActivity()).isReady());
        }
        return true;
    }

    @Override
    public void onPlayerStateChanged(int from, boolean isMute, boolean isFullScreen) {
        // Player, voice, live-room, recommendation, resume and pause events are all handed
        // straight to SpaceUtils with this view as the target.
        SpaceUtils.onPlayerStateChanged(this, from, isMute, isFullScreen);
    }

    @Override
    public void onVoiceChanged(int voice, boolean cameraOn) {
        SpaceUtils.onVoiceChanged(this, voice, cameraOn);
    }

    /**
     * Always false here. Being public and non-final, it can be overridden by a subclass.
     */
    public boolean isOverlayShown() {
        return false;
    }

    public void onDestroySpace() {

    }

    @Override
    public void onLiveRoomStateChanged(boolean isOnLiveRoom) {
        SpaceUtils.onLiveRoomStateChanged(this, isOnLiveRoom);
    }

    @Override
    public void setRecommendedUserList(List<com.vv51.mvbox.repository.entities.http.RecommendUserRsp.RecommendUserInfo> userList, long userId) {
        SpaceUtils.setRecommendedUserList(this, userList, userId);
    }

    public void onResumeSpace() {
        SpaceUtils.onResumeSpace(this);
    }

    public void onPauseSpace() {
        SpaceUtils.onPauseSpace(this);
    }

    @Override
    public void setNewGuestRedPoint(boolean isRed) {
        // Same pattern as setIncreaseRankRedPoint, applied to the new-visitor dot here and on
        // MainActivity.
        if (newGuestImage != null) {
            newGuestImage.setVisibility(isRed ? View.VISIBLE : View.GONE);
        }
        MainActivity mainActivity = MainActivity.getInstance();
        if (mainActivity != null) {
            mainActivity.setHasGuestReminder(isRed);
        }
    }

    /**
     * Rebuilds the strip with up to six 24dp thumbnails spaced 12dp apart; ten photos show the
     * first six. A null response, null list or empty list falls through to resetAlbum.
     */
    protected void showAlbumPhotos(UserAlbumPhotoRsp rsp) {
        if (rsp != null) {
            List<UserAlbumPhotoBean> photoList = rsp.getSpacephotos();
            if (photoList != null && !photoList.isEmpty()) {
                albumDescLayout.removeAllViews();
                int maxCount = photoList.size() > 6 ? 6 : photoList.size();
                for (int i = 0; i < maxCount; ++i) {
                    BaseSimpleDrawee baseSimpleDrawee = new BaseSimpleDrawee(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil2.dip2px(getContext(), 24), DensityUtil2.dip2px(getContext(), 24));
                    layoutParams.setMargins(0, 0, DensityUtil2.dip2px(getContext(),12), 0);
                    baseSimpleDrawee.setLayoutParams(layoutParams);
                    FrescoImageLoader.loadImage(baseSimpleDrawee, photoList.get(i).toSpacePhoto().getThumbPath(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
                    albumDescLayout.addView(baseSimpleDrawee);
                }
                return;
            }
        }
        resetAlbum();
    }

    protected void resetAlbum(){
        // Only the owner gets the gray default prompt. For a visitor the strip is left as it was.
        if (isSelf) {
            albumDescLayout.removeAllViews();
            TextView albumDesc = new TextView(getContext());
            albumDesc.setText(ResourceUtil.getString(R.string.my_space_user_album_default));
            albumDesc.setTextColor(ResourceUtil.getColor(R.color.gray_999999));
            albumDesc.setTextSize(14f);
            albumDescLayout.addView(albumDesc);
        }
    }

    @Override
    public void onAlbumPhotos(UserAlbumPhotoRsp rsp) {
        showAlbumPhotos(rsp);
    }

    protected void updateBasicInfo(SpaceUser spaceUser) {
        if (spaceUser == null) {
            return;
        }
        // The info row is flagged when any of gender, birthday or city has a hide flag other than
        // 1, or when a blood type exists. Inside, each part is shown only when its own hide flag
        // is exactly 0.
        if (spaceUser.getHideGenderFlag() != 1 || spaceUser.getHideBirthdayFlag() != 1 || !StringUtils.isEmpty(spaceUser.getBlood())
                || spaceUser.getHideCityFlag() != 1) {
            itemShown[itemInfo] = true;

            if (spaceUser.getHideGenderFlag() == 0) {
                GenderIconUtil.setGenderIcon(genderImage, spaceUser.getGender());
                log.info("gender info show");
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the text beside it does
                // not shift.
                genderImage.setVisibility(View.INVISIBLE);
                log.info("gender info no show");
            }

            // Each present part is prefixed with a space. With an age and a blood type, the text
            // is a space, the age text, another space and then the blood text.
            StringBuilder sb = new StringBuilder();
            if (spaceUser.getHideBirthdayFlag() == 0 && spaceUser.getAge() > 0) {
                log.info("birthday info show");
                sb.append(" ").append(StringFormatUtil.format(ResourceUtil.getString(R.string.my_space_user_age), spaceUser.getAge()));
            }
            if (spaceUser.getHideBirthdayFlag() == 0 && !StringUtils.isEmpty(spaceUser.getConstellation())) {
                sb.append(" ").append(spaceUser.getConstellation());
            }
            if (!StringUtils.isEmpty(spaceUser.getBlood())) {
                sb.append(" ").append(StringFormatUtil.format(ResourceUtil.getString(R.string.my_space_user_blood), spaceUser.getBlood()));
            }
            otherInfoText.setText(sb);

            if (spaceUser.getHideCityFlag() == 0) {
                log.info("city info show");
                // A city id that the area data cannot name removes the area text from the layout.
                String cityName = dataHelper.getCityName(spaceUser.getCityID());
                if (!StringUtils.isEmpty(cityName)) {
                    areaText.setVisibility(View.VISIBLE);
                    areaText.setText(cityName);
                }else {
                    areaText.setVisibility(View.GONE);
                }
            } else {
                areaText.setVisibility(View.INVISIBLE);
            }

        } else {
            itemShown[itemInfo] = false;
            itemViews[itemInfo].setVisibility(View.INVISIBLE);
        }
    }


    protected void updateAuth(SpaceUser spaceUser) {
        if (spaceUser == null) {
            return;
        }

        // Any auth type of 1 or more flags the row, shows the badge and the trimmed description,
        // and hides the owner's shortcut to authentication. Without auth, only the owner's
        // shortcut is shown, and a visitor's shortcut visibility is left untouched.
        if (spaceUser.getAuthInfo() != null && spaceUser.getAuthInfo().getAuthType() >= 1) {
            itemShown[itemAuth] = true;
            AuthBadgeHelper.showAuthIcon(getContext(), authStateImage, spaceUser.getAuthInfo().getAuthType());
            authDescText.setText(spaceUser.getAuthInfo().getAuthInfo().trim());
            if (isSelf) {
                goToAuthImage.setVisibility(GONE);
            }
        } else {
            itemShown[itemAuth] = false;
            if (isSelf) {
                goToAuthImage.setVisibility(VISIBLE);
            }
        }
    }

    protected void updateHobby(SpaceUser spaceUser) {
        if (spaceUser == null) {
            return;
        }
        // A hide flag of 1 removes the row outright. Otherwise interests become tags, the owner
        // with none sees a default hint, and a visitor with none gets no row.
        if (spaceUser.getHideInterestFlag() == 1) {
            hobbyDefaultText.setVisibility(View.GONE);
            itemShown[itemHobby] = false;
            return;
        }
        List<String> songInterestList = spaceUser.getSongInterestList();
        if (songInterestList != null && !songInterestList.isEmpty()) {
            itemShown[itemHobby] = true;
            hobbyDefaultText.setVisibility(View.GONE);
            hobbyTagView.setVisibility(View.VISIBLE);
            // show at most 14 interest tags
            List<String> likeTags = songInterestList.size() > 14 ? songInterestList.subList(0, 14) : songInterestList;
            hobbyTagView.setLikeTags(likeTags);
            hobbyTagView.createView(false);
        } else if (isSelf) {
            itemShown[itemHobby] = true;
            hobbyDefaultText.setVisibility(View.VISIBLE);
            hobbyTagView.setVisibility(View.GONE);
        } else {
            itemShown[itemHobby] = false;
        }
    }

    protected void updateMedal(SpaceUser spaceUser) {
        // The row needs the show flag at 1 and, for a visitor, at least one medal image. The owner
        // with no images sees the no-medal text instead.
        if (spaceUser.getShowMedal() == 1){
            if (isSelf || !isSelf && spaceUser.getMedalImgs() != null && spaceUser.getMedalImgs().size() > 0){
                medalLayout.setVisibility(View.VISIBLE);
                itemShown[itemMedal] = true;
                if (spaceUser.getMedalImgs() == null || spaceUser.getMedalImgs().size() == 0){
                    medalCountText.setVisibility(View.GONE);
                    showNoMedal();
                }else {
                    medalCountText.setVisibility(View.VISIBLE);
                    // The number shown comes from the medal count field, not from the size of the
                    // image list.
                    String medalCountStr = StringFormatUtil.format(ResourceUtil.getString(R.string.space_user_info_medal_num), spaceUser.getMedalCount());
                    medalCountText.setText(medalCountStr);
                    showMedals(spaceUser);
                }
            }else {
                itemShown[itemMedal] = false;
                medalLayout.setVisibility(View.GONE);
            }
        }else {
            itemShown[itemMedal] = false;
            medalLayout.setVisibility(View.GONE);
        }
        // topFragment is notified on every path, so setTopFragment must be called before any user
        // is shown.
        topFragment.onMedalUpdated();
    }

    /**
     * Draws at most three 24dp medal icons with 10dp gaps; five images show the first three.
     */
    private void showMedals(SpaceUser spaceUser){
        if (spaceUser != null && spaceUser.getMedalImgs() != null && spaceUser.getMedalImgs().size() > 0){
            int count = spaceUser.getMedalImgs().size();
            if (count > 3){
                count = 3;
            }
            BaseSimpleDrawee baseSimpleDrawee;
            LinearLayout.LayoutParams layoutParams;
            medalIconLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                baseSimpleDrawee = new BaseSimpleDrawee(getContext());
                layoutParams = new LinearLayout.LayoutParams(DensityUtil2.dip2px(getContext(), 24), DensityUtil2.dip2px(getContext(), 24));
                layoutParams.setMargins(0, 0, DensityUtil2.dip2px(getContext(),10), 0);
                baseSimpleDrawee.setLayoutParams(layoutParams);
                FrescoImageLoader.loadImage(baseSimpleDrawee, spaceUser.getMedalImgs().get(i), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
                medalIconLayout.addView(baseSimpleDrawee);
            }
        }
    }

    /**
     * Replaces any existing icons with a single gray hint text.
     */
    private void showNoMedal(){
        medalIconLayout.removeAllViews();
        TextView textView = new TextView(getContext());
        textView.setText(ResourceUtil.getString(R.string.space_user_info_no_medal));
        textView.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
        textView.setTextSize(14f);
        medalIconLayout.addView(textView);
    }

    protected void updateSign(SpaceUser spaceUser) {
        String signStr = spaceUser.getDescription();
        // The owner's signature is limited to one line and a visitor's to two. An empty
        // description gives the owner a gray default prompt and leaves a visitor without the row.
        if (isSelf){
            signText.setMaxLines(1);
        }else {
            signText.setMaxLines(2);
        }
        if (!StringUtils.isEmpty(spaceUser.getDescription())) {
            itemShown[itemSign] = true;
            signText.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
            signText.setText(signStr);
        } else {
            if (isSelf) {
                itemShown[itemSign] = true;
                signText.setTextColor(ResourceUtil.getColor(R.color.gray_999999));
                signText.setText(ResourceUtil.getString(R.string.my_space_user_sign_default));
            } else {
                itemShown[itemSign] = false;
            }
        }
    }

    private void updateLiveGuard(SpaceUser spaceUser) {
        String guardTopOneImg = spaceUser.getGuardTopOneImg();
        // Hidden when there is no guard or when isVvsingVersion holds. Otherwise the top guard
        // image is loaded and the card follows canLook.
        if (hasNoLiveGuard(spaceUser) || isVvsingVersion4()) {
            liveGuardLayout.setVisibility(View.GONE);
        } else {
            FrescoImageLoader.loadImage(liveGuardHead, guardTopOneImg, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
            liveGuardLayout.setVisibility(canLook() ? View.VISIBLE : GONE);
        }
    }

    private void updateContribution(SpaceUser spaceUser, boolean fromNetSpaceUser) {
        // Media-only visitors never get the card. Otherwise it is shown, subject to canLook, when
        // the space is not hidden or the user is the logged-in one. Only network data asks for the
        // contribution, which arrives in showContribution.
        if (isMediaOnly(spaceUser)){
            contributionLayout.setVisibility(GONE);
            return;
        }
        if (spaceUser.getHideSpaceFlag()==0 || spaceUser.getUserID().equals(spacePresenter.getLoginUserId())){
            contributionLayout.setVisibility(canLook() ? VISIBLE : GONE);
            if (fromNetSpaceUser) {
                spacePresenter.requestContribution(spaceUser.getUserID());
            }
        }else {
            contributionLayout.setVisibility(GONE);
        }
    }

    private void handleInterestBubble(boolean isPopInterestBubble, String userID) {
        // Acts only for the owner and only when the bubble was requested.
        if (!isSelf) {
            return;
        }
        if (!isPopInterestBubble) {
            return;
        }
        // Only an existing entry for this user is set to 0; an absent id is not added to the
        // shared map.
        if (SpaceUser.mInterestBubbleMap.containsKey(userID)) {
            SpaceUser.mInterestBubbleMap.put(userID, 0);
        }
        // Rows are expanded first so the hobby row is on screen. The guide is posted 500 ms later
        // on MainActivity's decor view, which requires MainActivity.getInstance to be non-null.
        expandItems();
        ViewGroup mainView = (ViewGroup) MainActivity.getInstance().getWindow().getDecorView();
        hobbyText.postDelayed(() -> {
            showInterestBubbleGuide(mainView);
        }, 500L);
    }

    private void showInterestBubbleGuide(ViewGroup decorView){
        // Closing the guide collapses the rows again through restoreItems.
        InterestGuideHelper.showGuide(getActivity(), decorView, hobbyText, () -> {
            restoreItemsAgain();
        });
    }

    private void restoreItemsAgain() {
        restoreItems();
    }

    private void updateInterest(SpaceUser spaceUser, boolean fromNetSpaceUser) {
        // Only the owner's network data triggers an interest request.
        if (isSelf && fromNetSpaceUser) {
            spacePresenter.requestInterest(spaceUser.getUserID());
        }
    }

    protected void updateSchool(SpaceUser spaceUser) {
        if (spaceUser == null) {
            return;
        }
        // A non-empty school flags the row and fills its text; otherwise the row is unflagged.
        if (!StringUtils.isEmpty(spaceUser.getSchool())) {
            itemShown[itemSchool] = true;
            schoolText.setText(spaceUser.getSchool());
        } else {
            itemShown[itemSchool] = false;
        }
    }

    private boolean isMediaOnly(SpaceUser spaceUser) {
        // The owner is never media-only, even when flagged as a media user.
        return !isSelf && spaceUser.isMediaUser();
    }

    protected void updateFamily(QueryMyFamilyRsp familyRsp) {
        if (familyRsp != null && familyRsp.family != null) {
            FamilyRankInfo familyRankInfo = familyRsp.family;
            // The family id tag is refreshed for any family, before the state check, so a tap
            // passes the latest id even while the card is hidden.
            familyInfoLayout.setTag(R.id.tag_space_family_id, familyRankInfo.getFamilyID());
            // the family card is only shown for states 0, 1, 2 and 4
            if (familyRankInfo.getState() == 0 || familyRankInfo.getState() == 1
                    || familyRankInfo.getState() == 2 || familyRankInfo.getState() == 4) {
                // Shown only when canLook and isFamilyVisible both allow it.
                familyInfoLayout.setVisibility(canLook() && isFamilyVisible() ? View.VISIBLE : GONE);
                // Uses spaceUser, so a user must already be stored. The owner is told the card is
                // hidden, since a hide flag of 1 keeps it from visitors.
                if (isSelf && spaceUser.getHideFamilyFlag() == 1) {
                    familyGoneText.setText(R.string.show_family_info_gone);
                } else {
                    familyGoneText.setText("");
                }
                LevelDrawables.setFamilyAuth(familyAuthDrawee, familyRankInfo.getAuthStateLevel());
                FrescoImageLoader.loadImage(familyCover, familyRankInfo.getPhoto(), PictureSizeFormatUtil.PictureResolution.MEDIUM_IMG);
                familyNameText.setText(familyRankInfo.getName());
                familyMemberCountText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.format_family_member_count), familyRankInfo.getMemberNum()));
                familyWorksCountText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.format_family_work_count), familyRankInfo.getWorkNum()));
                // The last argument is true only when the image type is 1.
                LevelDrawables.setFamilyLevelIcon(familyLevelDrawee, getContext(), familyRankInfo.getLevel(), familyRankInfo.getImgType() == 1);
            } else {
                familyInfoLayout.setVisibility(GONE);
            }
        } else {
            familyInfoLayout.setVisibility(GONE);
        }
    }

    /**
     * Zeroes both row counters because showUserInfo only ever adds to them, then flags the number
     * and level rows.
     */
    protected void showBaseInfo(SpaceUser spaceUser) {
        if (spaceUser == null) {
            return;
        }

        visibleItemCount = 0;
        totalItemCount = 0;
        itemShown[itemNumber] = true;
        itemShown[itemLevel] = true;
        numberView.setVVNumber(spaceUser.getUserID());
        numberView.setCuteType(spaceUser.getGoodNumberType());
        // A VIP value above 0 colors the name and shows the VIP icon. Otherwise the owner sees one
        // image and a visitor another, the same choice clearUserInfo makes.
        if (spaceUser.getVip() > 0){
            nameText.setTextColor(ResourceUtil.getColor(R.color.vip_color));
            LevelDrawables.setVipIcon(vipImage, baseActivity, spaceUser.getVip());
        }else {
            nameText.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
            if (isSelf){
                vipImage.setImageResource(R.drawable.ui_personage_icon_opening_nor);
            }else {
                vipImage.setImageResource(R.drawable.space_give_vip);
            }
        }
        SingerDrawables.showSingerLevel(singerLevelDrawee, baseActivity, spaceUser.getLevel_singer());
        // getLevelInfo must not be null, or this line throws.
        LevelDrawables.setUserLevel(userLevelDrawee, baseActivity, spaceUser.getLevelInfo().getLevel());
        LevelDrawables.setWealthLevel(wealthLevelDrawee, baseActivity, spaceUser.getLevel_wealth());
    }

    protected void showTopInfo(SpaceUser spaceUser) {
        // Computed first because everything after it, and each later update method, branches on
        // isSelf. Without a login the viewer is never the owner.
        if (loginManager != null && loginManager.hasAnyUserLogin()) {
            isSelf = spaceUser.getUserID().equals(loginManager.getStringLoginAccountID());
        } else {
            isSelf = false;
        }
        log.info("showTopUserInfo");
        // The name is replaced only by a non-empty nickname that differs from the current text. A
        // missing nickname therefore leaves the earlier text in place.
        if (spaceUser.getNickName() != null
                && !"".equals(spaceUser.getNickName())
                && !spaceUser.getNickName().equals(nameText.getText().toString())) {
            nameText.setText(spaceUser.getNickName());
        }

        headWidget.setNetworkImageResources(spaceUser.getPhoto1(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        updateAuthIcon(spaceUser);
        fansCountText.setText(StringUtils.formatCount(spaceUser.getFansCount()));
        attentCountText.setText(StringUtils.formatCount(spaceUser.getFollowCount()));
        // The rank counter shows the sum of the billboard count and the smart-video rank count.
        rankCountText.setText(StringUtils.formatLongCount(spaceUser.getBillboardCount() + spaceUser.getSmartVideoRankCount()));

        if (isSelf) {
            // The owner's guest count adds visits and listens: 30 visits and 12 listens give 42
            // before formatCount.
            guestCountText.setText(StringUtils.formatCount(spaceUser.getVistitNum() + spaceUser.getListenNum()));
            signArrow.setVisibility(VISIBLE);
            infoArrow.setVisibility(VISIBLE);
            hobbyArrow.setVisibility(VISIBLE);
            schoolArrow.setVisibility(VISIBLE);
            albumArrow.setVisibility(VISIBLE);
            long bbIncreaseNum = spaceUser.getIncrBillBoardNum();
            int increaseVV5Num = spaceUser.getIncrSmartVideoRankCount();
            // The rank dot lights when either increase is above zero.
            setIncreaseRankRedPoint(bbIncreaseNum > 0 || increaseVV5Num > 0);
        }
    }

    public void showCachedUser(SpaceUser spaceUser) {
        // Does nothing until bindViews has run.
        if (!initialized) {
            return;
        }
        // showTopInfo runs before clearUserInfo so isSelf is known when clearUserInfo picks the
        // arrows and VIP image. clearUserInfo then writes the user id into the name text, after
        // the nickname was set.
        showTopInfo(spaceUser);
        clearUserInfo(spaceUser);
        showBaseInfo(spaceUser);
        setPendantIcon(spaceUser);
        // Counts are forced to zero and every card and the arrow are hidden, leaving only the
        // avatar, pendant, levels and number row from cached data.
        contributionLayout.setVisibility(GONE);
        fansCountText.setText(StringUtils.formatCount(0L));
        attentCountText.setText(StringUtils.formatCount(0L));
        rankCountText.setText(StringUtils.formatIntCount(0));
        itemShown[itemNumber] = true;
        numberView.setVisibility(VISIBLE);
        numberView.setVVNumber(spaceUser.getUserID());
        familyInfoLayout.setVisibility(GONE);
        arrowLayout.setVisibility(GONE);
        openGroupView.setVisibility(GONE);
        shopView.setVisibility(GONE);
    }

    @Override
    public void showContribution(boolean anchor, String userIcons) {
        // A true anchor flag shows the empty-contribution image; otherwise the given icons load
        // into the contribution head.
        if (!anchor) {
            FrescoImageLoader.loadUserIcon(contributionHead, userIcons, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        }else {
            FrescoImageLoader.loadResource(contributionHead, R.drawable.contribtion_empty);
        }
    }

    /** The user whose space this head shows (null before one is shown). */
    public SpaceUser getSpaceUser() {
        return spaceUser;
    }

    public void setTopFragment(SpaceTopFragment topFragment) {
        this.topFragment = topFragment;
    }

    @Override
    public void setRoomInfo(boolean rankRedPointFlag, RoomInfo roomInfo) {
        // Only stores the values. showUserInfo calls this again on each refresh when a room info
        // is present, so an override receives them then.
        this.rankRedPointFlag = rankRedPointFlag;
        this.roomInfo = roomInfo;
    }

    public void setLiveInfo(boolean liveFlag, LiveInfo liveInfo){
        // Only stores the values. showUserInfo calls this again on each refresh when live info is
        // present.
        this.liveFlag = liveFlag;
        this.liveInfo = liveInfo;
    }

    protected void showUserInfo(SpaceUser spaceUser, boolean fromNetSpaceUser) {
        log.info("showUserInfo fromNetSpaceUser " + fromNetSpaceUser);
        // A null or invalid user is reported with a stack trace and blanks the header.
        if (spaceUser == null || !spaceUser.isValid()) {
            StatReporter4.reportError("showUserInfo","userInfo is null or isValid " + spaceUser, Logger.getStackTrace(new Exception()));
            clearUserInfo(spaceUser);
            return;
        }

        // Stored first so click handlers use this user's id.
        currentUserId = spaceUser.getUserID();
        showTopInfo(spaceUser);
        showBaseInfo(spaceUser);
        updateSign(spaceUser);
        updateBasicInfo(spaceUser);
        updateHobby(spaceUser);
        updateAuth(spaceUser);
        updateSchool(spaceUser);
        updateAlbumFlag(spaceUser);
        setPendantIcon(spaceUser);
        // Each update method sets its own itemShown slot; rows are counted and shown only after
        // all of these have run.
        updateMedal(spaceUser);

        updateFamily(familyRsp);
        if (roomInfo != null) {
            setRoomInfo(rankRedPointFlag, roomInfo);
        }
        if (liveInfo != null){
            setLiveInfo(liveFlag, liveInfo);
        }
        // Media-only visitors lose the level, medal, info, hobby and album rows before counting.
        if (isMediaOnly(spaceUser)) {
            resetItemStates();
        }
        int index = 0;
        // totalItemCount was zeroed in showBaseInfo, so this counts the flagged rows afresh.
        for (boolean show : itemShown) {
            if (show) {
                ++totalItemCount;
            }
        }
        // until expanded, only the first four shown items are made visible
        while (index < itemShown.length && (visibleItemCount < 4 || itemsExpanded)) {
            // Priority rows count toward the four even when canLook hides them. For example, with
            // rows 0, 2, 3, 5 and 6 flagged and not expanded, rows 0 to 5 are visited and four
            // become visible. Row 6 is left untouched, and the arrow shows because 4 is below 5.
            if (itemShown[index]) {
                if (isPriorityItem(index)) {
                    itemViews[index].setVisibility(canLook() ? VISIBLE : GONE);
                } else {
                    itemViews[index].setVisibility(VISIBLE);
                }
                ++visibleItemCount;
            } else {
                itemViews[index].setVisibility(GONE);
            }
            ++index;
        }
        if (!itemsExpanded) {
            arrowLayout.setVisibility(visibleItemCount < totalItemCount ? VISIBLE : GONE);
        } else {
            arrowLayout.setVisibility(GONE);
        }

        // These run after the rows are laid out. showShopInfo also sends the open-group request.
        updateAlbum(spaceUser, fromNetSpaceUser);
        updateInterest(spaceUser, fromNetSpaceUser);
        updateLiveGuard(spaceUser);
        updateContribution(spaceUser, fromNetSpaceUser);
        showShopInfo(spaceUser);

        boolean handleInterestBubble = spaceUser.isPopInterestBubble(spaceUser.getUserID());
        // The guide appears only when the user's bubble flag is set and the current activity is
        // NewMyActivity.
        boolean anyGuideShow = handleInterestBubble && isInNewMyActivity();
        handleInterestBubble(anyGuideShow, spaceUser.getUserID());
    }

}
