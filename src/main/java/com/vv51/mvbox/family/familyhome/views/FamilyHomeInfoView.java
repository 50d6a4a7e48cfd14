/*
 * Renders the header of a family home page, covering the background and avatar, name, level, tags,
 * join or sign-in button, announcement, counters, leader room card, admin button and a task entry,
 * and reports taps through an ActionListener. init inflates the layout, binds the child views,
 * starts with the function button hidden and routes every clickable child through one shared click
 * handler. The presenter's setters push data into the bound views. setPresenter must be called
 * before setFamilyName or setFamilyUserType, because width measuring and the room-creation check
 * both read the presenter. The room card's visibility is shared by setFamilyRoomInfo,
 * setFamilyRoomNotApply and setFamilyUserType, so whichever runs last decides whether the create
 * icon shows.
 */
package com.vv51.mvbox.family.familyhome.views;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.LevelDrawables;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.weex.StringRes4;

import logging.Logger;

import expression.ExpressionManager;

import presenter.FamilyHomePresenter;

public class FamilyHomeInfoView extends LinearLayout {
    @VVServiceProvider
    private Conf conf;
    /**
     * Created in init from this class, so log lines are tagged with FamilyHomeInfoView.
     */
    private Logger logger;

    /**
     * Must be set before any call that measures screen width or checks room-creation permission.
     */
    private FamilyHomePresenter presenter;

    // 冻结信息
    private LinearLayout freezeLayout;
    private LinearLayout mmLayout;

    // 背景
    private BaseSimpleDrawee bgDrawee;
    // 头像
    private BaseSimpleDrawee headDrawee;
    // 官方认证信息
    private BaseSimpleDrawee authDrawee;
    // 名称
    private TextView nameText;
    // 等级信息
    private BaseSimpleDrawee levelDrawee;
    // 家族标签1
    private TextView tag1Text;
    // 家族标签2
    private TextView tag2Text;
    // 加入功能按钮
    private FuncBtnType funcButtonType = FuncBtnType.NONE;
    /**
     * Its image and visibility follow funcButtonType, and both are changed together only in
     * setFuncButtonType.
     */
    private ImageView funcButton;
    // 家族宣言
    private TextView announText;
    // 成员数量
    private TextView memberNumText;
    // 作品数量
    private TextView workNumText;
    // 上头条
    private TextView topNumText;
    // 上热评
    private TextView popNumText;
    // 房间icon
    private BaseSimpleDrawee roomIconDrawee;
    // 队长房间名
    private TextView roomNameText;
    // 队长房间人数
    private TextView roomNumText;
    // 队长房间信息布局
    private LinearLayout roomLayout;
    // 没有队长房间文字
    private TextView roomNoneText;
    // 创建队长房间icon
    private ImageView roomCreateButton;
    // 进入队长房间布局
    private LinearLayout roomEnterLayout;
    // 进入队长房间文字
    private TextView roomEnterText;
    // 队长房间布局
    private FrameLayout roomFrame;
    // 成员信息布局
    private LinearLayout memberLayout;
    // 头条信息布局
    private LinearLayout topLayout;
    // 管理按钮
    private ImageView adminButton = null;
    // 家族消息
    private TextView familyMessageText = null;
    /**
     * Task entry, whose tap opens the URL stored as this view's tag.
     */
    private View taskView;
    private TextView taskTitleText;
    private TextView taskDescText;
    /**
     * Loops without end once started, and is hidden when the task entry is tapped.
     */
    private LottieAnimationView taskAnimView;

