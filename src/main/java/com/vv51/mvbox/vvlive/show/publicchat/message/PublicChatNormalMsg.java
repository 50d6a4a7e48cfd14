/*
 * Builds the standard user chat line as one spannable. The line is a chain of optional icons (new
 * user, fans club, wealth, VIP, wealth level, family, titles), then the highlighted sender name,
 * then the emoji-expanded content in the text color. buildMessageText fixes that order, and
 * subclasses change the line by overriding single steps such as getNameLabel, appendContent or
 * appendNameLabel. Icons come from local drawables, from ShowMaster configuration, or from
 * SpanImageLoader, which either returns a cached span or loads one asynchronously and reports it
 * through a callback. Each icon is skipped when its source data is missing.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.LevelDrawables;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.master.pay.PayUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.FansGroupInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfigUserTitleRsp;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.vv51.mvbox.R;

import helper.SpanImageLoader;

import java.util.List;

import logging.Logger;

import icon.FansClubDrawable;
import icon.IconSpan;

import publicchat.PublicChatBaseMsg;

public class PublicChatNormalMsg extends PublicChatBaseMsg {
    protected static final Logger logger = Logger.forClass(PublicChatNormalMsg.class);
    public short wealthLevelId;
    public List<Integer> titleIds;
    public String nickname;
    public int level;
    public long userId;
    public List<Integer> vipLevels;
    public short showLevel;
    public List<Integer> badgeIds;
    public String sourceText;
    public int familyId;
    public int richLevel;
    /**
     * Read from context resources during field initialization, which runs after the base
     * constructor, so context must already be set by then. Both wealth icons use this size.
     */
    private final int iconWidth = context.getResources().getDimensionPixelOffset(R.dimen.public_message_wealth_icon_width);
    private final int iconHeight = context.getResources().getDimensionPixelOffset(R.dimen.public_message_wealth_icon_height);

    public boolean showFansClub;
    public int fansLevel;
    public int fansShowType;

    public PublicChatNormalMsg(Context context) {
        super(1, context);
    }

    public PublicChatNormalMsg(int viewType, Context context) {
        super(viewType, context);
    }

    private void appendNewPeopleIcon(SpannableStringBuilder builder) {
        // newPeople comes from the base class. The icon keeps its intrinsic size and is followed
        // by an extra space.
        if (newPeople) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.ui_live_label_newpeople_nor);
            SpannableString iconString = new SpannableString(" ");
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            iconString.setSpan(new IconSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(iconString).append(" ");
        }
    }

    private ShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    private void appendWealthIcon(SpannableStringBuilder builder) {
        IconSpan wealthIconSpan = createWealthIcon();
        if (wealthIconSpan == null) {
            return;

        }

        // The span covers only the first of the two spaces, leaving the second as spacing after
        // the icon.
        SpannableString userWealthIcon = new SpannableString("  ");
        userWealthIcon.setSpan(wealthIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(userWealthIcon);
    }

    @Override
    public void bindView(TextView textView) {
        // The base binding runs first, then the text is replaced with the fully built line.
        super.bindView(textView);
        textView.setText(buildMessageText(textView));
    }

    protected SpannableStringBuilder buildMessageText(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        appendNewPeopleIcon(builder);
        appendFansClubIcon(builder);
        // The plain wealth icon is shown only for messages flagged to show the fans club.
        if (this.showFansClub) {
            appendWealthIcon(builder);
        }
        appendVipIcons(builder);
        appendWealthLevelIcon(builder);
        appendFamilyIcon(builder, familyId);
        appendTitleIcons(builder);
        // Name and content come last, so every icon sits before the sender name.
        appendNameLabel(builder, textView);

        appendContent(builder, textView);

        return builder;
    }

    /**
     * Returns null when ShowMaster has no title configuration for the id, which makes
     * appendTitleIcons append nothing.
     */
    protected Uri getUserTitleUri(int titleId) {
        GetConfigUserTitleRsp.Config config = getShowMaster().getUserTitleConfigFromId(titleId);
        if (config != null)
            return Uri.parse(config.imgUrl);
        else
            return null;
    }

    protected String getNameLabel() {
        // Colon-terminated label. Subclasses that follow the name with a phrase return the
        // nickname plus a space instead.
        return nickname + "：";
    }

    protected IconSpan createWealthIcon() {
        // Unlike createWealthLevelIcon, this drawable does not depend on wealthLevelId. Both
        // methods return null when no drawable is available, and the caller then skips the icon.
        Drawable richDrawable = LevelDrawables.getWealthDrawable(context);
        if (richDrawable == null) {
            return null;
        }
        richDrawable.setBounds(0, 0, iconWidth, iconHeight);

        return new IconSpan(richDrawable);
    }

    protected IconSpan createWealthLevelIcon() {
        Drawable richDrawable = LevelDrawables.getWealthLevelDrawable(context, wealthLevelId);
        if (richDrawable == null) {
            return null;
        }
        richDrawable.setBounds(0, 0, iconWidth, iconHeight);

        return new IconSpan(richDrawable);
    }

    protected void appendContent(SpannableStringBuilder builder, TextView contentView) {
        SpannableString contentMsg = new SpannableString(this.content);
        applyEmojis(this.context, contentMsg, getEmojiSize(), contentView);
        contentMsg.setSpan(new ForegroundColorSpan(this.textColor), 0, this.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentMsg);
    }

    public void appendFamilyIcon(SpannableStringBuilder builder, int familyId) {
        if (familyId == 0) {
            return;
        }

        // Id 101, like 0, produces no icon. The URL is the family id placed between a prefix and a
        // suffix taken from ClipboardHelper.
        if (familyId != 0 && familyId != 101) {
            String url = ClipboardHelper.getFamilyIconUrlPrefix() + familyId + ClipboardHelper.getFamilyIconUrlSuffix();
            final SpannableString span = new SpannableString("  ");
            // The cache lookup is keyed by user and family id with the flag false, while
            // appendVipIcon uses true for VIP levels.
            IconSpan familySpan = SpanImageLoader.getInstance().getCachedSpan(context, userId, familyId, false);
            if (familySpan != null) {
                span.setSpan(familySpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span);
            } else {
                // On a cache miss the load is asynchronous. The callback attaches the loaded span
                // to the local two-space string, or logs the URL when loading produced nothing.
                SpanImageLoader.getInstance().loadSpan(context, userId, url, PayUtils.sign(url), 1, Const.ModeConstants.modeOne, 0.0f, new SpanImageLoader.Callback() {
                    @Override
                    public void onLoaded(IconSpan iconSpan) {
                        if (iconSpan != null) {
                            span.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            logger.error("family span null! url: " + url);
                        }
                    }
                });
                // The two-space string is appended right away in both branches, whether or not the
                // image is available yet.
                builder.append(span);
            }
        }
    }

    protected void appendFansClubIcon(SpannableStringBuilder builder) {
        // All four checks must pass: a nonzero fan level, show type 1 or 2, group info from
        // ShowMaster, and a non-empty group name. Each failure logs and appends nothing.
        if (this.fansLevel == 0){
            logger.warn("setFansClubImageForSpannableStringNew fansLevel：0");
            return;
        }
        if (this.fansShowType != 1 && this.fansShowType != 2){
            logger.warn("setFansClubImageForSpannableStringNew fansShowType： " + this.fansShowType);
            return;
        }

        FansGroupInfo fansGroupInfo = getShowMaster().getFansGroupInfo();
        if (fansGroupInfo == null) {
            logger.error("setFansClubImageForSpannableStringNew fansGroupInfo is null !");
            return;
        }

        String fansGroupName = fansGroupInfo.getFansGroupName();
        if (TextUtils.isEmpty(fansGroupName)){
            logger.error("setFansClubImageForSpannableStringNew fansGroupName： " + fansGroupName);
            return;
        }

        FansClubDrawable drawable = new FansClubDrawable(VVApplication.getApplicationLike(), this.fansShowType, this.fansLevel, fansGroupName);
        // The drawable is built with the application as context and prepared before it is wrapped
        // in a span.
        drawable.prepare();

        IconSpan span = new IconSpan(drawable);
        SpannableString spanStr = new SpannableString("  ");
        spanStr.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanStr);
    }

    protected void appendVipIcons(SpannableStringBuilder builder) {
        if (this.vipLevels == null || this.vipLevels.size() == 0) {
            return;
        }

        // 取列表中最后一个落在 301~307 且不为 201 的等级
        int vipLevel = -1;
        // Later matches overwrite earlier ones, so [305, 201, 302, 410] ends with 302. If nothing
        // falls in range, vipLevel stays -1 and no icon is added.
        for (Integer l : this.vipLevels) {
            if (l != 201) {
                if (301 <= l && l <= 307) {
                    vipLevel = l;
                }
            }
        }

        if (301 <= vipLevel && vipLevel <= 307) {
            appendVipIcon(builder, vipLevel);
        }
    }

    public void appendNameLabel(SpannableStringBuilder builder, TextView contentView) {
        // The label is expanded for emojis first, then the highlight span is set over its full
        // length. INCLUSIVE_INCLUSIVE lets the span grow if text is inserted at its edges.
        SpannableString namePart = new SpannableString(getNameLabel());
        applyEmojis(this.context, namePart, getEmojiSize(), contentView);
        namePart.setSpan(new ForegroundColorSpan(this.highlightColor), 0, getNameLabel().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(namePart);
    }

    public void appendTitleIcons(SpannableStringBuilder builder) {
        // Null or empty lists append nothing.
        if (this.titleIds == null || this.titleIds.size() <= 0) {
            return;
        }

        SpannableStringBuilder firstBuilder = new SpannableStringBuilder();
        for(int index =0; index < this.titleIds.size(); index++){
            logger.debug("setTitleImageForSpannableString");
            final Uri uri = getUserTitleUri(this.titleIds.get(index));
            // One title without configuration aborts the whole method, so none of the collected
            // spaces reach the builder.
            if (uri == null) {
                logger.error("uri null, index: " + this.titleIds.get(index));
                return;
            }

            // Each resolved title adds two spaces to the temporary builder, which is appended only
            // after every id has been checked.
            firstBuilder.append("  ");
        }

        builder.append(firstBuilder);
    }

    public void appendVipIcon(SpannableStringBuilder builder, int vipLevel) {
        // Level 0 adds nothing. appendVipIcons only passes levels from 301 to 307.
        if (vipLevel == 0) {
            return;
        }

        final SpannableString span = new SpannableString("  ");
        String url = ClipboardHelper.getVipIconUrl(vipLevel);
        // A cached span is used directly. Otherwise the icon URL is loaded asynchronously, and the
        // callback attaches the span to the local string or logs the URL.
        IconSpan userVipSpan = SpanImageLoader.getInstance().getCachedSpan(context, userId, vipLevel, true);
        if (userVipSpan != null) {
            span.setSpan(userVipSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpanImageLoader.getInstance().loadSpan(context, userId, url, PayUtils.sign(url), 1, Const.ModeConstants.modeZero, 0.0f, new SpanImageLoader.Callback() {
                @Override
                public void onLoaded(IconSpan iconSpan) {
                    if (iconSpan != null) {
                        span.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        logger.error("vip span null! url: " + url);
                    }
                }
            });
        }
        // Appended in both cases, so the line always holds the two characters for the VIP icon.
        builder.append(span);
    }

    protected void appendWealthLevelIcon(SpannableStringBuilder builder) {
        // No icon is added when LevelDrawables has no drawable for wealthLevelId.
        IconSpan iconSpan = createWealthLevelIcon();
        if (iconSpan == null) {
            return;
        }

        SpannableString levelIcon = new SpannableString("  ");
        levelIcon.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(levelIcon);
    }
}
