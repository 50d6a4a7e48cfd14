/*
 * Holds, as plain settable fields, how an image view should draw its image. Defaults: scale types
 * start at SCALE_TYPE_UNSET, image ids at 0, the actual image at -1, and all four corner flags at
 * true. Several setters are aliases: setScaleType stores the enum's index, setPlaceholder and
 * setCornerRadius forward to the main setters, and the start/end corner setters map onto
 * left/right. Placeholder and failure art can be given both as ids and as drawables; the int and
 * Drawable overloads write separate fields, so one never clears the other.
 */
package oa;

import com.vv51.imageloader.ScaleTypeEnum;

/**
 * How an image view draws its image: scale types (ScaleTypeEnum indexes, -2 when not set),
 * placeholder, failure, overlay and background images (resource ids, 0 when not set), rounding
 * and border. ImageContentView fills it from the ImageHierarchy attributes of its XML.
 */
public class BeautyShapeItem {
    /**
     * Marks a scale type as not set. All five scale-type fields start at this value.
     */
    public static final int SCALE_TYPE_UNSET = -2;

    /**
     * Written by setActualImageScaleType or by setScaleType, which stores a ScaleTypeEnum's index.
     */
    private int actualImageScaleType = SCALE_TYPE_UNSET;
    /**
     * Resource ids here and in the other image fields stay 0 until set.
     */
    private int placeholderImage;
    private int placeholderImageScaleType = SCALE_TYPE_UNSET;
    private int pressedStateOverlayImage;
    private int progressBarImage;
    private int progressBarImageScaleType = SCALE_TYPE_UNSET;
    private int progressBarAutoRotateInterval;
    private int fadeDuration;
    private float viewAspectRatio;
    private int retryImage;
    private int retryImageScaleType = SCALE_TYPE_UNSET;
    private int failureImage;
    private int failureImageScaleType = SCALE_TYPE_UNSET;
    private int backgroundImage;
    private int overlayImage;
    private boolean roundAsCircle;
    private int roundedCornerRadius;
    /**
     * All four corner flags start true, so only corners later set to false differ from the
     * default.
     */
    private boolean roundTopLeft = true;
    private boolean roundTopRight = true;
    private boolean roundBottomLeft = true;
    private boolean roundBottomRight = true;
    private int roundWithOverlayColor;
    private int roundingBorderWidth;
    private int roundingBorderColor;
    private int roundingBorderPadding;
    /** -1: no actual image set (ImageContentView then loads nothing but the placeholder). */
    private int actualImageResource = -1;
    private boolean notUseTransformationPlaceholder;
    /** Placeholder and failure art given as drawables (ImageCircleView's); they win over the ids. */
    private android.graphics.drawable.Drawable placeholderDrawable;
    private android.graphics.drawable.Drawable failureDrawable;

