package com.vv51.mvbox.animtext.bean;

/**
 * An animated text of a work: its style, where it sits, its animation effect and its font. A
 * text made on a cover also keeps the cover's own model (null for the cover's model itself).
 */
public class AnimTextModel {
    private AnimTextStyle textStyle = new AnimTextStyle();
    private AnimTextLocationInfo locationInfo = new AnimTextLocationInfo();
    private AnimTextEffectModel animTextEffectModel = new AnimTextEffectModel();
    private AnimTextTypeface textTypeFace = new AnimTextTypeface();
    private CoverAnimTextModel coverAnimTextModel;

    public AnimTextStyle getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(AnimTextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public AnimTextLocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(AnimTextLocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public AnimTextEffectModel getAnimTextEffectModel() {
        return animTextEffectModel;
    }

    public void setAnimTextEffectModel(AnimTextEffectModel animTextEffectModel) {
        this.animTextEffectModel = animTextEffectModel;
    }

    public AnimTextTypeface getTextTypeFace() {
        return textTypeFace;
    }

    public CoverAnimTextModel getCoverAnimTextModel() {
        return coverAnimTextModel;
    }

    public void setCoverAnimTextModel(CoverAnimTextModel coverAnimTextModel) {
        this.coverAnimTextModel = coverAnimTextModel;
    }

    /** Back to a new text: in the middle, with no style, effect or font of its own. */
    public void reset() {
        setLocationInfo(new AnimTextLocationInfo());
        setTextStyle(new AnimTextStyle());
        setAnimTextEffectModel(new AnimTextEffectModel());
        resetStyle();
    }

    /** The font goes back to the system font. */
    public void resetStyle() {
        textTypeFace = new AnimTextTypeface();
    }

    public AnimTextModel cloneSelf() {
        AnimTextModel model = new AnimTextModel();
        cloneCommonInfo(model);
        model.setCoverAnimTextModel(coverAnimTextModel);
        return model;
    }

    /** Copies the style, place, effect and font into the other model's own objects. */
    protected void cloneCommonInfo(AnimTextModel model) {
        model.textStyle.copyFrom(textStyle);
        model.locationInfo.copyFrom(locationInfo);
        model.animTextEffectModel.copyFrom(animTextEffectModel);
        model.textTypeFace.copyFrom(textTypeFace);
    }
}
