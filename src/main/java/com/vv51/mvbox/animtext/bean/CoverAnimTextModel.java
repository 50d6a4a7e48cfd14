/*
 * Holds the cover text model. It has lyric info plus three optional typefaces: lyric-page title,
 * lyric-page singer and singer. Each typeface falls back to the shared text typeface when it is
 * unset. newInstance runs reset, which installs fresh lyric, location, style and effect objects
 * before fromJson, toJson or cloneSelf dereference them. fromJson and toJson hand the same flat
 * JSON object to each part in turn. cloneSelf copies the lyric info but shares the typeface
 * references.
 */
package com.vv51.mvbox.animtext.bean;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.StringUtils;

public class CoverAnimTextModel extends AnimTextModel {
    private static final long serialVersionUID = 1L;

    private AnimTextLyricInfo mAnimTextLyricInfo;

    private AnimTextTypeface mLyricPageTitleTypeFace;
    private AnimTextTypeface mLyricPageSingerTypeFace;

    private AnimTextTypeface mSingerTypeFace;

    /**
     * Leaves mAnimTextLyricInfo null; newInstance is the factory that also runs reset so the parts
     * exist.
     */
    CoverAnimTextModel() {
    }

    public static CoverAnimTextModel newInstance() {
        CoverAnimTextModel coverAnimTextModel = new CoverAnimTextModel();
        coverAnimTextModel.reset();
        return coverAnimTextModel;
    }

    public AnimTextLyricInfo getAnimTextLyricInfo() {
        return mAnimTextLyricInfo;
    }

    /**
     * A null override means unset, so the base text typeface is returned; the same fallback
     * applies to the two getters below.
     */
    public AnimTextTypeface getLyricPageTitleTypeFace() {
        if (mLyricPageTitleTypeFace == null) {
            return getTextTypeFace();
        }

        return mLyricPageTitleTypeFace;
    }

    public AnimTextTypeface getLyricPageSingerTypeFace() {
        if (mLyricPageSingerTypeFace == null) {
            return getTextTypeFace();
        }

        return mLyricPageSingerTypeFace;
    }

    public AnimTextTypeface getSingerTypeFace() {
        if (mSingerTypeFace == null) {
            return getTextTypeFace();
        }

        return mSingerTypeFace;
    }

    /**
     * 歌词信息是否有效
     */
    public boolean isLyricInfoValid() {
        // Needs both a lyric info object and a lyric string that is neither null nor empty.
        return mAnimTextLyricInfo != null && !StringUtils.isEmpty(mAnimTextLyricInfo.getLyric());
    }

    @Override
    public void reset() {
        // Each part is replaced with a new object rather than cleared in place, so references
        // taken earlier keep their old values; the three typeface overrides are not touched and
        // survive a reset.
        setAnimTextLyricInfo(new AnimTextLyricInfo());
        setLocationInfo(new AnimTextLocationInfo());
        setTextStyle(new AnimTextStyle());
        setAnimTextEffectModel(new AnimTextEffectModel());
        resetStyle();
        setCoverAnimTextModel(null);
    }

    public void setAnimTextLyricInfo(AnimTextLyricInfo animTextLyricInfo) {
        mAnimTextLyricInfo = animTextLyricInfo;
    }

    public void setLyricPageTitleTypeFace(AnimTextTypeface lyricPageTitleTypeFace) {
        mLyricPageTitleTypeFace = lyricPageTitleTypeFace;
    }

    public void setLyricPageSingerTypeFace(AnimTextTypeface lyricPageSingerTypeFace) {
        mLyricPageSingerTypeFace = lyricPageSingerTypeFace;
    }

    public void setSingerTypeFace(AnimTextTypeface singerTypeFace) {
        mSingerTypeFace = singerTypeFace;
    }

    public void fromJson(JSONObject jsonObj) {
        // All parts read from the same flat object, so their keys must not overlap; each getter
        // must already be non-null, as after reset.
        getLocationInfo().fromJson(jsonObj);
        getAnimTextLyricInfo().fromJson(jsonObj);
        getTextStyle().fromJson(jsonObj);
        getAnimTextEffectModel().fromJson(jsonObj);
        getTextTypeFace().fromJson(jsonObj, this);
    }

    public JSONObject toJson(AnimTextModel defaultTextModel) {
        JSONObject jsonObject = new JSONObject();
        getLocationInfo().toJson(jsonObject);
        getAnimTextLyricInfo().toJson(jsonObject);
        getTextStyle().toJson(jsonObject);
        // The effect section is written from defaultTextModel, not from this model, so
        // defaultTextModel must be non-null and this model's own effect is not written.
        defaultTextModel.getAnimTextEffectModel().toJson(jsonObject);
        getTextTypeFace().toJson(jsonObject);
        return jsonObject;
    }

    @Override
    public CoverAnimTextModel cloneSelf() {
        // newInstance runs reset first, so the clone starts with fresh parts that the following
        // steps overwrite.
        CoverAnimTextModel coverAnimTextModel = CoverAnimTextModel.newInstance();
        cloneCommonInfo(coverAnimTextModel);
        // Lyric info is copied into a new object rather than shared, so edits to the clone's lyric
        // go to that separate object.
        AnimTextLyricInfo animTextLyricInfo = new AnimTextLyricInfo();
        animTextLyricInfo.copyFrom(getAnimTextLyricInfo());
        coverAnimTextModel.setAnimTextLyricInfo(animTextLyricInfo);
        // Raw fields are passed rather than the getters, so unset overrides stay null and keep
        // falling back in the clone; set ones are shared references.
        coverAnimTextModel.setLyricPageTitleTypeFace(mLyricPageTitleTypeFace);
        coverAnimTextModel.setLyricPageSingerTypeFace(mLyricPageSingerTypeFace);
        coverAnimTextModel.setSingerTypeFace(mSingerTypeFace);
        coverAnimTextModel.setCoverAnimTextModel(null);
        return coverAnimTextModel;
    }
}