    /**
     * Null unless setPlaceholderImage(Drawable) was called. It is kept apart from the int
     * placeholder id.
     */
    public android.graphics.drawable.Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    /**
     * The Drawable overload writes placeholderDrawable and leaves the id untouched, so an id and a
     * drawable can both be set at once.
     */
    public void setPlaceholderImage(android.graphics.drawable.Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    public android.graphics.drawable.Drawable getFailureDrawable() {
        return failureDrawable;
    }

    /**
     * Drawable overload for the failure art. The int id set by setFailureImage(int) stays as it
     * was.
     */
    public void setFailureImage(android.graphics.drawable.Drawable failureDrawable) {
        this.failureDrawable = failureDrawable;
    }

    public int getActualImageScaleType() {
        return actualImageScaleType;
    }

    public void setActualImageScaleType(int actualImageScaleType) {
        this.actualImageScaleType = actualImageScaleType;
    }

    /**
     * Stores only the index, so getActualImageScaleType returns an int, never the enum itself.
     */
    public void setScaleType(ScaleTypeEnum scaleType) {
        setActualImageScaleType(scaleType.index());
    }

    public int getPlaceholderImage() {
        return placeholderImage;
    }

    public void setPlaceholderImage(int placeholderImage) {
        this.placeholderImage = placeholderImage;
    }

    /**
     * Alias of setPlaceholderImage(int). An int argument always selects the id overload, never the
     * Drawable one.
     */
    public void setPlaceholder(int placeholderImage) {
        setPlaceholderImage(placeholderImage);
    }

    public void setPlaceholderImageScaleType(int placeholderImageScaleType) {
        this.placeholderImageScaleType = placeholderImageScaleType;
    }

    public int getPressedStateOverlayImage() {
        return pressedStateOverlayImage;
    }

    public void setPressedStateOverlayImage(int pressedStateOverlayImage) {
        this.pressedStateOverlayImage = pressedStateOverlayImage;
    }

    public int getProgressBarImage() {
        return progressBarImage;
    }

    public void setProgressBarImage(int progressBarImage) {
        this.progressBarImage = progressBarImage;
    }

    public void setProgressBarImageScaleType(int progressBarImageScaleType) {
        this.progressBarImageScaleType = progressBarImageScaleType;
    }

    public void setProgressBarAutoRotateInterval(int progressBarAutoRotateInterval) {
        this.progressBarAutoRotateInterval = progressBarAutoRotateInterval;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public void setFadeDuration(int fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public void setViewAspectRatio(float viewAspectRatio) {
        this.viewAspectRatio = viewAspectRatio;
    }

    public void setRetryImage(int retryImage) {
        this.retryImage = retryImage;
    }

    public void setRetryImageScaleType(int retryImageScaleType) {
        this.retryImageScaleType = retryImageScaleType;
    }

    public int getFailureImage() {
        return failureImage;
    }

    /**
     * Int overload that writes only the failure id. failureDrawable is unchanged.
     */
    public void setFailureImage(int failureImage) {
        this.failureImage = failureImage;
    }

    public void setFailureImageScaleType(int failureImageScaleType) {
        this.failureImageScaleType = failureImageScaleType;
    }

    public int getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(int backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getOverlayImage() {
        return overlayImage;
    }

    public void setOverlayImage(int overlayImage) {
        this.overlayImage = overlayImage;
    }

    /**
     * Stored apart from roundedCornerRadius. The two values are not checked against each other.
     */
    public boolean isRoundAsCircle() {
        return roundAsCircle;
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
    }

    public int getRoundedCornerRadius() {
        return roundedCornerRadius;
    }

    /**
     * No range check: zero or negative radii are stored as they come.
     */
    public void setRoundedCornerRadius(int roundedCornerRadius) {
        this.roundedCornerRadius = roundedCornerRadius;
    }

    /**
     * Alias of setRoundedCornerRadius. Both names write the same field.
     */
    public void setCornerRadius(int cornerRadius) {
        setRoundedCornerRadius(cornerRadius);
    }

    public boolean isRoundTopLeft() {
        return roundTopLeft;
    }

    public void setRoundTopLeft(boolean roundTopLeft) {
        this.roundTopLeft = roundTopLeft;
    }

    public boolean isRoundTopRight() {
        return roundTopRight;
    }

    public void setRoundTopRight(boolean roundTopRight) {
        this.roundTopRight = roundTopRight;
    }

    public boolean isRoundBottomLeft() {
        return roundBottomLeft;
    }

    public void setRoundBottomLeft(boolean roundBottomLeft) {
        this.roundBottomLeft = roundBottomLeft;
    }

    public boolean isRoundBottomRight() {
        return roundBottomRight;
    }

    public void setRoundBottomRight(boolean roundBottomRight) {
        this.roundBottomRight = roundBottomRight;
    }

    /** Start and end are left and right (left-to-right layouts). */
    public void setRoundTopStart(boolean roundTopStart) {
        setRoundTopLeft(roundTopStart);
    }

    /**
     * Same mapping as the start setter above: top end means top right.
     */
    public void setRoundTopEnd(boolean roundTopEnd) {
        setRoundTopRight(roundTopEnd);
    }

    public void setRoundBottomStart(boolean roundBottomStart) {
        setRoundBottomLeft(roundBottomStart);
    }

    public void setRoundBottomEnd(boolean roundBottomEnd) {
        setRoundBottomRight(roundBottomEnd);
    }

    public void setRoundWithOverlayColor(int roundWithOverlayColor) {
        this.roundWithOverlayColor = roundWithOverlayColor;
    }

    public void setRoundingBorderWidth(int roundingBorderWidth) {
        this.roundingBorderWidth = roundingBorderWidth;
    }

    public void setRoundingBorderColor(int roundingBorderColor) {
        this.roundingBorderColor = roundingBorderColor;
    }

    public void setRoundingBorderPadding(int roundingBorderPadding) {
        this.roundingBorderPadding = roundingBorderPadding;
    }

    public int getActualImageResource() {
        return actualImageResource;
    }

    /**
     * Setting -1 again puts the item back in the state with no actual image.
     */
    public void setActualImageResource(int actualImageResource) {
        this.actualImageResource = actualImageResource;
    }

    public void setNotUseTransformationPlaceholder(boolean notUseTransformationPlaceholder) {
        this.notUseTransformationPlaceholder = notUseTransformationPlaceholder;
    }
}
