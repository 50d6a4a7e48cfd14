/*
 * Text view for user nicknames in live screens, with setters that choose which name to show and
 * its color, plus builders that return a colored SpannableString. Nickname text comes either
 * straight from the user object or through ShowMaster.getUserNameByHide, given the user id,
 * nickname and anonymous flag. Some setters pass it through TextViewUtil.formatText first. Each
 * setter returns without change when the user is null.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.TextViewUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import logging.Logger;

public class NickNameTextView extends androidx.appcompat.widget.AppCompatTextView {

    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    private Logger log;

    public NickNameTextView(Context context) {
        super(context);
        log = Logger.getLogger(getClass());
    }

    public NickNameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        log = Logger.getLogger(getClass());
    }

    public NickNameTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        log = Logger.getLogger(getClass());
    }

    /**
     * Shows the raw nickname in gray, with no hiding or formatting.
     */
    public void setNickName(SpaceUser spaceUser) {
        if (spaceUser == null) {
            return;
        }
        setText(spaceUser.getNickName());
        setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
    }

    /**
     * 不论VIP身份，昵称均显示灰色
     * @param liveUser
     */
    public void setNickName(LiveUser liveUser) {
        if (liveUser == null) {
            return;
        }
        // The name is passed through ShowMaster hiding with the anonymous flag, then formatted.
        setText(TextViewUtil.formatText(this, showMaster.getUserNameByHide(liveUser.getUserID().longValue(), liveUser.getNickName(), liveUser.isAnonymous())));
        setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
    }

    public void setNickNameForAudienceDialog(LiveUser liveUser) {
        if (liveUser == null) {
            return;
        }
        // Formats the raw nickname, skipping the hiding step used by setNickName.
        setText(TextViewUtil.formatText(this, liveUser.getNickName()));
        setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
    }

    public void setNickNameForKick(LiveUser liveUser) {
        if (liveUser == null) {
            return;
        }
        setText(liveUser.getNickName());
        // White text, unlike the other setters.
        setTextColor(getContext().getResources().getColor(R.color.white));
    }

    public void setNickNamePriorityRemarks(LiveUser liveUser){
        if (liveUser == null) {
            return;
        }

        // Text comes from getNickNamePriorityRemarks, shown in dark gray.
        setText(liveUser.getNickNamePriorityRemarks());
        setTextColor(getContext().getResources().getColor(R.color.gray_333333));
    }


    public void setRedColorNickName(LiveUser liveUser) {
        if (liveUser == null) {
            return;
        }
        setText(liveUser.getNickName());
        // Only the first VIP entry decides the color. Missing, empty or 0 gives gray, and any
        // other value gives the VIP color. Example: {0, 3} is gray, {2} is VIP.
        int[] vips = liveUser.getVip();
        if (vips == null || vips.length <= 0) {
            setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
        } else {
            if (vips[0] == 0) {
                setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
            } else {
                setTextColor(getContext().getResources().getColor(R.color.vip_color));
            }
        }
    }

    /**
     * 构建按VIP身份着色的昵称
     *
     * @param liveUser
     * @return
     */
    public SpannableString buildColoredNickName(LiveUser liveUser) {
        // Passes true, so the result is colored by VIP state.
        return buildNickName(liveUser, true);
    }

    public static ShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    /**
     * 构建昵称，isGray 为 true 时按VIP身份着色
     *
     * @param liveUser
     * @return
     */
    public SpannableString buildNickName(LiveUser liveUser, boolean isGray) {
        // A null user yields an empty span rather than null.
        if(liveUser==null)return new SpannableString("");
        String nickName=getHiddenNickName(liveUser);
        int[] vips = liveUser.getVip();
        // Converting the formatted result to a String drops any spans it carried before the color
        // span is added.
        String text = TextViewUtil.formatText(this, nickName).toString();
        SpannableString ss = new SpannableString(text);
        // With isGray false no span is set and the text takes the view's color. With true, one
        // span covers the whole text: gray unless vips[0] is nonzero, which gives red.
        if (isGray) {
            int colorId = R.color.theme_text_color_gray;    //灰色
            if (vips == null || vips.length <= 0) {
                colorId = R.color.theme_text_color_gray;    //灰色
            } else {
                if (vips[0] == 0) {
                    colorId = R.color.theme_text_color_gray;    //灰色
                } else {
                    colorId = R.color.ffef4141; //红色
                }
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(colorId));
            ss.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private  String getHiddenNickName(LiveUser liveUser) {
        // Uses the application-level ShowMaster rather than the showMaster field.
        return getShowMaster().getUserNameByHide(liveUser.getUserID().longValue(), liveUser.getNickName(), liveUser.isAnonymous());
    }

    public static LoginManager getLoginMaster(){
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }
}
