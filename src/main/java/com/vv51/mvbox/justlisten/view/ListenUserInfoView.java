/*
 * Binds one work's owner to a card: nickname, description, avatar, pendant and auth badges.
 * setUserInfo stores the owner id as this view's tag and the avid as a tag on the container, and
 * both are read back on click. onClick drops fast repeat taps, opens the personal space page with
 * a page event carrying the avid, then reports a click event for the same user and avid.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.PendantSizeFormatUtil;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import statistics.EventTracker;

public class ListenUserInfoView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the work's avid under tag_listen_user_info_avid, read by onClick and
     * trackPersonalClick.
     */
    private RelativeLayout container;

    private BaseSimpleDrawee photoView;

    /**
     * Pendant image, left INVISIBLE rather than GONE when there is none so the avatar layout keeps
     * its space.
     */
    private BaseSimpleDrawee pendantView;

    private ImageView authStateView;

    private ImageView authIconView;

    private TextView nicknameView;

    private TextView describeView;

    public ListenUserInfoView(Context context) {
        super(context);
        initView(context, null);
    }

    public ListenUserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ListenUserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates the layout into this view and looks up every child once; attrs is not used.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_listern_userinfo, this);
        container = (RelativeLayout) findViewById(R.id.rl_just_listen_user_info);
        photoView = (BaseSimpleDrawee) findViewById(R.id.bsd_just_listen_user_info_photo);
        pendantView = (BaseSimpleDrawee) findViewById(R.id.bsd_just_listen_user_info_pendant);
        authStateView = (ImageView) findViewById(R.id.iv_just_listen_user_info_auth_state);
        authIconView = (ImageView) findViewById(R.id.iv_just_listen_user_info_auth_icon);
        nicknameView = (TextView) findViewById(R.id.tv_just_listen_user_info_nickname);
        describeView = (TextView) findViewById(R.id.tv_just_listen_user_info_describe);
        onViewReady();
    }

    private void onViewReady() {
    }

    /**
     * Reports a "personal" click with the container's avid and the clicked view's tag as the user
     * id.
     */
    private void trackPersonalClick(View view) {
        EventTracker.clickEvent()
                .setAvid((String) container.getTag(R.id.tag_listen_user_info_avid))
                .setUserId((String) view.getTag())
                .setType("personal")
                .report();
    }

    /**
     * Verified users (auth type above 0) show their auth info; others show their own description,
     * or a placeholder string when it is empty.
     */
    private void bindDescribe(UserWorkBean item) {
        if (item.getAuthType() > 0) {
            describeView.setText(item.getAuthInfo());
        } else {
            if (!StringUtils.isEmpty(item.getUserDescription())) {
                describeView.setText(item.getUserDescription());
            } else {
                describeView.setText(ResourceUtil.getString(R.string.no_self_describe));
            }
        }
    }

    /**
     * A non-empty pendant is loaded at the chat user-card size; an empty one hides the view.
     */
    private void bindPendant(UserWorkBean item) {
        if (!StringUtils.isEmpty(item.getPendant())) {
            pendantView.setVisibility(View.VISIBLE);
            FrescoImageLoader.loadImage(pendantView,
                    PendantSizeFormatUtil.formatPendantUrl(item.getPendant(), PendantSizeFormatUtil.PendantPosition.CHAT_USERCARD), PictureSizeFormatUtil.PictureResolution.ORG_URL);
        } else {
            pendantView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The clicked view's tag is read as the user id; setUserInfo sets this view's tag to the owner
     * id.
     */
    @Override
    public void onClick(View view) {
        //防频繁点击
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        // Navigation comes before the click report, so a throw while opening the page skips the
        // report.
        PersonalSpaceActivity.startDynamic(getContext(), (String) view.getTag(),
                EventTracker.pageEvent().setType("personal").setAvid((String) container.getTag(R.id.tag_listen_user_info_avid)));

        trackPersonalClick(view);
    }

    /**
     * A null item is ignored and the previous user stays shown.
     */
    public void setUserInfo(UserWorkBean item) {
        if (item == null) {
            return;
        }
        // Owner id as this view's tag, read back in onClick as the target user.
        setTag(item.getRealWorkOwnUserId());
        // Avid on the container, so onClick and trackPersonalClick can report which work the tap
        // came from.
        container.setTag(R.id.tag_listen_user_info_avid, item.getAvidString());
        nicknameView.setText(item.getNickName());
        bindDescribe(item);
        FrescoImageLoader.loadImage(photoView, item.getUserPhoto(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);

        // 认证状态
        AuthBadgeHelper.showAuthState(getContext(), authStateView, item.getAuthType());

        // 认证icon
        AuthBadgeHelper.showAuthIcon(getContext(), authIconView, item.getAuthType());
        bindPendant(item);
    }
}
