/*
 * Renders an author row: avatar with pendant, verification icon, nickname, an optional "followed"
 * label or verification text, and a follow button. The constructor inflates the layout, adjusts a
 * few paddings and margins, then creates a CommonHeaderPresenter. setUserInfo decides from a state
 * code whether the row is shown, and realFillHeader binds the user data and sets the nickname's
 * top margin. Tapping the follow button hands the author id to the presenter; nothing in this view
 * changes the button after the tap.
 */
package com.vv51.mvbox.selfview.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imageload.ImageCallback;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.ArticleAuthorUserInfo;
import com.vv51.mvbox.selfview.AuthIconView;
import com.vv51.mvbox.selfview.WidgetsViewGroup;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.PendantSizeFormatUtil;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

public class CommonHeaderView extends FrameLayout {
    private Context mContext;
    private CommonHeaderPresenter mPresenter;
    private WidgetsViewGroup mAuthorPhotoIcon;//头像
    private AuthIconView mAuthIcon;//+V
    private TextView mHeadAuthorNickNameTv;//昵称
    private TextView mAttentionStateTv;//已关注
    private TextView mHeadAuthorExplainTv;//认证信息
    protected ImageView mAttentionIv;//关注按钮

    public CommonHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CommonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and presenter creation happen exactly
     * once per instance.
     */
    public CommonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new CommonHeaderPresenter();
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout's children directly, which is why
        // the findViewById calls below can find them.
        View.inflate(context, R.layout.item_dynamic_header, this);
        mAuthorPhotoIcon = findViewById(R.id.sv_common_header);
        mAuthIcon = findViewById(R.id.iv_han_card_sign);
        mHeadAuthorNickNameTv = findViewById(R.id.tv_common_nickname);
        // The view with the time id is reused here as the "followed" label.
        mAttentionStateTv = findViewById(R.id.tv_common_time);
        mHeadAuthorExplainTv = findViewById(R.id.tv_common_header_extend);
        mAttentionIv = findViewById(R.id.vpian_recommend_big_video_attention);
        mAttentionStateTv.setPadding(0, 0, DensityUtil2.dpToPx(context, 8.0f), 0);
        // The cast requires the parent layout to give the explanation text MarginLayoutParams; any
        // other type throws ClassCastException. Its left margin is forced to 0.
        ViewGroup.MarginLayoutParams authExplainParams = (ViewGroup.MarginLayoutParams) mHeadAuthorExplainTv.getLayoutParams();
        authExplainParams.leftMargin = 0;
        mHeadAuthorExplainTv.setLayoutParams(authExplainParams);
        View authorLayout = findViewById(R.id.rl_common_user_info);
        // Keeps the existing left and right padding, sets the top to 12dp and the bottom to 0.
        authorLayout.setPadding(authorLayout.getPaddingLeft(), DensityUtil2.dpToPx(context, 12.0f), authorLayout.getPaddingRight(), 0);
    }

    /**
     * Returns false only for a content creator who is already followed; any non-creator, or a
     * creator not yet followed, gives true. A null user hides the view and returns false. In
     * setUserInfo a true result means hide.
     */
    private boolean needShowBottomAuthorInfo(ArticleAuthorUserInfo userInfo) {
        if (userInfo == null) {
            setVisibility(View.GONE);
            return false;
        }
        return !userInfo.isContentCreator() || (userInfo.isContentCreator() && !userInfo.isFollow());
    }

    /**
     * userInfo must be non-null, and the state 1 path of setUserInfo passes it in without a check.
     * The click listener is replaced on every bind, so a reused view follows the user and position
     * of its latest bind.
     */
    private void realFillHeader(int position, ArticleAuthorUserInfo userInfo, ImageCallback callback) {
        if (!userInfo.isFollow()) {
            mAttentionIv.setVisibility(VISIBLE);
            mAttentionIv.setOnClickListener(v -> mPresenter.followAuthor(position, userInfo.getUserID()));
        } else {
            mAttentionIv.setVisibility(GONE);
        }
        mHeadAuthorNickNameTv.setText(userInfo.getNickName());
        mAuthorPhotoIcon.setNetworkImageResources(userInfo.getUserPhoto(),
                PictureSizeFormatUtil.PictureResolution.TINY_IMG, callback);
        mAuthorPhotoIcon.setNetworkImageResourcesForWidget(userInfo.getPendant(),
                PendantSizeFormatUtil.PendantPosition.DYNAMIC);
        mAuthorPhotoIcon.setHeadPortraitRadio(userInfo.getPendantScale());
        mAuthIcon.showAuthIcon(userInfo.getGradeUrl());
        // There are three cases. A followed author shows the "followed" label plus the auth text,
        // even if that text is empty. An unfollowed author with auth text shows only that text.
        // Otherwise both secondary lines are hidden.
        if (userInfo.isFollow()) {
            mAttentionStateTv.setText(ResourceUtil.getString(R.string.my_space_followed));
            mAttentionStateTv.setVisibility(VISIBLE);
            mHeadAuthorExplainTv.setText(userInfo.getAuthInfo());
            mHeadAuthorExplainTv.setVisibility(VISIBLE);
        } else if (!StringUtils.isEmpty(userInfo.getAuthInfo())) {
            mAttentionStateTv.setVisibility(GONE);
            mHeadAuthorExplainTv.setVisibility(VISIBLE);
            mHeadAuthorExplainTv.setText(userInfo.getAuthInfo());
        } else {
            mAttentionStateTv.setVisibility(GONE);
            mHeadAuthorExplainTv.setVisibility(GONE);
        }
        mAttentionStateTv.setTextColor(ResourceUtil.getColor(R.color.gray_999999));
        mHeadAuthorExplainTv.setTextColor(ResourceUtil.getColor(R.color.gray_999999));
        // The nickname gets a top margin of 0 when either secondary line is visible, and 9dp when
        // both are gone.
        if (mAttentionStateTv.getVisibility() == VISIBLE || mHeadAuthorExplainTv.getVisibility() == VISIBLE) {
            setNickNameMarginTop(0);
        } else {
            setNickNameMarginTop(DensityUtil2.dpToPx(mContext, 9.0f));
        }
        // Shown last because an earlier setUserInfo or needShowBottomAuthorInfo call may have left
        // the view GONE.
        setVisibility(VISIBLE);
    }

    /**
     * Uses the same MarginLayoutParams cast requirement as in initView.
     */
    private void setNickNameMarginTop(int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHeadAuthorNickNameTv.getLayoutParams();
        layoutParams.topMargin = topMargin;
        mHeadAuthorNickNameTv.setLayoutParams(layoutParams);
    }

    public TextView getNickNameTv() {
        return mHeadAuthorNickNameTv;
    }

    /**
     * State 1 always fills the row. State 0 fills it only for a followed content creator: for
     * example, a creator not yet followed makes needShowBottomAuthorInfo return true, so the view
     * is hidden. Any other state hides the view. The null check here runs first, so
     * needShowBottomAuthorInfo's own null branch is not reached from this path.
     */
    public void setUserInfo(int state, int position, ArticleAuthorUserInfo apiRet, ImageCallback callback) {
        if (state == 1) {
            realFillHeader(position, apiRet, callback);
        } else if (state == 0) {
            if (apiRet == null || needShowBottomAuthorInfo(apiRet)) {
                setVisibility(View.GONE);
                return;
            }
            realFillHeader(position, apiRet, callback);
        } else {
            setVisibility(View.GONE);
        }
    }
}
