/*
 * Shows a user's avatar, nickname, VIP and singer badges, description, upload time and auth icon
 * for a work, plus a follow-or-chat button, and forwards taps to a SemiWorksUserViewPresenter.
 * Construction inflates the layout, caches the child views, creates the presenter with the
 * resolved Activity context and wires the click listeners. Data arrives either through
 * refresh(Spaceav), which fills the views and then hands the same object to the presenter, or
 * through onCreate and refreshViewData. Those two ask the presenter to load user data and relation
 * state, and it answers through refreshViewData(SongConverter) and refreshRelation. The
 * description is limited to maxLines, and an expand row appears only when a posted layout check
 * finds the text cut off.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongConverter;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.selfview.AuthIconView;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.LevelDrawables;
import com.vv51.mvbox.util.PullblackCheckedUtil;
import com.vv51.mvbox.util.SingerDrawables;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.user.UserRelationOperator.EUserRelationState;

import expression.ExpressionManager;

public class SemiWorksUserView extends FrameLayout implements ISemiWorksUserView, ISemiWorksUserViewOperator
{
    /**
     * Cached by scanForActivity; once non-null it is returned as is and never resolved again.
     */
    private Activity mActivity;
    private PullblackCheckedUtil mPullblackCheckedUtil = null;

    private ISemiWorksUserViewPresenter m_ViewPresenter;
    private ExpressionManager m_ExpressionManager;

    /** 用户ID */
    private String m_userID;

    /** 用户头像 */
    private BaseSimpleDrawee m_ivUserPhoto;
    /** 用户名 */
    private TextView m_tvNickName;
    /**
     * Nickname colours captured right after inflation, before any refresh, and passed to every
     * showVip call.
     */
    private ColorStateList m_ColorStateList;
    /** VIP */
    private ImageView m_ivVip;
    /** 会唱级别标识 */
    private ImageView m_ivLevelSinger;
    /** 加关注或者私信 */
    private ImageView m_ivRelation;
    /** 口播录音 */
    private ImageView m_ivDumpRecord;
    /** 描述 */
    private EllipsizeTextView m_tvMessage;
    /** 上传时间 */
    private TextView m_tvTime;
    private AuthIconView mAuthIconBsd;

    private ImageView m_ivShowAllDescription;
    private LinearLayout m_llShowallDescription;

    public SemiWorksUserView(Context context) {
        super(context);
        init();
    }

    public SemiWorksUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SemiWorksUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initView must run first so the fields exist before start() attaches listeners.
     * m_OnClickListener is a field initializer, so it is already assigned by the time start() runs
     * in the constructor.
     */
    private void init() {
        initView();
        // The first scanForContext call resolves and caches mActivity, so the presenter and the
        // expression manager get the Activity whenever one can be found.
        m_ExpressionManager = ExpressionManager.getInstance(scanForContext());
        m_ViewPresenter = new SemiWorksUserViewPresenter(scanForContext(), this);
        mPullblackCheckedUtil = new PullblackCheckedUtil();
        start();
    }


    private void initView(){
        // The layout is inflated into this FrameLayout itself, and default images are set before
        // the views are looked up into fields.
        inflate(scanForContext(), R.layout.item_semiworks_userinfo, this);
        DrawableUtils.setBackground(scanForContext(), findViewById(R.id.iv_semiworks_player_userphoto), R.drawable.login_head_new);
        DrawableUtils.setImage(scanForContext(), (ImageView) findViewById(R.id.iv_semiworks_player_vip), R.drawable.sex_type_woman);
        DrawableUtils.setImage(scanForContext(), (ImageView) findViewById(R.id.iv_semiworks_player_relation), R.drawable.semiwork_chorus_concern);
        DrawableUtils.setImage(scanForContext(), (ImageView) findViewById(R.id.iv_semiworks_player_record), R.drawable.dump_record);

        m_ivUserPhoto = (BaseSimpleDrawee)findViewById(R.id.iv_semiworks_player_userphoto);
        m_tvNickName = (TextView)findViewById(R.id.tv_semiworks_player_nickname);
        m_ColorStateList=m_tvNickName.getTextColors();
        m_ivVip = (ImageView)findViewById(R.id.iv_semiworks_player_vip);
        m_ivLevelSinger = (ImageView)findViewById(R.id.iv_singer_level);
        m_ivRelation = (ImageView)findViewById(R.id.iv_semiworks_player_relation);
        m_ivDumpRecord = (ImageView)findViewById(R.id.iv_semiworks_player_record);
        m_tvMessage = (EllipsizeTextView)findViewById(R.id.tv_semiworks_player_message);
        m_tvTime = (TextView)findViewById(R.id.tv_semiworks_player_time);
        mAuthIconBsd = (AuthIconView) findViewById(R.id.iv_semiworks_player_sign);

        m_ivShowAllDescription = (ImageView) findViewById(R.id.iv_semiworks_player_showall);
        m_llShowallDescription = (LinearLayout) findViewById(R.id.ll_semiworks_player_showall);
    }

    /**
     * The check is posted because getLayout() stays null until the TextView has been laid out. The
     * text counts as cut off when it fills maxLines and the last visible line does not end at the
     * end of the text. For example, with maxLines 2 and a 120-char description, getLineEnd(1) = 80
     * differs from 120, so the button is shown. When the text is not cut off, a visible button is
     * hidden again and the bottom margin restored.
     */
    private void refreshAllDescriptionImgView(final String originalDescription) {
        if (StringUtils.isEmpty(originalDescription)) {
            m_ivShowAllDescription.setVisibility(View.GONE);
        } else {
            m_tvMessage.post(new Runnable() {

                @Override
                public void run() {
                    Layout layout = m_tvMessage.getLayout();
                    if (layout != null) {
                        int maxLine = m_tvMessage.getMaxLines();
                        boolean cutOff = false;
                        if (m_tvMessage.getLineCount() >= maxLine) {
                            maxLine = maxLine == -1 ? 1 : maxLine;
                            int lineEnd = layout.getLineEnd(maxLine - 1);
                            cutOff = lineEnd != originalDescription.length();
                        }
                        if (cutOff) {
                            showAllDescriptionBtn();
                        } else if (m_ivShowAllDescription.getVisibility() == View.VISIBLE) {
                            hideAllDescriptionBtn();
                        }
                    }
                }

            });
        }
    }

    /**
     * Hides the view for null or empty text. Otherwise it sets the text and makes the view
     * visible, so a view hidden by an earlier empty value comes back.
     */
    private void refreshVisibilityTextView(String text, TextView textView) {
        if (StringUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves the host Activity in order: the cache, getContext(), then one level of
     * ContextWrapper base context, and finally the application's current Activity. It can still
     * return null when none of these yields one.
     */
    private Activity scanForActivity() {
        if (null != mActivity) {
            return mActivity;
        }

        Context context = getContext();
        if (null != context) {
            if (context instanceof Activity) {
                mActivity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    mActivity = (Activity) baseContext;
                }
            }
        }

        /* context.getBaseContext()不是Activity时，取当前Activity缓存至mActivity */
        if (mActivity == null) {
            mActivity = VVApplication.getApplicationLike().getCurrentActivity();
        }

        return mActivity;
    }

    /**
     * Prefers the Activity from scanForActivity and falls back to the view's own context, so the
     * result is never null when getContext() is not.
     */
    private Context scanForContext() {
        scanForActivity();

        if (null != mActivity) {
            return mActivity;
        } else {
            return getContext();
        }
    }

    private void showAllDescription() {
        // Margins in LayoutParams are pixels. The cast assumes the message view's parent in the
        // layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.m_tvMessage.getLayoutParams();
        layoutParams.bottomMargin = 11;
        this.m_tvMessage.setLayoutParams(layoutParams);
        this.m_ivShowAllDescription.setVisibility(View.GONE);
        // Unlimited lines expand the text fully. Re-assigning the current text makes the TextView
        // lay it out again under the new limit. The tap target is m_llShowallDescription, but only
        // the image inside it is hidden.
        this.m_tvMessage.setMaxLines(Integer.MAX_VALUE);
        this.m_tvMessage.setText(this.m_tvMessage.getText());
    }

    /**
     * The bottom margin is removed while the expand button sits below the text. showAllDescription
     * and hideAllDescriptionBtn restore it to 11.
     */
    private void showAllDescriptionBtn() {
        this.m_ivShowAllDescription.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.m_tvMessage.getLayoutParams();
        layoutParams.bottomMargin = 0;
        this.m_tvMessage.setLayoutParams(layoutParams);
    }

    private void hideAllDescriptionBtn() {
        this.m_ivShowAllDescription.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.m_tvMessage.getLayoutParams();
        layoutParams.bottomMargin = 11;
        this.m_tvMessage.setLayoutParams(layoutParams);
    }

    /**
     * The relation button stays disabled until refreshRelation reports a state, so it cannot be
     * tapped before the relation is known.
     */
    private void start(){
        m_ivUserPhoto.setOnClickListener(m_OnClickListener);
        m_ivRelation.setOnClickListener(m_OnClickListener);
        m_ivRelation.setEnabled(false);
        m_ivDumpRecord.setOnClickListener(m_OnClickListener);
        this.m_llShowallDescription.setOnClickListener(m_OnClickListener);
    }

    /**
     * Dispatches on the tapped view's id. Avatar, record and relation taps go to the presenter,
     * and the expand row is handled locally.
     */
    private View.OnClickListener m_OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i ==R.id.iv_semiworks_player_userphoto)// 用户头像
            {
                m_ViewPresenter.clickUserPhoto();
            }

            else if (i == R.id.iv_semiworks_player_record)// 口播录音
            {
                m_ViewPresenter.clickRecord();
            }

            else if (i == R.id.iv_semiworks_player_relation)// 加关注或者私信
            {
                // Disabled before the asynchronous blacklist check so repeat taps do nothing. It
                // is enabled again only through refreshRelation, and clickRelation runs only when
                // the check reports true.
                m_ivRelation.setEnabled(false);
                // m_userID is null until refresh(Spaceav) has received a non-null object.
                mPullblackCheckedUtil.checkBlacklist(PullblackCheckedUtil.OperationType.FOLLOW_OP, m_userID, new PullblackCheckedUtil.OperationCallback() {
                    @Override
                    public void OperationResult(boolean result) {
                        if (result) {
                            m_ViewPresenter.clickRelation();
                        }
                    }
                });
            }
            else if(i == R.id.ll_semiworks_player_showall)
            {
                showAllDescription();
            }
        }
    };

    @Override
    public String getAvId() {
        return m_ViewPresenter.getAvId();
    }

    @Override
    public void onCreate() {
        m_ViewPresenter.onCreate();
    }

    @Override
    public void refresh(Spaceav spaceav) {
        // A null Spaceav leaves every view unchanged but is still passed on, which makes the
        // presenter drop its song.
        if(spaceav != null){
            FrescoImageLoader.loadImage(m_ivUserPhoto, spaceav.getUserPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
            m_ExpressionManager.setExpressionText(m_tvNickName, spaceav.getNickName());
			LevelDrawables.showVip(m_ivVip, scanForContext(), 1,spaceav.getVip(), m_tvNickName, m_ColorStateList);

            SingerDrawables.showSingerLevel(m_ivLevelSinger, scanForContext(), spaceav.getLevel_singer());
            refreshVisibilityTextView(spaceav.getDescription(), m_tvMessage);
            refreshVisibilityTextView(spaceav.getCreateTimeByFormat(), m_tvTime);
            // Runs after the message text is set, so the posted check measures the new
            // description.
            refreshAllDescriptionImgView(spaceav.getDescription());
            // The auth icon is shown only when an Activity can be resolved.
            if (scanForActivity() != null) {
                mAuthIconBsd.showAuthIcon(spaceav.getAuthInfo().getGradeUrl());
            }
            m_userID = spaceav.getUserID();
        }
        // Always passed on last, so the presenter rebuilds its song from the same object the views
        // were filled from.
        m_ViewPresenter.refresh(spaceav);
    }

    @Override
    public void refreshRelation(EUserRelationState state) {
        // SELF hides the button. FRIEND and RELATION show the chat icon, and NO_RELATION shows the
        // follow icon, all enabled. ERROR only re-enables the button and keeps the current icon
        // and visibility. Any other state shows the follow icon disabled.
        switch (state) {
        case SELF:
            m_ivRelation.setVisibility(View.GONE);
            break;
        case FRIEND:
        case RELATION:
            DrawableUtils.setImage(scanForContext(), m_ivRelation, R.drawable.chat);
            m_ivRelation.setVisibility(View.VISIBLE);
            m_ivRelation.setEnabled(true);
            break;
        case NO_RELATION: {
            DrawableUtils.setImage(scanForContext(), m_ivRelation, R.drawable.semiwork_chorus_concern);
            m_ivRelation.setVisibility(View.VISIBLE);
            m_ivRelation.setEnabled(true);
            break;
        }
        case ERROR:
            m_ivRelation.setEnabled(true);
            break;
        default: {
            DrawableUtils.setImage(scanForContext(), m_ivRelation, R.drawable.semiwork_chorus_concern);
            m_ivRelation.setVisibility(View.VISIBLE);
            m_ivRelation.setEnabled(false);
            break;
        }
        }
    }

    @Override
    public void refreshViewData(SongConverter userViewData) {
        FrescoImageLoader.loadImage(m_ivUserPhoto, userViewData.getPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        m_ExpressionManager.setExpressionText(m_tvNickName, userViewData.getNickName());
		LevelDrawables.showVip(m_ivVip, scanForContext(), 1, userViewData.getVip(), m_tvNickName, m_ColorStateList);
        SingerDrawables.showSingerLevel(m_ivLevelSinger, scanForContext(), userViewData.getLevelSinger());
    }

    @Override
    public void setSong(Song song) {
        m_ViewPresenter.setSong(song);
    }

    @Override
    public void refreshViewData() {
        m_ViewPresenter.refreshViewData();
    }

}
