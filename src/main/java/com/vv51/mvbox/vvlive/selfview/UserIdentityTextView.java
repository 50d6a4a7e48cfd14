/*
 * Builds a row of small label images (gender, singer level, wealth level, VIP or noble, family,
 * mic area) inside a TextView, with the set and order picked by a numeric identity type. Each
 * setUserIdentity call clears the shared spannable builder and runs one per-type sequence in
 * applyIdentity. Each label setter there looks up a drawable, sizes it and appends it as a
 * centered image span, then gives the view a copy of the builder. Noble and family labels may need
 * a download first. Their callbacks check that the view still holds the same user ID, then either
 * rebuild the whole text (noble) or add only the family label onto what is shown.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.LevelDrawables;
import com.vv51.mvbox.util.SingerDrawables;
import com.vv51.mvbox.vvlive.master.pay.PayKeyUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;

import labels.GenderDrawables;
import labels.LabelDrawableManager;

import span.CenteredImageSpan;

/**
 * 显示身份信息的TextView
 */
public class UserIdentityTextView extends AppCompatTextView {

    private logging.Logger log = logging.Logger.getLogger(getClass());

    /**
     * Default type used by setUserIdentity(LiveUser). The noble download callback reads this field
     * at callback time when it rebuilds, so it follows the latest type set.
     */
    private short identityType = 4;
    /**
     * Builder shared by every label setter; each one appends to it and then hands the view a copy,
     * so the view never holds this mutable builder itself.
     */
    private SpannableStringBuilder identityText = new SpannableStringBuilder();//身份资料
    /**
     * Pixel sizes read from dimension resources in the constructor: emojiSize squares the singer
     * and noble labels, userLevelWidth/userLevelHeight size the wealth label, and userLevelHeight
     * alone squares the gender and VIP labels.
     */
    private int emojiSize = 0;
    /**
     * Height of the family label; its width is derived from the drawable's aspect ratio in
     * setVestSpan. setVestSize and setUserLevelHeight only affect labels built after they are
     * called.
     */
    private int vestSize = 0;
    private int userLevelWidth = 0;
    private int userLevelHeight = 0;
    private int singerHorizontalWidth = 0;
    private int singerHorizontalHeight = 0;

    private int micType; // 是否是多人连麦表演区 0-发言区 1-表演区
    private final int micWidth;
    private final int micHeight;
    /**
     * User from the last applyIdentity call; download callbacks compare its user ID with the user
     * they were started for, so a result for a user no longer shown is dropped.
     */
    private LiveUser liveUser;

    /**
     * Set by download callbacks; both are cleared at the start of applyIdentity, and vestLoaded
     * also in applyIdentityForAtt.
     */
    private boolean vestLoaded;
    private boolean nobleLoaded;

    public UserIdentityTextView(Context context) {
        this(context, null);
    }

