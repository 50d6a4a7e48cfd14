/*
 * Holds the preview settings as plain fields with no checks. Each field starts at the Java default
 * (false, 0, 0f or null) except enableVideo, which starts true. Setters store values exactly as
 * given, so ranges and the pairing of each width with its height are up to the caller. Related
 * fields are set one by one: the animation overlay (flag, count, format, position), the picture
 * and its animation size, the chroma key (key, blend type, blend intensity, file name) and the
 * multi-mai layout (room flag, head width, audio flag).
 */
package com.vv51.vvlive.vvav.config;

/** What the live engine's preview draws: input size, picture and animation overlays, chroma key, mic-room layout. */
public class PreviewConfig {

    /**
     * addAnimation is a separate flag, so the animation count, format and position are stored
     * whatever it holds.
     */
    private boolean addAnimation;
    private int animationCount;
    /**
     * The field is null until it is set, so getAnimationFormat returns null before then; the same
     * holds for chromeFilename and picturePath.
     */
    private String animationFormat;
    private int animationPosition;
    /**
     * chromaKey, chromaKeyBlendType and chromaKeyBlendFilterIntensity are separate ints that start
     * at 0. Nothing here ties them to chromeFilename.
     */
    private int chromaKey;
    private int chromaKeyBlendFilterIntensity;
    private int chromaKeyBlendType;
    private String chromeFilename;
    /**
     * enableBeautyFace, frontCamera, frontCameraNeedReverse, fullScreen and gpuMode have setters
     * in this class but no getters.
     */
    private boolean enableBeautyFace;
    /**
     * This is the only field that starts true, so a fresh instance has video on and every other
     * switch off.
     */
    private boolean enableVideo = true;
    private boolean frontCamera;
    private boolean frontCameraNeedReverse;
    private boolean fullScreen;
    private boolean gpuMode;
    /**
     * multiMaiHeadWidth is stored independently of multiMaiRoom and keeps its value when the room
     * flag is false.
     */
    private int multiMaiHeadWidth;
    private boolean multiMaiRoom;
    /**
     * The picture animation's width and height are set separately and have no getters here.
     * Nothing in this class keeps them matched to picturePath.
     */
    private int picAnimationHeight;
    private int picAnimationWidth;
    private String picturePath;
    /**
     * The getters and setters keep the field names exactly as written, preview_inPutSTHeight and
     * preview_inPutSTWidth. Both start at 0, as do textureHeight and textureWidth.
     */
    private int preview_inPutSTHeight;
    private int preview_inPutSTWidth;
    private int textureHeight;
    private int textureWidth;
    /**
     * videoYPercentage is taken as given: it starts at 0f and nothing bounds it.
     */
    private float videoYPercentage;
    /**
     * This field is reached through getisMultiMaiAudio and setisMultiMaiAudio, whose names keep
     * its is prefix after get and set.
     */
    private boolean isMultiMaiAudio;

    public boolean isAddAnimation() {
        return addAnimation;
    }

    public void setAddAnimation(boolean addAnimation) {
        this.addAnimation = addAnimation;
    }

    public int getAnimationCount() {
        return animationCount;
    }

    public void setAnimationCount(int animationCount) {
        this.animationCount = animationCount;
    }

    public String getAnimationFormat() {
        return animationFormat;
    }

    public void setAnimationFormat(String animationFormat) {
        this.animationFormat = animationFormat;
    }

    public int getAnimationPosition() {
        return animationPosition;
    }

    public void setAnimationPosition(int animationPosition) {
        this.animationPosition = animationPosition;
    }

    public int getChromaKey() {
        return chromaKey;
    }

    public void setChromaKey(int chromaKey) {
        this.chromaKey = chromaKey;
    }

    public int getChromaKeyBlendFilterIntensity() {
        return chromaKeyBlendFilterIntensity;
    }

    public void setChromaKeyBlendFilterIntensity(int chromaKeyBlendFilterIntensity) {
        this.chromaKeyBlendFilterIntensity = chromaKeyBlendFilterIntensity;
    }

    public int getChromaKeyBlendType() {
        return chromaKeyBlendType;
    }

    public void setChromaKeyBlendType(int chromaKeyBlendType) {
        this.chromaKeyBlendType = chromaKeyBlendType;
    }

    public String getChromeFilename() {
        return chromeFilename;
    }

    public void setChromeFilename(String chromeFilename) {
        this.chromeFilename = chromeFilename;
    }

    public void setEnableBeautyFace(boolean enableBeautyFace) {
        this.enableBeautyFace = enableBeautyFace;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setFrontCameraNeedReverse(boolean frontCameraNeedReverse) {
        this.frontCameraNeedReverse = frontCameraNeedReverse;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setGpuMode(boolean gpuMode) {
        this.gpuMode = gpuMode;
    }

    public int getMultiMaiHeadWidth() {
        return multiMaiHeadWidth;
    }

    public void setMultiMaiHeadWidth(int multiMaiHeadWidth) {
        this.multiMaiHeadWidth = multiMaiHeadWidth;
    }

    public boolean isMultiMaiRoom() {
        return multiMaiRoom;
    }

    public void setMultiMaiRoom(boolean multiMaiRoom) {
        this.multiMaiRoom = multiMaiRoom;
    }

    public void setPicAnimationHeight(int picAnimationHeight) {
        this.picAnimationHeight = picAnimationHeight;
    }

    public void setPicAnimationWidth(int picAnimationWidth) {
        this.picAnimationWidth = picAnimationWidth;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getPreview_inPutSTHeight() {
        return preview_inPutSTHeight;
    }

    public void setPreview_inPutSTHeight(int preview_inPutSTHeight) {
        this.preview_inPutSTHeight = preview_inPutSTHeight;
    }

    public int getPreview_inPutSTWidth() {
        return preview_inPutSTWidth;
    }

    public void setPreview_inPutSTWidth(int preview_inPutSTWidth) {
        this.preview_inPutSTWidth = preview_inPutSTWidth;
    }

    public void setTextureHeight(int textureHeight) {
        this.textureHeight = textureHeight;
    }

    public void setTextureWidth(int textureWidth) {
        this.textureWidth = textureWidth;
    }

    public float getVideoYPercentage() {
        return videoYPercentage;
    }

    public void setVideoYPercentage(float videoYPercentage) {
        this.videoYPercentage = videoYPercentage;
    }

    public boolean getisMultiMaiAudio() {
        return isMultiMaiAudio;
    }

    public void setisMultiMaiAudio(boolean isMultiMaiAudio) {
        this.isMultiMaiAudio = isMultiMaiAudio;
    }
}
