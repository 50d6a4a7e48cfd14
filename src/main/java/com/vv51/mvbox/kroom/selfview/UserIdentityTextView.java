/*
 * Shows a row of identity badges for a KRoomUser, drawn as image spans over placeholder text in
 * one shared SpannableStringBuilder. Each setUserIdentity call goes through applyIdentity, which
 * clears the row and appends badges in an order chosen by a type code. Vest titles (map key "3")
 * and the noble title (key "2") may need an image download first. The download callback calls
 * setUserIdentity again with the stored identityType, so the whole row is rebuilt once the images
 * are cached. Badge sizes come from resources in the constructor and two of them can be changed
 * later by setters.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.TitleConfig;
import com.vv51.mvbox.kroom.master.pay.ImageKeys;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.repository.entities.KRoomConfigTitleBean;
import com.vv51.mvbox.util.LevelDrawables;
import com.vv51.mvbox.util.SingerDrawables;

import span.CenteredImageSpan;

import logging.Logger;

import java.util.List;

import labels.GenderDrawables;
import identity.TitleIdentityLoader;

public class UserIdentityTextView extends AppCompatTextView {
    private Logger log = Logger.create(getClass());
    private boolean identityReady;
    /**
     * Held in fields rather than locals because download callbacks raise loadedTitleCount after
     * loadVestTitles has returned. The rebuild fires when loadedTitleCount equals titleCount.
     */
    private int titleCount;
    private TitleConfig titleConfig;
    private int loadedTitleCount;
    /**
     * Stops a second noble image download from starting while one is pending. Both the download
     * callback and applyIdentity clear it.
     */
    private boolean nobleLoading;
    private final String nobleKey = "nobleorvip";
    /**
     * Type code of the last applied layout. Callbacks pass it back to setUserIdentity so that a
     * rebuild after a download keeps the same layout. It starts at 9, the same type
     * setUserIdentity(KRoomUser) uses.
     */
    private short identityType = 9;
    private SpannableStringBuilder identityBuilder = new SpannableStringBuilder();

    public UserIdentityTextView(Context context) {
        this(context, null);
    }

    public UserIdentityTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIdentityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default badge sizes in pixels. setVestSize and setUserLevelHeight can override two of
        // them, which affects only spans appended after the change.
        emojiSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
        vestSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_family_size);
        wealthWidth = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_userlevel_width);
        userLevelHeight = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_userlevel_height);
        singerHoriWidth = context.getResources().getDimensionPixelOffset(R.dimen.singer_level_hori_width);
        singerHoriHeight = context.getResources().getDimensionPixelOffset(R.dimen.singer_level_hori_height);
        titleConfig = (TitleConfig) VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ConfigEngine.class).getConfig(100);
    }

    private boolean hasNobleTitle(KRoomUser user) {
        // True only when the user has a title map and that map contains the noble key "2".
        return user.getUserTitleCodeList() != null && (user.getUserTitleCodeList() == null || user.getUserTitleCodeList().containsKey("2"));
    }

    private boolean loadVestTitles(KRoomUser user) {
        // 已经装扮
        if (identityReady) {
            return true;
        }
        // With no title map, or no "3" key in it, the user has no vest titles and there is nothing
        // to load.
        if (user.getUserTitleCodeList() == null || (user.getUserTitleCodeList() != null && !user.getUserTitleCodeList().containsKey("3"))) {
            return false;
        }

        // Stays true only if every configured title image is already in the memory cache. A true
        // return lets the caller append the vest spans right away.
        boolean loadAllInMem = true;
        // 需要装扮
        loadedTitleCount = 0;
        titleCount = 0;
        List<Long> titles = user.getUserTitleCodeList().get("3");
        if (titles != null && titles.size() > 0) {
            titleCount = titles.size();
            for (final Long titleId : titles) {
                KRoomConfigTitleBean title = titleConfig.getTitleById(titleId);
                // Titles unknown to the config are skipped and counted as loaded.
                if (title == null) {
                    ++loadedTitleCount;
                    if (loadedTitleCount == titleCount) {
                        identityReady = true;
                        // A rebuild here is needed only when an earlier title had to be
                        // downloaded. When all images were cached, the true return already lets
                        // the caller draw the vests.
                        if (!loadAllInMem) {
                            setUserIdentity(identityType, user);
                        }
                    }
                    continue;
                }
                final String url = title.getTitleImg();
                String key = ImageKeys.forUrl(url);
                // On a cache miss an async download starts. Its callback counts the title, and on
                // the last one it rebuilds the whole view through setUserIdentity, by which point
                // the images are in the cache.
                if (TitleIdentityLoader.getInstance().getMemoryCache(getContext(), key, user.getUserID(), url) == null) {
                    loadAllInMem = false;
                    TitleIdentityLoader.getInstance().download(getContext(), user.getUserID(), url, key, 1, new TitleIdentityLoader.LoadCallback() {
                        @Override
                        public void onLoaded() {
                            ++loadedTitleCount;
                            if (loadedTitleCount == titleCount) {
                                identityReady = true;
                                setUserIdentity(identityType, user);
                            }
                        }
                    });
                } else {
                    ++loadedTitleCount;
                    if (loadedTitleCount == titleCount) {
                        identityReady = true;
                        if (!loadAllInMem) {
                            setUserIdentity(identityType, user);
                        }
                    }
                }
            }
        } else {
            return false;
        }
        // Example: with three titles where the first is cached, the second is unknown to the
        // config and the third is not cached, the count reaches 2 and loadAllInMem becomes false.
        // The method returns false, and no vests show until the third download's callback brings
        // the count to 3 and triggers a rebuild.
        return loadAllInMem;
    }

    private void appendDrawableSpan(Drawable identityDrawable, String span, int imgW, int imgH) {
        // The bounds set the drawn size in pixels and the span covers the whole placeholder word.
        // A space follows each badge as a separator. The text is set again after every badge so
        // the view shows the row as it grows.
        identityDrawable.setBounds(0, 0, imgW, imgH);
        CenteredImageSpan imageSpan = new CenteredImageSpan(identityDrawable);
        SpannableString spannableString = new SpannableString(span);
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        identityBuilder.append(spannableString);
        identityBuilder.append(" ");
        setText(new SpannableString(identityBuilder));
    }

    private void applyIdentity(short type, KRoomUser user) {
        if (user == null) {
            return;
        }
        identityType = type;
        // Clearing the text and spans, then resetting identityReady and nobleLoading, makes every
        // call a full rebuild rather than an append.
        identityBuilder.clear();
        identityBuilder.clearSpans();
        setText(identityBuilder);
        identityReady = false;
        nobleLoading = false;
        // Each type code picks its badges and their order; for type 10 the wealth badge comes
        // after the vests. A code other than 2, 6, 8, 9 or 10 leaves the view empty.
        if (type == 2) {
            setGenderSpan(user);
            setSingerSpan(user);
            setWealthSpan(user);
            if (loadVestTitles(user)) {
                setVestSpan(user);
            }
        }
        if (type == 6) {
            setGenderSpan(user);
            setNobleOrVipSpan(user);
        }
        if (type == 8) {
            setSingerHorizontalSpan(user);
            setWealthSpan(user);
            if (loadVestTitles(user)) {
                setVestSpan(user);
            }
        }
        if (type == 9) {
            // The noble badge is tried only when the user holds a noble title. Vests then show at
            // once only if loadVestTitles found all their images cached.
            if (hasNobleTitle(user)) {
                setNobleOrVipSpan(user);
            }
            if (loadVestTitles(user)) {
                setVestSpan(user);
            }
        }
        if (type == 10) {
            if (hasNobleTitle(user)) {
                setNobleOrVipSpan(user);
            }
            if (loadVestTitles(user)) {
                setVestSpan(user);
            }
            setWealthSpan(user);
        }
    }

    /**
     * Works like appendDrawableSpan but takes a ready span, whose size was set by whoever built
     * it.
     */
    private void appendImageSpan(CenteredImageSpan imageSpan, String span) {
        SpannableString spannableString = new SpannableString(span);
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        identityBuilder.append(spannableString);
        identityBuilder.append(" ");
        setText(new SpannableString(identityBuilder));
    }

    private void setGenderSpan(KRoomUser user) {
        Drawable genderIdentify = null;
        if ((genderIdentify = GenderDrawables.getGenderDrawable(getContext(), user.getGender())) != null) {
            // The gender badge is square, with both sides set to the user level height.
            appendDrawableSpan(genderIdentify, "gender", userLevelHeight, userLevelHeight);
        }
    }

    /**
     * 设置贵族或会员标识
     */
    private void setNobleOrVipSpan(KRoomUser user) {
        boolean nobleOrvip = false;
        if (user.getUserTitleCodeList() != null && (user.getUserTitleCodeList() == null || user.getUserTitleCodeList().containsKey("2"))) {
            nobleOrvip = true;
        }
        if (nobleOrvip) {
            // A null span means the noble image is not available yet, so a single download starts
            // and its callback rebuilds the row with the stored type.
            CenteredImageSpan imageSpan = LevelDrawables.getNobleSpan(getNobleTitleImg(user), userLevelHeight);
            if (imageSpan != null) {
                appendImageSpan(imageSpan, nobleKey);
            } else {
                if (nobleLoading) {
                    return;
                }
                nobleLoading = true;
                final String imgUrl = getNobleTitleImg(user);
                TitleIdentityLoader.getInstance().download(getContext(), user.getUserID(), imgUrl, ImageKeys.forUrl(imgUrl), 1, new TitleIdentityLoader.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        nobleLoading = false;
                        log.error("downIdentityDrawable url " + imgUrl);
                        setUserIdentity(identityType, user);
                    }
                });
            }
        }
    }

    private void setSingerHorizontalSpan(KRoomUser user) {
        // The horizontal singer badge has its own width and height, unlike the square badge in
        // setSingerSpan.
        Drawable identifyDrawable = SingerDrawables.getHorizontalDrawable(getContext(), user.getSingerLevel());
        if (identifyDrawable != null) {
            appendDrawableSpan(identifyDrawable, "singer", singerHoriWidth, singerHoriHeight);
        }
    }

    private void setSingerSpan(KRoomUser user) {
        Drawable identifyDrawable = SingerDrawables.getDrawable(getContext(), user.getSingerLevel());
        if (identifyDrawable != null) {
            appendDrawableSpan(identifyDrawable, "singer", emojiSize, emojiSize);
        }
    }

    private void setWealthSpan(KRoomUser user) {
        // A wealth level of zero or below shows no wealth badge.
        if (user.getWealthLevel() <= 0) {
            return;
        }
        Drawable identifyDrawable = LevelDrawables.getWealthDrawable(getContext(), user.getWealthLevel());
        if (identifyDrawable != null) {
            appendDrawableSpan(identifyDrawable, "wealth", wealthWidth, userLevelHeight);
        }
    }

    /**
     * Uses layout type 9: the noble badge, then the vest titles.
     */
    public void setUserIdentity(KRoomUser user) {
        if (user == null) {
            return;
        }
        applyIdentity((short) 9, user);
    }

    public void setUserIdentity(short type, KRoomUser user) {
        if (user == null) {
            return;
        }
        applyIdentity(type, user);
    }

    public String getNobleTitleImg(KRoomUser user) {
        // Only the first noble title id is used. The path stays empty when there is no noble
        // entry, the list is empty, or the config does not know the id.
        String nobleImgPath = "";
        if (user.getUserTitleCodeList() != null && (user.getUserTitleCodeList() == null || user.getUserTitleCodeList().containsKey("2"))) {
            List<Long> noble = user.getUserTitleCodeList().get("2");
            if (noble != null && !noble.isEmpty()) {
                Long nobleIdentityId = noble.get(0);
                KRoomConfigTitleBean title = titleConfig.getTitleById(nobleIdentityId);
                if (title != null) {
                    nobleImgPath = title.getTitleImg();
                }
            }
        }
        return nobleImgPath;
    }

    public void setVestSpan(KRoomUser user) {
        if (user.getUserTitleCodeList() == null || (user.getUserTitleCodeList() != null && !user.getUserTitleCodeList().containsKey("3"))) {
            return;
        }
        List<Long> titles = user.getUserTitleCodeList().get("3");
        if (titles != null && titles.size() > 0) {
            for (Long titleId : titles) {
                KRoomConfigTitleBean title = titleConfig.getTitleById(titleId);
                if (title == null) {
                    continue;
                }
                String url = title.getTitleImg();
                // A title whose image is not cached yet gives null and is skipped; loadVestTitles
                // is what gets these images downloaded first.
                Drawable drawable = TitleIdentityLoader.getInstance().getDrawable(getContext(), ImageKeys.forUrl(url), user.getUserID(), url);
                if (drawable != null) {
                    // The width keeps the drawable's aspect ratio at height vestSize. For example,
                    // with vestSize 40 and a 60x20 image, 40 / 20 * 60 gives a width of 120.
                    appendDrawableSpan(drawable, "vest", (int) (vestSize * 1.0f / drawable.getMinimumHeight() * drawable.getMinimumWidth()), vestSize);
                }
            }
        }
    }

    // ----------------------------------------------------dimens
    private int emojiSize = 0;
    private int vestSize = 0;
    private int wealthWidth = 0;
    private int userLevelHeight = 0;
    private int singerHoriWidth = 0;
    private int singerHoriHeight = 0;

    /**
     * Does not redraw; the new size applies only to spans appended later, so call it before
     * setUserIdentity.
     */
    public void setVestSize(int vestSize) {
        this.vestSize = vestSize;
    }

    public void setUserLevelHeight(int userLevelHeight) {
        this.userLevelHeight = userLevelHeight;
    }
}