    public UserIdentityTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIdentityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emojiSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
        vestSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_family_size);
        userLevelWidth = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_userlevel_width);
        userLevelHeight = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_userlevel_height);
        singerHorizontalWidth = context.getResources().getDimensionPixelOffset(R.dimen.singer_level_hori_width);
        singerHorizontalHeight = context.getResources().getDimensionPixelOffset(R.dimen.singer_level_hori_height);
        micWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_43);
        micHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
    }

    /**
     * The family text wraps the family number in the prefix and suffix from ClipboardHelper and
     * serves as the label text and key source for lookup and download. A family of 0 yields an
     * empty string.
     */
    private String getFamilyText(LiveUser liveUser) {
        String familyText;
        if (liveUser.getFamily() != 0) {
            familyText = ClipboardHelper.getFamilyPrefix() + liveUser.getFamily() + ClipboardHelper.getFamilySuffix();
        } else {
            familyText = "";
        }
        return familyText;
    }

    private boolean isPerformanceMic() {
        return micType == 1;
    }

    /**
     * Returns true when the noble label can be drawn now (flag already set, or drawable found by
     * findDrawable), and false after starting a download. On false the caller skips the label and
     * the callback later redraws the whole row.
     */
    private boolean ensureNobleDrawable(final LiveUser liveUser, int vipType) {
        if (nobleLoaded) {
            return true;
        }
        String text = ClipboardHelper.getNobleText(vipType);
        Drawable nobleDrawable = LabelDrawableManager.getInstance().findDrawable(getContext(), PayKeyUtil.getKey(text), liveUser.getUserIDv(), text);
        if (nobleDrawable != null) {
            return true;
        }

        // 未缓存时先下载, 完成后重新设置身份信息
        LabelDrawableManager.getInstance().downloadDrawable(getContext(), liveUser.getUserIDv(), text, PayKeyUtil.getKey(text), 1, new LabelDrawableManager.Callback() {
            @Override
            public void onLoaded() {
                // The noble label sits between other labels, so the whole text is rebuilt with the
                // current identity type instead of appending. The rebuild resets nobleLoaded and
                // looks the drawable up again through findDrawable. It happens only if the stored
                // user still has the same ID.
                if (UserIdentityTextView.this.liveUser != null && UserIdentityTextView.this.liveUser.getUserID().equals(liveUser.getUserID())) {
                    nobleLoaded = true;
                    setUserIdentity(identityType, liveUser);
                }
            }
        });
        return false;
    }

    /**
     * Same contract as ensureNobleDrawable, for the family label. Family 0 and 101 return true
     * without lookup or download, leaving setVestSpan to draw only if getDrawable returns a
     * drawable.
     */
    private boolean ensureVestDrawable(final LiveUser liveUser) {
        if (liveUser.getFamily() == 0 || 101 == liveUser.getFamily()) {
            return true;
        }

        if (vestLoaded) {
            return true;
        }

        final String familyText = getFamilyText(liveUser);
        Drawable vestDrawable = LabelDrawableManager.getInstance().findDrawable(getContext(), PayKeyUtil.getKey(familyText), liveUser.getUserIDv(), familyText);
        if (vestDrawable != null) {
            return true;
        }

        // 未缓存时先下载, 完成后仅在仍是同一用户时补上家族标识
        LabelDrawableManager.getInstance().downloadDrawable(getContext(), liveUser.getUserIDv(), familyText, PayKeyUtil.getKey(familyText), 1, new LabelDrawableManager.Callback() {
            @Override
            public void onLoaded() {
                // The flag is set even when the user has changed since the download began. Only
                // the append is guarded by the user check. setVestSpan then adds the label onto
                // the text already shown instead of rebuilding, and for type 12 it prepends, so
                // the family label still comes first.
                vestLoaded = true;
                if (liveUser != null && UserIdentityTextView.this.liveUser != null && UserIdentityTextView.this.liveUser.getUserID().equals(liveUser.getUserID())) {
                    setVestSpan(liveUser);
                }
            }
        });
        return false;
    }

    /**
     * Each label is its type word fully covered by a CenteredImageSpan, so the word itself is not
     * seen, followed by a plain space as a separator.
     */
    private void appendSpan(Drawable image, String type, int width, int height) {
        image.setBounds(0, 0, width, height);
        CenteredImageSpan imageSpan = new CenteredImageSpan(image);
        SpannableString span = new SpannableString(type);
        span.setSpan(imageSpan, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        identityText.append(span);
        identityText.append(" ");
        // The new SpannableString is a snapshot; later appends to identityText show only after the
        // next setText.
        setText(new SpannableString(identityText));
    }

    /**
     * Puts a label before existing content. With an empty builder it appends into the same
     * builder; otherwise it starts a fresh builder, adds the label and space, then appends the old
     * builder with its spans. Example: shown "wealth " becomes "vest wealth ".
     */
    private void prependSpan(Drawable image, String type, int width, int height) {
        boolean rebuildText = identityText.length() > 0;
        SpannableStringBuilder oldIdentityText = identityText;
        image.setBounds(0, 0, width, height);
        CenteredImageSpan imageSpan = new CenteredImageSpan(image);
        SpannableString span = new SpannableString(type);
        span.setSpan(imageSpan, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (rebuildText) {
            identityText = new SpannableStringBuilder();
        }
        identityText.append(span);
        identityText.append(" ");
        if (rebuildText) {
            identityText.append(oldIdentityText);
        }
        setText(new SpannableString(identityText));
    }

    private void applyIdentity(short identityType, final LiveUser liveUser) {
        this.liveUser = liveUser;
        if (liveUser == null) {
            return;
        }

        this.identityType = identityType;
        // Clearing text and both flags before building keeps labels and load state from a previous
        // user out of the new row.
        identityText.clear();
        identityText.clearSpans();
        setText(identityText);
        vestLoaded = false;
        nobleLoaded = false;

        // The type checks are separate ifs, and inside a block the call order is the left-to-right
        // label order because every setter appends. A type with no block here leaves the view
        // empty.
        if (identityType == 0) {
            // 性别
            setGenderSpan(liveUser);
            // 财富
            setWealthSpan(liveUser);
        }
        if (identityType == 1) {
            // 作者
            setSingerSpan(liveUser);
            // 财富
            setWealthSpan(liveUser);
        }
        if (identityType == 2) {
            // 性别
            setGenderSpan(liveUser);
            // 作者
            setSingerSpan(liveUser);
            // 财富
            setWealthSpan(liveUser);
            if (ensureVestDrawable(liveUser)) {
                // 家族
                setVestSpan(liveUser);
            }
        }
        if (identityType == 3) {
            // 性别
            setGenderSpan(liveUser);
            // vip
            setVipSpan(liveUser);
            // 作者
            setSingerSpan(liveUser);
            // 财富
            setWealthSpan(liveUser);
            if (ensureVestDrawable(liveUser)) {
                // 家族
                setVestSpan(liveUser);
            }
        }
        if (identityType == 4) {
            // 作者
            setSingerSpan(liveUser);
            // 财富
            setWealthSpan(liveUser);
            if (ensureVestDrawable(liveUser)) {
                // 家族
                setVestSpan(liveUser);
            }
        }
        if (identityType == 5) {
            // 财富
            setWealthSpan(liveUser);
            // vip or noble
            setNobleOrVipSpan(liveUser);
            if (ensureVestDrawable(liveUser)) {
                // 家族
                setVestSpan(liveUser);
            }
        }
        if (identityType == 6) {
            // 性别
            setGenderSpan(liveUser);
            // vip or noble
            setNobleOrVipSpan(liveUser);
            if (ensureVestDrawable(liveUser)) {
                // 家族
                setVestSpan(liveUser);
            }
        }
        if (identityType == 7) {
            // 性别
            setGenderSpan(liveUser);
            // 财富
            setWealthSpan(liveUser);
            // vip or noble
            setNobleOrVipSpan(liveUser);
        }
        if (identityType == 8) {
            // 作者, 横排
            setSingerHorizontalSpan(liveUser);
            // 财富
            setWealthSpan(liveUser);
        }
        if (identityType == 9) {
            // 财富
            setWealthSpan(liveUser);
            if (ensureVestDrawable(liveUser)) {
                //家族
                setVestSpan(liveUser);
            }
        }
        if (identityType == 11) {
            // 性别
            setGenderSpan(liveUser);
        }
        if (identityType == 10) {
            // 财富
            setWealthSpan(liveUser);
            if (ensureVestDrawable(liveUser)) {
                // 家族
                setVestSpan(liveUser);
            }
            // Added after the family label; read micType, so setMicType must be called before this
            // build.
            setMicTypeSpan();
        }
        // Family is checked before wealth so a cached family label is appended first. When it
        // arrives later by download, setVestSpan prepends it for this type to keep the same order.
        if (identityType == 12) {
            // 家族
            if (ensureVestDrawable(liveUser)) {
                setVestSpan(liveUser);
            }
            // 财富
            setWealthSpan(liveUser);
        }
        if (identityType == 13) {
            setVipSpan(liveUser);
            if (ensureVestDrawable(liveUser)) {
                //家族
                setVestSpan(liveUser);
            }
        }
    }

    /**
     * Variant for SpaceUser data. Only type 1 adds labels; any other type just clears the text. It
     * does not store a user or reset nobleLoaded.
     */
    private void applyIdentityForAtt(short identityType, SpaceUser user) {
        if (user == null) {
            return;
        }

        this.identityType = identityType;
        identityText.clear();
        identityText.clearSpans();
        setText(identityText);
        vestLoaded = false;

        if (identityType == 1) {
            // 作者
            setSingerSpanForAtt(user);
            // 财富
            setWealthSpanForAtt(user);
        }
    }

    public void setMicType(int microType) {
        this.micType = microType;
    }

    public void setVestSize(int vestSize) {
        this.vestSize = vestSize;
    }

    public void setUserLevelHeight(int userLevelHeight) {
        this.userLevelHeight = userLevelHeight;
    }

    public void setUserIdentity(LiveUser liveUser) {
        if (liveUser == null) {
            return;
        }
        applyIdentity((short) 4, liveUser);
    }

    public void setUserIdentity(short userIdentity, LiveUser liveUser) {
        if (liveUser == null) {
            return;
        }
        applyIdentity(userIdentity, liveUser);
    }

    public void setUserIdentity(short userIdentity, SpaceUser user) {
        if (user == null) {
            return;
        }
        applyIdentityForAtt(userIdentity, user);
    }


    /**
     * 作者等级
     *
     * @param liveUser
     */
    private void setSingerSpan(LiveUser liveUser) {
        Drawable singerDrawable = SingerDrawables.getDrawable(getContext(), liveUser.getSingerLevel());
        if (singerDrawable != null) {
            appendSpan(singerDrawable, "singer", emojiSize, emojiSize);
        }
    }

    private void setSingerHorizontalSpan(LiveUser liveUser) {
        Drawable singerDrawable = SingerDrawables.getHorizontalDrawable(getContext(), liveUser.getSingerLevel());
        if (singerDrawable != null) {
            appendSpan(singerDrawable, "singer", singerHorizontalWidth, singerHorizontalHeight);
        }
    }

    private void setSingerSpanForAtt(SpaceUser user) {
        Drawable singerDrawable = SingerDrawables.getDrawable(getContext(), user.getLevel_singer());
        if (singerDrawable != null) {
            appendSpan(singerDrawable, "singer", emojiSize, emojiSize);
        }
    }

    /**
     * A micType of 1 picks the performance-area image, and any other value the speech-area image.
     */
    private void setMicTypeSpan() {
        int drawableRes = isPerformanceMic() ?
                R.drawable.ui_live_label_multipersonlianmai_performancearea_nor
                : R.drawable.ui_live_label_multipersonlianmai_speecharea_nor;
        Drawable micDrawable = DrawableUtils.getDrawable(getContext(), drawableRes, false);
        if (micDrawable != null) {
            appendSpan(micDrawable, "micType", micWidth, micHeight);
        }
    }

    private void setVipSpan(LiveUser liveUser) {
        Drawable isMemberDrawable = LevelDrawables.getVipDrawable(getContext(), liveUser.getIsMember());

        if (isMemberDrawable != null) {
            appendSpan(isMemberDrawable, "vip", userLevelHeight, userLevelHeight);
        }
    }

    /**
     * 是否是vip或者贵族
     *
     * @param liveUser
     */
    private void setNobleOrVipSpan(LiveUser liveUser) {
        // Every entry is scanned and a later match overwrites an earlier one. A noble code in
        // 301..307 wins over 201. Example: {201, 303} draws noble 303; {201} draws the VIP label;
        // {100} draws nothing.
        int[] vipArray = liveUser.getVip();
        if (vipArray == null || vipArray.length == 0) {
            return;
        }
        int vipLevel = -1;
        int nobleLevel = -1;

        for (int vipType : vipArray) {
            if (vipType == 201) {
                vipLevel = vipType;
            } else if (301 <= vipType && vipType <= 307) {
                nobleLevel = vipType;
            }
        }
        if (301 <= nobleLevel && nobleLevel <= 307) {
            if (ensureNobleDrawable(liveUser, nobleLevel)) {
                setNobleSpan(liveUser, nobleLevel);
            }
        } else if (vipLevel == 201) {
            setVipSpan(liveUser);
        }
    }

    /**
     * Reached only after ensureNobleDrawable returned true; it looks the drawable up again with
     * the same text and key.
     */
    private void setNobleSpan(LiveUser liveUser, int vipType) {
        String nobleText = ClipboardHelper.getNobleText(vipType);
        Drawable nobleDrawable = LabelDrawableManager.getInstance().findDrawable(getContext(), PayKeyUtil.getKey(nobleText), liveUser.getUserIDv(), nobleText);

        if (nobleDrawable != null) {
            appendSpan(nobleDrawable, "nobleorvip", emojiSize, emojiSize);
        }
    }

    /**
     * 财富等级
     *
     * @param liveUser
     */
    private void setWealthSpan(LiveUser liveUser) {
        Drawable userLevelDrawable = LevelDrawables.getWealthDrawable(getContext(), liveUser.getWealthLevel());

        if (userLevelDrawable != null) {
            appendSpan(userLevelDrawable, "wealth", userLevelWidth, userLevelHeight);
        }
    }

    private void setWealthSpanForAtt(SpaceUser user) {
        Drawable userLevelDrawable = LevelDrawables.getWealthDrawable(getContext(), user.getLevel_wealth());
        if (userLevelDrawable != null) {
            appendSpan(userLevelDrawable, "wealth", userLevelWidth, userLevelHeight);
        }
    }

    /**
     * 性别
     *
     * @param liveUser
     */
    private void setGenderSpan(LiveUser liveUser) {
        Drawable sex = GenderDrawables.getGenderDrawable(getContext(), liveUser.getGender());
        if (sex != null) {
            appendSpan(sex, "gender", userLevelHeight, userLevelHeight);
        }
    }

    /**
     * 家族等级
     *
     * @param liveUser
     */
    public void setVestSpan(final LiveUser liveUser) {
        String familyText = getFamilyText(liveUser);
        Drawable vestDrawable = LabelDrawableManager.getInstance().getDrawable(getContext(), PayKeyUtil.getKey(familyText), liveUser.getUserIDv(), familyText);
        if (vestDrawable != null) {
            // Keeps the drawable's aspect ratio at height vestSize. Example: vestSize 30 and a
            // drawable with minimum height 40 and width 120 give 30 / 40 * 120 = 90 px wide.
            int width = (int) ((float) vestSize / 1.0f / vestDrawable.getMinimumHeight() * vestDrawable.getMinimumWidth());
            if (identityType == 12) {
                prependSpan(vestDrawable, "vest", width, vestSize);
            } else {
                appendSpan(vestDrawable, "vest", width, vestSize);
            }
        }
    }
}
