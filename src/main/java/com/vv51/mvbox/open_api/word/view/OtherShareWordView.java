/*
 * Renders a generic share card made of a text line, an optional ID line and a cover image.
 * adapterView drives all of it: it shows a live ID only for share type 19, takes the text from
 * getShareText, and loads the bundle's "image" URL or, when that is empty, a fallback picture
 * chosen by share type. The text is chosen from the bundle's int "type", while the ID row and the
 * fallback image use shareBean.getShareType(), so the two can differ for the same bean. All values
 * come from the bean's Bundle under the keys "title", "title_sub", "image", "type" and
 * "roomShowNo".
 */
package com.vv51.mvbox.open_api.word.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.open_api.word.ShareBean;
import com.vv51.mvbox.util.ParseUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import optional.NullableChain;

import java.util.HashMap;
import java.util.Map;

public class OtherShareWordView extends RelativeLayout implements IShareWordViewHolder<ShareBean> {

    private ImageContentView mOtherImageBsd;
    private TextView mOtherTextTv;
    private TextView mIdTextTv;

    private Map<Integer,Integer> mDrawableMap = new HashMap<>();

    public OtherShareWordView(Context context) {
        super(context);
        init(context, null);
    }

    public OtherShareWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OtherShareWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.item_shareword_othershare, this);
        mOtherTextTv = (TextView) findViewById(R.id.tv_item_share_content_other_text);
        mIdTextTv = (TextView) findViewById(R.id.tv_item_share_id);
        mOtherImageBsd = (ImageContentView) findViewById(R.id.bas_item_share_content_other_image);
        initDrawableMap();
    }

    private void initDrawableMap() {
        mDrawableMap.put(41, R.drawable.co_label_icon_frequency_nor);
        mDrawableMap.put(1, R.drawable.co_label_icon_accompany_nor);
        mDrawableMap.put(6, R.drawable.co_label_icon_accompany_nor);
        mDrawableMap.put(8, R.drawable.co_label_icon_song_nor);
        mDrawableMap.put(4, R.drawable.co_label_icon_song_nor);
        mDrawableMap.put(5, R.drawable.co_label_icon_mv_nor);
        mDrawableMap.put(99991, R.drawable.co_label_icon_mvchorusmv_nor);
        mDrawableMap.put(99990, R.drawable.co_label_icon_chorus_nor);
        mDrawableMap.put(19, R.drawable.co_label_icon_ktvroom_nor);
        mDrawableMap.put(99994, R.drawable.co_label_icon_ktvroom_nor);
        mDrawableMap.put(22, R.drawable.co_label_icon_live_nor);
        mDrawableMap.put(7, R.drawable.co_label_icon_family_nor);
        mDrawableMap.put(21, R.drawable.co_label_icon_interspace_nor);
        mDrawableMap.put(25, R.drawable.co_label_icon_songalbum_nor);
        mDrawableMap.put(37, R.drawable.co_label_icon_articlealbum_nor);
        mDrawableMap.put(42, R.drawable.co_label_icon_videoalbum_nor);
        mDrawableMap.put(33, R.drawable.co_label_icon_article_nor);
        mDrawableMap.put(34, R.drawable.co_label_icon_article_nor);
        mDrawableMap.put(99992, R.drawable.co_label_icon_article_nor);
        mDrawableMap.put(35, R.drawable.co_label_icon_topic_nor);
        mDrawableMap.put(20, R.drawable.co_label_icon_game_nor);
        mDrawableMap.put(26, R.drawable.co_label_icon_web_nor);
        mDrawableMap.put(0, R.drawable.co_label_icon_web_nor);
        mDrawableMap.put(29, R.drawable.co_label_icon_activity_nor);
        mDrawableMap.put(30, R.drawable.co_label_icon_activity_nor);
        mDrawableMap.put(36, R.drawable.co_label_icon_shortvideo_nor);
        mDrawableMap.put(38, R.drawable.co_label_icon_video_nor);
        mDrawableMap.put(39, R.drawable.co_label_icon_video_nor);
        mDrawableMap.put(43, R.drawable.co_label_icon_recitedudan_nor);
        mDrawableMap.put(44, R.drawable.co_label_icon_recitediban_nor);
        mDrawableMap.put(45, R.drawable.ui_message_label_opengroup_sharegroupchat_nor);
        mDrawableMap.put(32, R.drawable.co_label_icon_talk_nor);
        mDrawableMap.put(46, R.drawable.co_label_icon_location_nor);
        mDrawableMap.put(48, R.drawable.co_label_icon_single_nor);
    }

    @Override
    public View adapterView(ShareBean shareBean) {
        // The ID row is shown for type 19 and hidden for every other type, so a reused view does
        // not keep an old ID.
        if(shareBean.getShareType() == 19){
            mIdTextTv.setVisibility(VISIBLE);
            long showNo = getShowNo();
            // The show number of the current room is used first. The bundle's "roomShowNo" string
            // is parsed only when that number is 0, and "0" is the default when the key is
            // missing. Example: with no current room and roomShowNo "1234", the ID row shows 1234
            // in the vv_live_id format.
            if (showNo==0){
                showNo = ParseUtil.parseLong(shareBean.getBundle().getString("roomShowNo","0"));
            }
            mIdTextTv.setText(StringFormatUtil.formatRes(R.string.vv_live_id, showNo));
        } else {
            mIdTextTv.setVisibility(GONE);
        }
        mOtherTextTv.setText(getShareText(shareBean));
        // A non-empty "image" value goes straight to the loader as a URL. An empty value falls
        // through to the placeholder picked by share type.
        if (!StringUtils.isEmpty(shareBean.getBundle().getString("image"))) {
            ImageLoader2.loadImageUrl(mOtherImageBsd, shareBean.getBundle().getString("image"));
        } else {
            showDefaultBackground(shareBean);
        }
        return this;
    }

    // Show number of the current KTV room, 0 when there is none
    private long getShowNo() {
        // Each map step stops at null, so a missing KShowMaster, missing room info or missing show
        // number all end in the 0L default.
        return NullableChain.ofNullable(VVApplication.getApplicationLike().getServiceFactory()
                        .getServiceProvider(KShowMaster.class))
                .map(KShowMaster::getKRoomInfo)
                .map(RoomInfo::getRoomShowNo)
                .orElse(0L);
    }

    /**
     * Chooses the text in two stages. A type-specific helper may produce text first, and if its
     * result is empty the plain "title" is used. getInt returns 0 when "type" is absent, which
     * lands in the default branch and so also ends at "title".
     */
    private String getShareText(ShareBean shareBean) {
        String result = "";
        int type = shareBean.getBundle().getInt("type");
        switch (type) {
            case 32:
                result = getTuWenContent(shareBean);
                break;
            case 99994:
                result = getKRoomGroupName(shareBean);
                break;
            default:
        }
        if (StringUtils.isEmpty(result)) {
            result = shareBean.getBundle().getString("title");
        }

        return result;
    }

    private String getTuWenContent(ShareBean shareBean) {
        // Uses the bundle's "title_sub". When that is empty, the dynamic_share_sutitle string
        // resource is used instead.
        String content = shareBean.getBundle().getString("title_sub");
        if (StringUtils.isEmpty(content)) {
            content = ResourceUtil.getString(R.string.dynamic_share_sutitle);
        }
        return content;
    }

    private String getKRoomGroupName(ShareBean shareBean) {
        String result = "";
        String title = shareBean.getBundle().getString("title");
        // Removes the message_share_group_kroom prefix from the title, leaving only the text after
        // it. Example: if the prefix is 4 characters long and a 10-character title starts with it,
        // substring(4) returns the last 6 characters. A title without that prefix yields "", which
        // makes getShareText fall back to the whole title.
        if (!StringUtils.isEmpty(title)
                && title.startsWith(ResourceUtil.getString(R.string.message_share_group_kroom))) {
            result = title.substring(ResourceUtil.getString(R.string.message_share_group_kroom).length());
        }
        return result;
    }

    private void showDefaultBackground(ShareBean shareBean) {
        // Runs only when no image URL is given. Seven share types have their own placeholder, and
        // every other type, including 19, gets login_head_corner.
        switch (shareBean.getShareType()) {
            case 32:
                ImageLoader2.setImageResource(mOtherImageBsd, R.drawable.co_bg_talk_bg_nor);
                break;
            case 46:
                ImageLoader2.setImageResource(mOtherImageBsd, R.drawable.co_bg_location_bg_nor);
                break;
            case 41:
                ImageLoader2.setImageResource(mOtherImageBsd, R.drawable.co_bg_icon_frequencybg_nor);
                break;
            case 25:
                ImageLoader2.setImageResource(mOtherImageBsd, R.drawable.ui_album_default_songalbum_small);
                break;
            case 37:
                ImageLoader2.setImageResource(mOtherImageBsd, R.drawable.ui_album_default_articlealbum_small);
                break;
            case 42:
                ImageLoader2.setImageResource(mOtherImageBsd, R.drawable.ui_album_default_songalbum_small_nor);
                break;
            case 45:
                ImageLoader2.setImageResource(mOtherImageBsd, R.drawable.icon_group_head_default);
                break;
            default:
                ImageLoader2.setImageResource(mOtherImageBsd, R.drawable.login_head_corner);
                break;

        }
    }

    private boolean notTwoLetterIconShareType(int shareType) {
        return shareType == 99991
                || shareType == 25
                || shareType == 37
                || shareType == 42
                || shareType == 43
                || shareType == 44;
    }

    private int getTextViewWidth() {
        return getMeasuredWidth() - getPaddingLeft() -
                getPaddingRight() - mOtherImageBsd.getMeasuredWidth() -
                mOtherTextTv.getPaddingLeft() - mOtherTextTv.getPaddingRight();
    }

    private int getTextMaxWidth(Drawable iconDrawable, int shareType) {
        TextPaint textPaint = mOtherTextTv.getPaint();
        int maxWidth;
        if (!notTwoLetterIconShareType(shareType)) {
            maxWidth = getTextViewWidth() * 2 - iconDrawable.getIntrinsicWidth() -
                    (int) textPaint.measureText(".........");
        } else {
            maxWidth = getTextViewWidth() * 2 - iconDrawable.getIntrinsicWidth() -
                    (int) textPaint.measureText("......");

        }
        return maxWidth;
    }
}
