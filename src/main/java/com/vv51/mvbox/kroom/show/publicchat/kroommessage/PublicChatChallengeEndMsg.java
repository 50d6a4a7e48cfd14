/*
 * Builds the public chat line announcing that a mic gift challenge has ended. init fixes the
 * system colour and looks up the KShowMaster service. parse takes the current or the last
 * challenge setting from its gift challenge presenter, then copies the challenger, state, stop
 * flag and top contributor from a ClientNotifyMicChallengeEnd. buildContent joins a state title,
 * the challenger's clickable nickname, a result sentence worded by challenge type, and the top
 * contributor's clickable name when it may be shown. Without a setting, parse fails and
 * buildContent returns an empty line.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

public class PublicChatChallengeEndMsg extends PublicChatNormalMsg {
    private KShowMaster kShowMaster;
    /**
     * Read from the end notify; in state 1 it decides between no text at all (true) and the
     * offline stop text (false).
     */
    private boolean challengeStopped;
    // 1: stopped, 2: failed, 3: succeeded
    private long challengeState;
    private long userId;
    @ColorInt
    private int color;
    private String nickname;
    /**
     * This flag and the contributor id, name and anonymous flag are written only when the notify's
     * challenge info has a top contributor.
     */
    private boolean hasMaxContributor;
    private long maxContributorId;
    private String maxContributorName;
    /**
     * True when the contributor carries anonymous info and the logged-in user is neither the
     * challenger nor the contributor; it hides the contributor's name.
     */
    private boolean anonymous;
    /**
     * Setting captured at parse time; its type picks the wording and its auto-kickout flag picks
     * the failure text.
     */
    private MessageCommonMessages.MicChallengeSetting setting;

    public PublicChatChallengeEndMsg(Context context) {
        super(22, context);
    }

    @Override
    protected void init() {
        super.init();
        int id = R.color.k_show_public_chat_system;
        setContentColor(id);
        // The resolved colour value is kept for the clickable name spans.
        color = getColor(id);
        // If the service is absent, parse cannot look up a setting and so returns false.
        kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    @Override
    protected SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // No setting means parse failed or never ran, so the line stays empty.
        if (setting == null) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.append(buildPrefix());
        // Name and result are added for failure, for success, and for any end that was not
        // stopped; a stopped end in another state shows only the prefix, which is empty outside
        // states 2 and 3.
        if (challengeState == 2L
                || challengeState == 3L
                || !challengeStopped) {
            spannableStringBuilder.append(buildNicknameSpan());
            spannableStringBuilder.append(buildResultSpan());
            spannableStringBuilder.append(buildMaxContributorSpan());
        }
        return spannableStringBuilder;
    }

    @Override
    public <T> boolean parse(int i, T t) {
        // The live setting is preferred, and when there is none the last challenge's setting is
        // used.
        if (kShowMaster != null && kShowMaster.getGiftChallengePresenter() != null) {
            setting = kShowMaster.getGiftChallengePresenter().getChallengeSetting();
            if (setting == null) {
                setting = kShowMaster.getGiftChallengePresenter().getLastChallengeSetting();
            }
        }
        if (setting == null) {
            return false;
        }
        if (t instanceof MessageClientNotifys.ClientNotifyMicChallengeEnd) {
            MessageClientNotifys.ClientNotifyMicChallengeEnd micChallengeEnd = (MessageClientNotifys.ClientNotifyMicChallengeEnd) t;
            // A notify without challenge info is still accepted, but none of the fields below are
            // written.
            if (micChallengeEnd.hasMicChallengeInfo()) {
                challengeStopped = micChallengeEnd.getChallengeStopped();
                userId = micChallengeEnd.getUserInfo().getUserid();
                nickname = micChallengeEnd.getUserInfo().getNickname();
                hasMaxContributor = micChallengeEnd.getMicChallengeInfo().hasMaxContributor();
                if (hasMaxContributor) {
                    maxContributorId = micChallengeEnd.getMicChallengeInfo().getMaxContributor().getUserInfo().getUserid();
                    maxContributorName = micChallengeEnd.getMicChallengeInfo().getMaxContributor().getUserInfo().getNickname();
                    // The name stays visible if the logged-in user is the challenger or the
                    // contributor, or if the contributor has no anonymous info; only other viewers
                    // of an anonymous contributor get anonymous set to true.
                    if (micChallengeEnd.getUserInfo().getUserid() == kShowMaster.getLoginUserID() || maxContributorId == kShowMaster.getLoginUserID() || !micChallengeEnd.getMicChallengeInfo().getMaxContributor().hasAnonymousInfo()) {
                        anonymous = false;
                    } else {
                        anonymous = true;
                    }
                }
                challengeState = micChallengeEnd.getMicChallengeInfo().getState();
                setSenderInfo(micChallengeEnd.getUserInfo());
            }
            return true;
        }
        return false;
    }

    @Override
    protected Spannable buildPrefix() {
        // Titles exist only for failed (2) and succeeded (3); any other state gets an empty
        // prefix.
        if (challengeState == 2L) {
            return createColorSpan(ResourceUtil.getString(R.string.challenge_fail_tip_title) + " ", getContentColor());
        } else if (challengeState == 3L) {
            return createColorSpan(ResourceUtil.getString(R.string.challenge_success_title) + " ", getContentColor());
        }
        return new SpannableString("");
    }

    private Spannable buildNicknameSpan() {
        return buildClickableSpan(nickname, color, userId);
    }

    /**
     * Empty text yields an empty span, so no empty link is made; otherwise a tap anywhere on the
     * text opens the target user's profile through the master's message callback.
     */
    private Spannable buildClickableSpan(String targetText, @ColorInt int targetColor, final long targetUserId) {
        if (StringUtils.isEmpty(targetText)) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(targetText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(targetColor);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                kShowMaster.getIMessageCallBack().openUserInfo(targetUserId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                // Link text is drawn without an underline.
                ds.setUnderlineText(false);
            }

        };
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private String buildTypeText(String text) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }

        String result = "";
        // Type 0 fills the pattern with the flower wording and type 1 with the gift challenge
        // name; any other type returns an empty string, so only the leading space remains.
        if (setting.getType() == 0) {
            result = StringFormatUtil.format(text,
                    ResourceUtil.getString(R.string.gift_challenge_type_xianhua));
        } else if (setting.getType() == 1) {
            result = StringFormatUtil.format(text,
                    ResourceUtil.getString(R.string.gift_challenge_name));
        }
        return result;
    }

    private Spannable buildResultSpan() {
        if (challengeState == 2L) {
            // The auto-kickout setting switches the failure sentence to the variant that mentions
            // mic time.
            String failMessage = setting.getAutoKickout()
                    ? ResourceUtil.getString(R.string.challenge_fail_with_mictime_tip)
                    : ResourceUtil.getString(R.string.challenge_fail_tip);
            return createColorSpan(" " + buildTypeText(failMessage), getContentColor());
        } else if (challengeState == 3L) {
            // With a visible contributor the success wording ends in a space, and
            // buildMaxContributorSpan appends the clickable name after it.
            String successText = hasMaxContributor && !anonymous
                    ? ResourceUtil.getString(R.string.challenge_success_with_contributor) + " "
                    : ResourceUtil.getString(R.string.challenge_success_tip);
            return createColorSpan(" " + buildTypeText(successText), getContentColor());
        } else if (challengeState == 1L
                && !challengeStopped) {
            return createColorSpan(" " + ResourceUtil.getString(R.string.challenge_stop_with_off_line_tip), getContentColor());
        }

        return new SpannableString("");
    }

    private Spannable buildMaxContributorSpan() {
        // The name appears only on success and only for a contributor who is not anonymous.
        if (!hasMaxContributor || anonymous || challengeState != 3L) {
            return new SpannableString("");
        }

        return buildClickableSpan(maxContributorName, color, maxContributorId);
    }

}