    /**
     * Optional receiver of taps; while null, every tap except the family message and task entry
     * does nothing.
     */
    private ActionListener listener;
    private boolean canCreateRoom = false;
    /**
     * Zero means the user may not create a family room, whatever the presenter reports.
     */
    private int userType = 0;
    /**
     * Single handler for all clickable children, dispatched by view id, so a new clickable child
     * needs both a branch here and a registration in init.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_family_home_info_level) {
                if (listener != null) {
                    listener.onLevelClick();
                }

            } else if (id == R.id.btn_family_home_info_func) {
                if (listener != null) {
                    // Passes the current button state so the receiver can tell join, review and
                    // sign-in taps apart.
                    listener.onFuncClick(v, funcButtonType);
                }

            } else if (id == R.id.ll_family_home_info_member) {
                if (listener != null) {
                    listener.onMemberClick();
                }

            } else if (id == R.id.ll_family_home_info_top) {
                if (listener != null) {
                    listener.onTopClick();
                }

            } else if (id == R.id.fl_family_home_info_room) {
                if (listener != null) {
                    listener.onRoomClick();
                }

            } else if (id == R.id.btn_family_home_administration_func) {
                if (listener != null) {
                    listener.onAdminClick();
                }

            } else if (id == R.id.iv_family_home_info_room_create) {
                if (listener != null) {
                    listener.onRoomCreateClick();
                }

            } else if (id == R.id.tv_family_home_info_family_message) {
                // Opens the family news page from configuration and bypasses the listener
                // entirely.
                StringRes4.openPage(1, conf.getFamilyNewsUrl());
            } else if (id == R.id.rl_family_task) {
                // Hides the task animation as soon as the entry is tapped, before the page opens.
                taskAnimView.setVisibility(GONE);
                // Expects a String tag; the page is opened on the application's current activity,
                // not this view's context.
                String url = (String) v.getTag();
                WebPageActivity.openWebPageDefault(VVApplication.getApplicationLike().getCurrentActivity(), "", url);
            }
        }
    };

    /**
     * Callbacks for taps on the header; the family message and task entry are handled internally
     * and have no callback.
     */
    public interface ActionListener {
        void onFuncClick(View view, FuncBtnType btnType);
        void onLevelClick();
        void onMemberClick();
        void onTopClick();
        void onRoomCreateClick();
        void onRoomClick();
        void onAdminClick();
    }

    public enum FuncBtnType {
        NONE,           // 不显示按钮
        JOIN,           // 加入
        UNDER_REVIEW,   // 审核中
        SIGN_IN,        // 签到
        SIGN_IN_OFF,    // 签到关闭
        /**
         * Has no case in setFuncButtonType, so it falls to the default branch and hides the
         * button.
         */
        ALREADY_JOIN
    }

    public FamilyHomeInfoView(Context context) {
        super(context);
        init(context);
    }

    public FamilyHomeInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FamilyHomeInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order matters: the layout must be inflated before findViews can bind, and binding must
     * finish before setFuncButtonType touches funcButton.
     */
    private void init(Context context){
        // Assigned directly from the factory; the annotation on the field is not relied on here.
        conf = VvServiceProviderFactory.get(Conf.class);
        logger = Logger.getLogger(getClass());

        inflate(context, R.layout.layout_family_home_info, this);
        findViews();
        setFuncButtonType(FuncBtnType.NONE);

        // 监听
        levelDrawee.setOnClickListener(clickListener);
        funcButton.setOnClickListener(clickListener);
        roomCreateButton.setOnClickListener(clickListener);
        roomFrame.setOnClickListener(clickListener);
        memberLayout.setOnClickListener(clickListener);
        topLayout.setOnClickListener(clickListener);
        adminButton.setOnClickListener(clickListener);
        familyMessageText.setOnClickListener(clickListener);
        taskView.setOnClickListener(clickListener);
    }

    /**
     * Every cast assumes the layout types match these ids; a mismatch fails at inflate time with a
     * ClassCastException.
     */
    private void findViews(){
        freezeLayout = (LinearLayout) findViewById(R.id.ll_family_home_info_freeze);
        mmLayout = (LinearLayout) findViewById(R.id.ll_family_home_info_mm);
        bgDrawee = (BaseSimpleDrawee) findViewById(R.id.sv_family_home_info_bg);
        headDrawee = (BaseSimpleDrawee) findViewById(R.id.sv_family_home_info_head);
        authDrawee = (BaseSimpleDrawee) findViewById(R.id.iv_family_home_info_auth);
        nameText = (TextView) findViewById(R.id.tv_family_home_info_name);
        levelDrawee = (BaseSimpleDrawee) findViewById(R.id.iv_family_home_info_level);
        tag1Text = (TextView) findViewById(R.id.tv_family_home_info_tag1);
        tag2Text = (TextView) findViewById(R.id.tv_family_home_info_tag2);
        funcButton = (ImageView) findViewById(R.id.btn_family_home_info_func);
        memberNumText = (TextView) findViewById(R.id.tv_family_home_info_member_num);
        workNumText = (TextView) findViewById(R.id.tv_family_home_info_work_num);
        topNumText = (TextView) findViewById(R.id.tv_family_home_info_top_num);
        popNumText = (TextView) findViewById(R.id.tv_family_home_info_pop_num);
        roomIconDrawee = (BaseSimpleDrawee) findViewById(R.id.sv_family_home_info_room_icon);
        roomLayout = (LinearLayout) findViewById(R.id.ll_family_home_info_room);
        roomNameText = (TextView) findViewById(R.id.tv_family_home_info_room_name);
        roomNumText = (TextView) findViewById(R.id.tv_family_home_info_room_num);
        roomNoneText = (TextView) findViewById(R.id.tv_family_home_info_room_none);
        roomCreateButton = (ImageView) findViewById(R.id.iv_family_home_info_room_create);
        roomEnterLayout = (LinearLayout) findViewById(R.id.ll_family_home_info_room_enter);
        roomEnterText = (TextView) findViewById(R.id.tv_family_home_info_room_enter);
        announText = (TextView) findViewById(R.id.tv_family_home_info_announ);
        roomFrame = (FrameLayout) findViewById(R.id.fl_family_home_info_room);
        memberLayout = (LinearLayout) findViewById(R.id.ll_family_home_info_member);
        topLayout = (LinearLayout) findViewById(R.id.ll_family_home_info_top);
        adminButton = (ImageView) findViewById(R.id.btn_family_home_administration_func);
        familyMessageText = (TextView) findViewById(R.id.tv_family_home_info_family_message);

        taskView = findViewById(R.id.rl_family_task);
        taskTitleText = (TextView) findViewById(R.id.tv_family_task_title);
        taskDescText = (TextView) findViewById(R.id.tv_family_task_desc);
        taskAnimView = (LottieAnimationView) findViewById(R.id.lottie_family_task_view);
        taskAnimView.setRepeatCount(Animation.INFINITE);

        // The whole leader room card is hidden when the application reports isVvsingVersion.
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            roomFrame.setVisibility(GONE);
        } else {
            roomFrame.setVisibility(VISIBLE);
        }
    }

    public void setPresenter(FamilyHomePresenter presenter){
        this.presenter = presenter;
    }

    /******************设置家族信息********************/
    public void setFamilyHead(String headUrl){
        FrescoImageLoader.loadImage(bgDrawee, headUrl, PictureSizeFormatUtil.PictureResolution.MEDIUM_IMG);
        FrescoImageLoader.loadImage(headDrawee, headUrl, PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
    }

    public void setFamilyAuth(String authUrl){
        LevelDrawables.setAuthIcon(authDrawee, authUrl);
    }

    public void setFamilyName(String name){
        // Caps the name at 45% of the real screen width, for example 486 px on a 1080 px screen,
        // and truncates it with an ellipsis beyond that.
        ellipsizeText(nameText, name, screenWidthRatio(0.45f));
    }

    public void setFamilyLevelIcon(int level, boolean isMM){
        LevelDrawables.setFamilyLevelIcon(levelDrawee, getContext(), level, isMM);
    }

    public void setFamilyTag(String tag1, String tag2){
        // When only the second tag is present it moves into the first slot, so a lone tag never
        // sits in the second position.
        if(StringUtils.isEmpty(tag1) && !StringUtils.isEmpty(tag2)){
            tag1 = tag2;
            tag2 = null;
        }

        // Both tags are hidden first so values from an earlier call do not linger when a tag is
        // now empty.
        tag1Text.setVisibility(GONE);
        tag2Text.setVisibility(GONE);

        if(!StringUtils.isEmpty(tag1)){
            tag1Text.setVisibility(VISIBLE);
            tag1Text.setText(tag1);
        }

        if(!StringUtils.isEmpty(tag2)){
            tag2Text.setVisibility(VISIBLE);
            tag2Text.setText(tag2);
        }
    }

    public void setFuncButtonType(FuncBtnType btnType){
        // Stored before the switch so getFuncButtonType and the click callback report this state
        // even when the button is hidden.
        this.funcButtonType = btnType;

        switch (btnType){
            case NONE:
                funcButton.setVisibility(GONE);
                break;

            case JOIN:
                funcButton.setVisibility(VISIBLE);
                funcButton.setImageResource(R.drawable.family_info_icon_join);
                break;

            case UNDER_REVIEW:
                funcButton.setVisibility(VISIBLE);
                funcButton.setImageResource(R.drawable.family_info_icon_review);
                break;
            case SIGN_IN:
                funcButton.setVisibility(VISIBLE);
                funcButton.setImageResource(R.drawable.family_sign_in_click);
                break;

            case SIGN_IN_OFF:
                funcButton.setVisibility(VISIBLE);
                funcButton.setImageResource(R.drawable.ui_home_icon_family_signed_nor);
                break;
            default:
                funcButton.setVisibility(GONE);
                break;
        }
    }

    public FuncBtnType getFuncButtonType(){
        return funcButtonType;
    }

    public void setFamilyAnnouncement(String announcement){
        if(StringUtils.isEmpty(announcement)){
            announText.setText(R.string.family_announ_default);
        }else{
            // The old text is cleared first, then the expression manager renders the announcement
            // with emoji sized at 1.3 times the text size.
            announText.setText("");
            ExpressionManager.getInstance(getContext()).setExpressionText(announText, announcement, (int)(announText.getTextSize() * 1.3));
        }
    }

    public void setFamilyMemberNum(long memberNum){
        String numStr = StringUtils.formatNumber(memberNum);
        memberNumText.setText(numStr);
    }

    public void setFamilyWorkNum(long workNum){
        String numStr = StringUtils.formatNumber(workNum);
        workNumText.setText(numStr);
    }

    public void setFamilyTopNum(long topNum){
        // A zero or negative count shows as "--" rather than a number.
        String numStr = topNum <= 0 ? "--" : StringUtils.formatNumber(topNum);
        topNumText.setText(numStr);
    }

    public void setFamilyPopNum(long popNum){
        String numStr = StringUtils.formatPopularity(popNum);
        popNumText.setText(numStr);
    }

    /**
     * Shows the room card with name, icon and member count, hides the no-room text and the create
     * icon, and tags the room frame with roomId.
     */
    public void setFamilyRoomInfo(int roomId, String roomName, long roomNum, String roomIconUrl){
        logger.info("setFamilyRoomInfo >>> roomId " + roomId);

        roomLayout.setVisibility(VISIBLE);
        roomNoneText.setVisibility(GONE);
        roomCreateButton.setVisibility(GONE);
        roomEnterLayout.setVisibility(VISIBLE);
        roomEnterText.setVisibility(VISIBLE);
        roomEnterText.setText(ResourceUtil.getString(R.string.family_home_room_enter));

        roomFrame.setTag(roomId);
        FrescoImageLoader.loadImage(roomIconDrawee, roomIconUrl, PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        roomNameText.setText(roomName);
        // The formatted member count fills the family_home_room_num template.
        roomNumText.setText(StringFormatUtil.format(getContext().getString(R.string.family_home_room_num), StringUtils.formatNumber(roomNum)));
    }

    /**
     * Hides the room details and shows the no-room text; while a room application is pending, the
     * enter text also shows the applying message.
     */
    public void setFamilyRoomNotApply(boolean isApplying){
        logger.info("setFamilyRoomNotApply >>>");

        roomLayout.setVisibility(GONE);
        roomEnterLayout.setVisibility(VISIBLE);
        // Only the enter text and its visibility change here.
        if(isApplying){ // 申请中
            roomNoneText.setVisibility(VISIBLE);
            roomEnterText.setVisibility(VISIBLE);
            roomEnterText.setText(ResourceUtil.getString(R.string.family_home_room_apply_opening));
        } else {
            roomNoneText.setVisibility(VISIBLE);
            roomEnterText.setVisibility(GONE);
        }
    }

    public void setCreateFamilyRoomEnable(boolean enable){
        roomCreateButton.setEnabled(enable);
    }

    public void setFamilyMessageVisibility(int visibility){
        familyMessageText.setVisibility(visibility);
    }

    /**
     * Stores the master flag; the admin button is visible only for a master.
     */
    public void setIsFamilyMaster(boolean isMaster){
        canCreateRoom = isMaster;
        if (!isMaster) {
            adminButton.setVisibility(GONE);
        } else {
            adminButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置用户身份
     * @param userType 身份
     */
    public void setFamilyUserType(int userType) {
        this.userType = userType;
        // 创建家族房间权限判断
        roomCreateButton.setVisibility(canCreateRoom() ? VISIBLE : GONE);
    }

    /**
     * 能否创建家族房间
     */
    private boolean canCreateRoom() {
        // True only for a non-zero user type that the presenter does not forbid; this needs a
        // non-null presenter.
        return userType != 0 && !presenter.isRoomCreateForbidden();
    }

    /**
     * Grows a prefix one character at a time, measuring it with a trailing ellipsis unless it is
     * the whole text, and keeps the longest prefix that fits maxWidth. For "ABCDE", if "ABC…" fits
     * and "ABCD…" does not, the result is "ABC…". The full text appears only when it fits without
     * an ellipsis. An empty input stays empty, and if no single character fits, only "…" is shown.
     */
    private void ellipsizeText(TextView textView, String showText, int maxWidth) {
        TextPaint textPaint = textView.getPaint();
        int i = 0;
        String str = "";
        while (i < showText.length()) {
            i++;
            String s = showText.substring(0, i);
            if (s.length() != showText.length()) {
                s = s + "…";
            }
            float width = textPaint.measureText(s);
            if (width <= maxWidth) {
                str = showText.substring(0, i);
            } else {
                break;
            }
        }
        // The ellipsis is added only when the kept prefix is shorter than the input.
        str = str.length() == showText.length() ? str : str + "…";
        ExpressionManager.getInstance(getContext()).setExpressionText(textView, str, (int)(textView.getTextSize() * 1.3));
    }
    /**
     * Overloads View.setOnClickListener with a different parameter type, so it sets the tap
     * receiver and leaves this view's own click handling untouched.
     */
    public void setOnClickListener(ActionListener listener){
        this.listener = listener;
    }

    /**
     * 屏幕宽度缓存
     */
    private int screenWidth = 0;

    /**
     * 根据百分比计算出文字的最大宽度
     * @param screenWidthRate 当前屏幕宽度百分比
     * @return 文字的最大宽度
     */
    private int screenWidthRatio(float screenWidthRate) {
        // Reads the display again while the cache is under 360, which covers the unset value 0;
        // this needs the presenter's activity.
        if (screenWidth < 360) {
            WindowManager wm = presenter.getActivity().getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }
        return (int) (screenWidth * screenWidthRate);
    }
}
