/*
 * Builds and serves the in-memory catalogue of video editing assets. On initialize it creates one
 * list per AssetType, adds built-in transitions and audio effects, reads bundled JSON descriptors
 * from the app's assets folder, installs the package-backed ones into the streaming SDK's asset
 * package manager, and caches caption text styles, colour presets and fluorescence data in fields.
 * Lookups then read those lists and fields, and some fall back to localAssetManager; remote
 * queries go through a lazily created assetRepository and return Observables. Asynchronous
 * installs record pending uuids in pendingInstalls, and the SDK callback moves finished ones into
 * the per-type lists. A main-thread handler detaches that callback ten seconds after the last
 * finish event if nothing is pending, and getAssetPackageManager cancels that release and
 * reattaches the callback.
 */
package com.vv51.mvbox.svideo.assets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsStreamingContext;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.animtext.component.ui.color.FluorescenceStyleData;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.FluorescenceListBean;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.assets.datas.NvAsset.AssetStatus;
import com.vv51.mvbox.svideo.assets.datas.NvAsset.AssetType;
import com.vv51.mvbox.svideo.assets.datas.TextColorStyle;
import com.vv51.mvbox.svideo.assets.datas.TextLabelStyle;
import com.vv51.mvbox.svideo.assets.datas.TextLabelStylesBean;
import com.vv51.mvbox.svideo.pages.editor.presenters.lyric.ktv.KtvLyricsHelperCreator;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.BufferUtils;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.SHandler;

import download.AssetDownloadCallback;
import assethandler.AssetHandler;
import params.AvIdProvider;
import params.BeautyShapeItem;
import clip.TransitInfo;
import textstyle.TextStyleDefaults;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import schedulers.SchedulerProvider;

/**
 * 视频素材管理器
 */
public class SVideoAssetManager {
    private final Logger log = Logger.create("SVideoAssetManager");
    /**
     * Created only by createLocalAssetManager during initialize, so the methods that use it check
     * for null and return empty or do nothing before then; its assetMap is read, written and
     * cleared directly by this class.
     */
    protected AnonymousRelationshipTable localAssetManager;
    /**
     * Created on first use by whichever repository-backed method runs first.
     */
    private ContactTable assetRepository;
    /**
     * Second entry of the captioneditor descriptor, retyped as Filter; set only by
     * loadCaptionEditorAssets and kept out of the per-type lists.
     */
    private NvAsset captionFilterAsset;
    /**
     * First entry of the captioneditor descriptor, retyped as CaptionContext; it also supplies the
     * font file and directory of classicAsset.
     */
    private NvAsset captionEditorAsset;
    /**
     * Synthetic font asset with uuid "-1", which getFontAsset maps to it; it is never installed or
     * added to a list.
     */
    private NvAsset classicAsset;
    /**
     * Catalogue of installed assets, one mutable list per AssetType except Unknown, created in
     * initialize; addToInstalledMap refuses any type that has no entry here.
     */
    private final Map<AssetType, List<NvAsset>> assetsByType = new ConcurrentHashMap<>();
    /**
     * Assets whose asynchronous install or upgrade has started, keyed by the uuid given to the
     * SDK; finish events remove them, and the delayed release only detaches the SDK callback while
     * this map is empty.
     */
    private final Map<String, NvAsset> pendingInstalls = new ConcurrentHashMap<>();
    /**
     * Filled only by initAssetHandlers, so only ARFaceSticker and AnimatedSticker have a handler.
     */
    private final Map<AssetType, AssetHandler> assetHandlers = new ConcurrentHashMap<>();
    /**
     * Styles from textLabelSettings.json and ktvLyricTextLabelSettings.json keyed by uuid; the KTV
     * file is read second, so a uuid present in both ends up mapped to the KTV style.
     */
    private final Map<String, TextLabelStyle> textLabelStyleMap = new ConcurrentHashMap<>();
    /**
     * Stays empty until loadAllAssets reads textlabel/textstylecolor.json.
     */
    private List<TextColorStyle.TextColorBean> textColors = Collections.emptyList();
    /**
     * Maps each playback speed ratio to its reciprocal; filled by initSpeedRatios at the end of
     * initialize.
     */
    public Map<Float, Float> speedRatios = new HashMap<>();
    /**
     * Stops initialize from loading twice; clearAllAssets sets it back to false.
     */
    private boolean initialized = false;
    /**
     * Volatile so a value written through setBusy on one thread is seen by isBusy on another;
     * initialize sets it to true even when it returns early.
     */
    private volatile boolean busy = false;
    /**
     * This and the following preset lists start as empty lists, so their getters return an empty
     * list, not null, before initialize has loaded them.
     */
    private List<TextLabelStyle> textColorStyles = Collections.emptyList();
    private List<TextLabelStyle> backgroundTransparencyStyles = Collections.emptyList();
    private List<TextLabelStyle> outlineColorStyles = Collections.emptyList();
    private List<TextLabelStyle> backgroundColorStyles = Collections.emptyList();
    private List<TextLabelStyle> strokeShadowStyles = Collections.emptyList();
    private List<FluorescenceStyleData> fluorescenceShadows = Collections.emptyList();
    private List<FluorescenceStyleData> fluorescenceColourful = Collections.emptyList();

    /**
     * Main-looper handler that acts only on message 1001, the delayed release of the SDK callback.
     */
    private SHandler callbackHandler;

    /**
     * Registered with the SDK package manager for asynchronous installs; shares pendingInstalls
     * with installAssetPackage.
     */
    private NvsAssetPackageManager.AssetPackageManagerCallback packageCallback;

    /**
     * Icons handed out by position to the assets built in loadTextLabelAssets; a style beyond the
     * twelfth gets no icon.
     */
    private int[] textLabelIcons = new int[]{R.drawable.text_label_style_1, R.drawable.text_label_style_2, R.drawable.text_label_style_3
            , R.drawable.text_label_style_4, R.drawable.text_label_style_5, R.drawable.text_label_style_6
            , R.drawable.text_label_style_7, R.drawable.text_label_style_8, R.drawable.text_label_style_9
            , R.drawable.text_label_style_10, R.drawable.text_label_style_11, R.drawable.text_label_style_12};

    /**
     * Builds the release handler and the SDK callback only; nothing is loaded until initialize
     * runs.
     */
    public SVideoAssetManager() {
        this.callbackHandler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                // When the delayed release fires while an install is still pending, the callback
                // stays attached; that install's finish event schedules a new release later.
                if(msg.what == 1001){
                    if(pendingInstalls.isEmpty()){
                        //inner 不需要callback，还回去,一段时间后
                        log.info("give back NvsAssetPackageManager");
                        NvsStreamingContext streamingContext = SmallVideoMaster.getStreamingContextOrInit(VVApplication.getApplicationLike(), false);
                        // With no streaming context or package manager there is no callback to
                        // detach.
                        if(streamingContext != null){
                            NvsAssetPackageManager nvsAssetPackageManager = streamingContext.getAssetPackageManager();
                            if(nvsAssetPackageManager != null){
                                nvsAssetPackageManager.setCallbackInterface(null);
                            }
                        }
                    }
                }

                // Every message is reported as handled, including any what other than 1001.
                return true;
            }
        });

        this.packageCallback = new NvsAssetPackageManager.AssetPackageManagerCallback() {
            @Override
            public void onFinishAssetPackageInstallation(String uuid, String s1,int type, int error) {
                log.infoFormat("onFinishAssetPackageInstallation uuid = %s, error = %d", uuid, error);

                // The entry is removed whatever the error code, so a failed install does not hold
                // back the release; only a successful install of a known uuid is marked Installed
                // and put into its type list.
                NvAsset asset = pendingInstalls.remove(uuid);
                if(error == 0 && asset != null){
                    asset.setStatus(AssetStatus.Installed);
                    addToInstalledMap(asset);
                }

                // Each finish event pushes the release back by another ten seconds.
                scheduleReleaseCallback();
            }

            @Override
            public void onFinishAssetPackageUpgrading(String uuid, String s1, int type, int error) {
                log.infoFormat("onFinishAssetPackageUpgrading uuid = %s, error = %d", uuid, error);
                // Upgrades end with the same bookkeeping as installs.
                NvAsset asset = pendingInstalls.remove(uuid);
                if(error == 0 && asset != null){
                    asset.setStatus(AssetStatus.Installed);
                    addToInstalledMap(asset);
                }

                scheduleReleaseCallback();
            }
        };
    }

    /**
     * Debounces the release: removing any queued 1001 first means only the last call in a burst
     * leads to a check; installs finishing at 0 s and 4 s give a single check at 14 s (4 s plus
     * 10000 ms).
     */
    private void scheduleReleaseCallback(){
        callbackHandler.removeMessages(1001);
        callbackHandler.sendEmptyMessageDelayed(1001, 10000);
    }

    /**
     * Registers the per-type handlers, each built with this manager, and then calls init on every
     * registered one.
     */
    private void initAssetHandlers() {
        assetHandlers.put(AssetType.ARFaceSticker, new PlayControlCallback(this));
        assetHandlers.put(AssetType.AnimatedSticker, new HandlerCallback(this));

        for (AssetHandler assetHandler : assetHandlers.values()) {
            assetHandler.init();
        }
    }

    /**
     * Adds assets that need no package file: one Installed entry in mode 0 for each TransitionType
     * and AudioFxType constant, with the enum label as uuid. It needs the VideoTransition and
     * AudioFx lists created by initialize beforehand, and it appends without checking for
     * duplicates.
     */
    private void addBuiltInAssets() {
        List<NvAsset> assets;
        // add transitions
        assets = assetsByType.get(AssetType.VideoTransition);
        for (TransitionType transitionType : TransitionType.values()) {
            NvAsset asset = new NvAsset();
            asset.setMode(0);
            asset.setAssetType(AssetType.VideoTransition);
            asset.setUuid(transitionType.label);
            asset.setName(transitionType.title);
            asset.setIconId(transitionType.iconResId);
            asset.setStatus(AssetStatus.Installed);
            assets.add(asset);
        }

        // add audio fx
        assets = assetsByType.get(AssetType.AudioFx);
        for (AudioFxType audioFxType : AudioFxType.values()) {
            NvAsset asset = new NvAsset();
            asset.setMode(0);
            asset.setAssetType(AssetType.AudioFx);
            asset.setUuid(audioFxType.label);
            asset.setName(audioFxType.title);
            asset.setIconId(audioFxType.iconResId);
            asset.setStatus(AssetStatus.Installed);
            assets.add(asset);
        }
    }

    /**
     * Loads bundled descriptors type by type and installs package-backed ones synchronously, so
     * each install finishes and reaches its type list before the next starts. Text label assets
     * are not packages and go straight into the catalogue, while preset style and fluorescence
     * files are only parsed into fields.
     */
    private void loadAllAssets(Context context) {
        List<NvAsset> loadedAssets;

        // load bundle app transition assets
        loadedAssets = loadAssetList(context, AssetType.VideoTransition, "transition");
        for (NvAsset loadedAsset : loadedAssets) {
            installAssetPackage(loadedAsset, true);
        }

        // filter
        loadedAssets = loadAssetList(context, AssetType.Filter, "filter");
        for (NvAsset loadedAsset : loadedAssets) {
            installAssetPackage(loadedAsset, true);
        }

        // video filter
        loadedAssets = loadAssetList(context, AssetType.VideoEffect, "videofilter");
        for (NvAsset loadedAsset : loadedAssets) {
            installAssetPackage(loadedAsset, true);
        }

        // text label
        loadedAssets = loadTextLabelAssets(context);
        for (NvAsset loadedAsset : loadedAssets) {
            addToInstalledMap(loadedAsset);
        }

        // Runs after loadTextLabelAssets because that call clears textLabelStyleMap; in the other
        // order the KTV styles would be wiped.
        loadKtvTextLabelStyles(context);

        // caption
        loadedAssets = loadAssetList(context, AssetType.CaptionStyle, "captionstyle");
        for (NvAsset loadedAsset : loadedAssets) {
            installAssetPackage(loadedAsset, true);
        }

        // ParticleFx
        loadedAssets = loadAssetList(context, AssetType.Particle, "particle");
        for (NvAsset loadedAsset : loadedAssets) {
            installAssetPackage(loadedAsset, true);
        }

        // lyrics
        loadedAssets = loadAssetList(context, AssetType.Lyrics, "lyrics");
        for (NvAsset loadedAsset : loadedAssets) {
            installAssetPackage(loadedAsset, true);
        }

        //textLabel
        textColors = loadTextColors(context, "textlabel/textstylecolor.json");
        // Besides returning the list, this sets the global default outline width from the first
        // style.
        textColorStyles = loadTextColorStyles(context);

        backgroundTransparencyStyles = loadBackgroundTransparencyStyles(context);
        outlineColorStyles = loadOutlineColorStyles(context);
        backgroundColorStyles = loadBackgroundColorStyles(context);
        strokeShadowStyles = loadStrokeShadowStyles(context);

        //caption editor
        fluorescenceShadows = loadFluorescenceShadows(context);
        fluorescenceColourful = loadFluorescenceColourful(context);
        // Installs the caption editor packages and then takes them out of the per-type lists.
        loadCaptionEditorAssets(context);
        // sticker
        loadedAssets = loadCustomStickers(context);
        for (NvAsset loadedAsset : loadedAssets) {
            installAssetPackage(loadedAsset, true);
        }
    }

    /**
     * Each key is one of the VIDEO_SPEED_RES ratios and each value its reciprocal, so 0.5 maps to
     * 2 and 3 maps to 0.33333334; the float keys are written with the same literals as the enum,
     * so a lookup by getRatio() finds an exact match.
     */
    private void initSpeedRatios() {
        speedRatios.put(0.33333334F, 3F);
        speedRatios.put(0.5F, 2F);
        speedRatios.put(1F, 1F);
        speedRatios.put(2F, 0.5F);
        speedRatios.put(3F, 0.33333334F);
    }

    /**
     * Modes 0 and 1 are the ones listed by getUsableAssets; built-in assets use 0 and bundled
     * packages 1, so an asset in any other mode, such as 2, is left out of those lists.
     */
    private boolean isUsableAsset(NvAsset asset) {
        return asset.getMode() == 0 || asset.getMode() == 1;
    }

    @NonNull
    private List<NvAsset> parseAssetJson(String jsonString, String assetDirPath) {
        List<NvAsset> retAssets = new ArrayList<>();

        if (jsonString.length() > 0) {
            try {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                parseStickers(assetDirPath, retAssets, jsonObject);
            } catch (Exception e) {
                log.error(e);
            }
        }
        return retAssets;
    }

    /**
     * Each non-null entry of the stickers array becomes a bundled AnimatedSticker package in mode
     * 1 pointing at its fileName and lic inside assetDirPath. A missing array or null entries are
     * skipped, and missing fields leave null values on the asset.
     */
    private void parseStickers(String assetDirPath, List<NvAsset> retAssets, JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONArray stickers = jsonObject.getJSONArray("stickers");
            if (stickers != null) {
                for (int i = 0; i < stickers.size(); i++) {
                    JSONObject subObj = stickers.getJSONObject(i);

                    if (subObj != null) {
                        String uuid = subObj.getString("uuid");
                        String fileName = subObj.getString("fileName");
                        String licName = subObj.getString("lic");

                        NvAsset asset = new NvAsset();
                        asset.setMode(1);
                        asset.setAssetType(AssetType.AnimatedSticker);
                        asset.setIsAssetsBundle(true);
                        asset.setUuid(uuid);
                        asset.setLocalFileName(fileName);
                        asset.setLocalLicFileName(licName);
                        asset.setLocalDirPath(assetDirPath);

                        retAssets.add(asset);
                    }
                }
            }
        }
    }

    @NonNull
    private List<NvAsset> loadCustomStickers(Context context) {
        String assetDirPath = "svideo_asset/";
        String stickerJson = readAssetFile(context, assetDirPath, "customSticker.json");
        assetDirPath = getAssetDirPath("sticker");
        return parseAssetJson(stickerJson, assetDirPath);
    }

    @NonNull
    private String getAssetDirPath(String dir) {
        return "svideo_asset/" + dir + "/";
    }

    /**
     * Index 0 becomes captionEditorAsset and seeds classicAsset, and index 1 becomes
     * captionFilterAsset. Every entry is installed synchronously and then removed from its type
     * list, so these assets are reached only through the fields, not through getUsableAssets or
     * findInstalledAsset. Entries past index 1 keep type Unknown, which has no list, so
     * addToInstalledMap rejects them and getOrCreateAssets creates an empty Unknown list for the
     * removal.
     */
    private void loadCaptionEditorAssets(Context context) {
        List<NvAsset> retAssets = loadAssetList(context, AssetType.Unknown, "captioneditor");
        try {
            for (int i = 0; i < retAssets.size(); ++i) {
                NvAsset assets = retAssets.get(i);
                if (0 == i) {
                    captionEditorAsset = assets;
                    captionEditorAsset.setAssetType(AssetType.CaptionContext);

                    // classicAsset copies the caption editor's font name as its file and its
                    // directory, so it resolves to the same bundled font.
                    classicAsset = new NvAsset();
                    classicAsset.setUuid("-1");
                    classicAsset.setName("经典");
                    classicAsset.setLocalFileName(captionEditorAsset.getLocalFontName());
                    classicAsset.setMode(0x01);
                    classicAsset.setIsAssetsBundle(true);
                    classicAsset.setLocalDirPath(captionEditorAsset.getLocalDirPath());
                } else if (1 == i) {
                    captionFilterAsset = assets;
                    captionFilterAsset.setFindID(-1);
                    captionFilterAsset.setAssetType(AssetType.Filter);
                }

                installAssetPackage(assets, true);
                // getOrCreateAssets is used instead of a plain get, so a list exists even for
                // Unknown.
                List<NvAsset> nvAssets = getOrCreateAssets(assets.getAssetType());
                if (null != nvAssets) {
                    nvAssets.remove(assets);
                }
            }
        } catch (Exception e) {
            log.error(e);
        }
    }

    @SuppressLint("DefaultLocale")
    @NonNull
    private List<NvAsset> loadTextLabelAssets(Context context) {
        String assetDirPath = "svideo_asset/textlabel/";
        String jsonString = readAssetFile(context, assetDirPath, "textLabelSettings.json");
        List<NvAsset> retAssets = new ArrayList<NvAsset>();

        if (jsonString.length() > 0) {
            TextLabelStylesBean stylesBean = null;
            try {
                stylesBean = JSON.parseObject(jsonString, TextLabelStylesBean.class);

            } catch (Exception e) {
                log.exception(e, "loadCustomTextLabelStyle");
            }

            if (stylesBean != null && stylesBean.getTextLabelSettings() != null) {
                textLabelStyleMap.clear();
                for (int i = 0; i < stylesBean.getTextLabelSettings().size(); i++) {
                    TextLabelStyle textLabelStyle = stylesBean.getTextLabelSettings().get(i);
                    // The asset below reuses the style's uuid, so
                    // getTextLabelStyle(asset.getUuid()) finds the style behind a listed asset.
                    textLabelStyleMap.put(textLabelStyle.getUuid(), textLabelStyle);

                    NvAsset asset = new NvAsset();
                    asset.setAssetType(AssetType.CaptionStyle);
                    asset.setMode(0);
                    asset.setStatus(AssetStatus.Installed);
                    asset.setUuid(textLabelStyle.getUuid());
                    asset.setName("");
                    // The guard keeps styles beyond the icon array from indexing past its end;
                    // they are listed without an icon.
                    if (i < textLabelIcons.length) {
                        asset.setIconId(textLabelIcons[i]);
                    }
                    retAssets.add(asset);
                }
            }
        }

        return retAssets;
    }

    /**
     * Adds the KTV lyric styles to textLabelStyleMap only; no assets are created for them, so they
     * are reached only through getTextLabelStyle.
     */
    private void loadKtvTextLabelStyles(Context context) {
        String assetDirPath = "svideo_asset/textlabel/";
        String jsonString = readAssetFile(context, assetDirPath, "ktvLyricTextLabelSettings.json");

        if (jsonString.length() > 0) {
            TextLabelStylesBean stylesBean = null;
            try {
                stylesBean = JSON.parseObject(jsonString, TextLabelStylesBean.class);
            } catch (Exception e) {
                log.exception(e, "loadKtvTextLabelStyle");
            }

            if (stylesBean != null && stylesBean.getTextLabelSettings() != null) {
                for (TextLabelStyle textLabelStyle : stylesBean.getTextLabelSettings()) {
                    textLabelStyleMap.put(textLabelStyle.getUuid(), textLabelStyle);
                }
            }
        }
    }

    /**
     * The path is relative to svideo_asset/, which readAssetText prepends; an empty or unreadable
     * file or a parse exception gives an empty list.
     */
    private List<TextLabelStyle> loadTextLabelStyles(Context context, String assetFilePath) {
        StringBuilder stringBuilder = readAssetText(context, assetFilePath);

        if (stringBuilder.length() > 0) {
            String jsonString = stringBuilder.toString();
            try {
                TextLabelStylesBean stylesBean = JSON.parseObject(jsonString, TextLabelStylesBean.class);
                return stylesBean.getTextLabelSettings();
            } catch (Exception e) {
                log.exception(e, "loadTextColorStyle");
            }
        }

        return Collections.emptyList();
    }


    /**
     * Shadow presets that getFluorescenceShadowColor searches by id.
     */
    private List<FluorescenceStyleData> loadFluorescenceShadows(Context context) {
        StringBuilder stringBuilder = readAssetText(context, "subtitle/fluorescence.json");
        if (stringBuilder.length() > 0) {
            String jsonString = stringBuilder.toString();
            try {
                FluorescenceListBean fluorescence = JSON.parseObject(jsonString, FluorescenceListBean.class);
                return fluorescence.getData();
            } catch (Exception e) {
                log.exception(e, "loadFluorescence");
            }
        }

        return Collections.emptyList();
    }

    /**
     * Colour list presets that getFluorescenceColourfulList searches by id.
     */
    private List<FluorescenceStyleData> loadFluorescenceColourful(Context context) {
        StringBuilder stringBuilder = readAssetText(context, "subtitle/subtitle_colourful.json");
        if (stringBuilder.length() > 0) {
            String jsonString = stringBuilder.toString();
            try {
                FluorescenceListBean fluorText = JSON.parseObject(jsonString, FluorescenceListBean.class);
                return fluorText.getData();
            } catch (Exception e) {
                log.exception(e, "loadFluorescence");
            }
        }

        return Collections.emptyList();
    }

    private List<TextLabelStyle> loadBackgroundColorStyles(Context context) {
        return loadTextLabelStyles(context, "subtitle/SubtitleBackgroundColor.json");
    }

    private List<TextLabelStyle> loadBackgroundTransparencyStyles(Context context) {
        return loadTextLabelStyles(context, "subtitle/SubtitleBackgroundtransparencyColor.json");
    }

    private List<TextLabelStyle> loadOutlineColorStyles(Context context) {
        return loadTextLabelStyles(context, "subtitle/SubtitleOutlineColor.json");
    }

    /**
     * Only the first style's outline width becomes the global default; an empty file leaves that
     * default unchanged.
     */
    private List<TextLabelStyle> loadTextColorStyles(Context context) {
        List<TextLabelStyle> textColorStyles = loadTextLabelStyles(context, "subtitle/SubtitleTextColor.json");
        if (textColorStyles.size() > 0) {
            // 以第一个样式的描边宽度作为默认值
            TextLabelStyle defaultStyle = textColorStyles.get(0);
            TextStyleDefaults.setDefaultOutlineWidth(defaultStyle.getOutlineWidth());
        }

        return textColorStyles;
    }

    private List<TextLabelStyle> loadStrokeShadowStyles(Context context) {
        return loadTextLabelStyles(context, "subtitle/stroke_shadow_bg_preset_style.json");
    }

    /**
     * Linear search where the first match wins; returns null for a null or empty list or when no
     * uuid matches.
     */
    private TextLabelStyle findTextLabelStyle(List<TextLabelStyle> styles, String uuid) {
        if (styles == null || styles.isEmpty()) {
            return null;
        }
        for (TextLabelStyle style : styles) {
            if (StringUtils.isEqual(style.getUuid(), uuid)) {
                return style;
            }
        }
        return null;
    }

    /**
     * Returns the colour entries of the parsed file, or an empty list when the file is empty,
     * unreadable or fails to parse.
     */
    private List<TextColorStyle.TextColorBean> loadTextColors(Context context, String assetFilePath) {
        StringBuilder stringBuilder = readAssetText(context, assetFilePath);

        if (stringBuilder.length() > 0) {
            String jsonString = stringBuilder.toString();
            try {
                TextColorStyle style = JSON.parseObject(jsonString, TextColorStyle.class);
                return style.getTextColor();
            } catch (Exception e) {
                log.exception(e, "loadTextColorStyle");
            }
        }

        return Collections.emptyList();
    }

    /**
     * Prefixes svideo_asset/, so callers pass paths such as subtitle/fluorescence.json. The file
     * is read whole in chunks of BufferUtils.getBufferSize() chars with the default charset; any
     * failure, a missing file included, is logged and returns what was read so far, usually an
     * empty builder, which callers treat as no data.
     */
    private StringBuilder readAssetText(Context context, String assetFilePath) {
        assetFilePath = getAssetPath(assetFilePath);
        StringBuilder stringBuilder = new StringBuilder();
        InputStream is = null;
        InputStreamReader reader = null;
        try {
            is = context.getAssets().open(assetFilePath);
            reader = new InputStreamReader(is);
            char[] readChars = new char[BufferUtils.getBufferSize()];
            // The loop stops when read returns -1 at end of stream; each chunk appends only the
            // len chars actually read.
            for (int len = reader.read(readChars); len > 0; len = reader.read(readChars)) {
                stringBuilder.append(new String(readChars, 0, len));
            }
        } catch (Exception e) {
            log.exception(e, "loadTextColorStyle");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    log.exception(e, "loadTextColorStyle");
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    log.exception(e, "loadTextColorStyle");
                }
            }
        }
        return stringBuilder;
    }

    private String getAssetPath(String assetFilePath) {
        return "svideo_asset/" + assetFilePath;
    }

    /**
     * Every bundled asset directory holds an info.json; for example (VideoTransition,
     * "transition") reads svideo_asset/transition/info.json and tags each entry with that type and
     * directory.
     */
    private List<NvAsset> loadAssetList(Context context, AssetType assetType, String assetFile) {
        String assetDirPath = getAssetDirPath(assetFile);
        StringBuilder assetsStringBuilder = readInfoJson(context, assetDirPath);

        return parseInfoAssets(assetType, assetDirPath, assetsStringBuilder);
    }

    @NonNull
    private List<NvAsset> parseInfoAssets(AssetType assetType, String assetDirPath, StringBuilder assetsStringBuilder) {
        List<NvAsset> retAssets = new ArrayList<>();
        if (assetsStringBuilder.length() > 0) {
            try {
                JSONObject jsonObject = JSON.parseObject(assetsStringBuilder.toString());
                if (jsonObject != null) {
                    JSONArray fxs = jsonObject.getJSONArray("fxs");
                    if (fxs != null) {
                        for (int i = 0; i < fxs.size(); i++) {
                            JSONObject subObj = fxs.getJSONObject(i);

                            if (subObj != null) {
                                String uuid = subObj.getString("uuid");
                                String name = subObj.getString("name");
                                String fileName = subObj.getString("fileName");
                                String iconName = subObj.getString("iconName");
                                String licName = subObj.getString("lic");
                                String font = subObj.getString("font");
                                int ktvAssetType = subObj.getIntValue("ktvAssetType");

                                NvAsset asset = new NvAsset();
                                asset.setMode(1);
                                asset.setAssetType(assetType);
                                asset.setIsAssetsBundle(true);
                                asset.setUuid(uuid);
                                asset.setName(name);
                                asset.setIconName(iconName);
                                asset.setLocalFileName(fileName);
                                asset.setLocalLicFileName(licName);
                                asset.setLocalDirPath(assetDirPath);
                                asset.setLocalFontName(font);
                                asset.setKtvAssetType(KtvLyricsHelperCreator.KtvAssetType.createFromOrdinal(ktvAssetType));
                                retAssets.add(asset);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                log.exception(e, "loadBundleAppAsset");
            }
        }
        return retAssets;
    }

    @NonNull
    private StringBuilder readInfoJson(Context context, String assetDirPath) {
        StringBuilder stringBuilder = new StringBuilder();
        String infoFilePath = assetDirPath + "info.json";
        InputStream is = null;
        InputStreamReader reader = null;
        try {
            is = context.getAssets().open(infoFilePath);
            reader = new InputStreamReader(is);
            char[] readChars = new char[BufferUtils.getBufferSize()];
            for (int len = reader.read(readChars); len > 0; len = reader.read(readChars)) {
                stringBuilder.append(new String(readChars, 0, len));
            }
        } catch (FileNotFoundException e) {
            log.errorFormat("loadCustomTextLabelStyle() FileNotFoundException : %s", infoFilePath);
        } catch (Exception e) {
            log.exception(e, "loadBundleAppTransitionAsset");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    log.exception(e, "loadBundleAppTransitionAsset");
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    log.exception(e, "loadBundleAppTransitionAsset");
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Unlike readAssetText, this takes the directory and the file name separately, adds no
     * svideo_asset/ prefix and returns a String; try-with-resources closes both streams. On
     * failure it returns the text read so far, usually empty, which callers check with length().
     */
    private String readAssetFile(Context context, String customStickerFile, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream inputStream = context.getAssets().open(customStickerFile + fileName);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream)
        ) {
            char[] inputBuffer = new char[BufferUtils.getBufferSize()];

            for (int len = inputStreamReader.read(inputBuffer); len > 0; len = inputStreamReader.read(inputBuffer)) {
                stringBuilder.append(new String(inputBuffer, 0, len));
            }
        } catch (Exception e) {
            log.error(e);
        }

        return stringBuilder.toString();
    }

    /**
     * Returns the live list stored in the map, not a copy, so changes made by callers alter the
     * catalogue; an absent type gets a new empty list that is stored, so the result is not null.
     */
    public List<NvAsset> getOrCreateAssets(AssetType type) {
        List<NvAsset> assets = assetsByType.get(type);
        if (assets == null) {
            assets = new ArrayList<>();
            assetsByType.put(type, assets);
        }

        return assets;
    }

    /**
     * The query runs on the background scheduler and its result is delivered on the main thread.
     */
    public Observable<List<NvAsset>> observeAssetsByType(AssetType assetType) {
        if (null == assetRepository) {
            assetRepository = new ContactTable(this);
        }

        return assetRepository.queryAssets(assetType)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Searches the per-type list first, then localAssetManager by uuid, and accepts that result
     * only when its type matches. Each hit in the list logs a stack trace at debug level, and a
     * lookup for a type that has no list leaves an empty list registered for it.
     */
    public NvAsset findLocalAsset(AssetType type, String id) {
        if (StringUtils.isEmpty(id)) {
            log.error("getNvAsset uuid is null");
            return null;
        } else {
            List<NvAsset> assets = this.getOrCreateAssets(type);
            if (assets == null) {
                log.warnFormat("getNvAsset type(%s) get asset is null", type.name());
                return null;
            } else {
                for (NvAsset nvAsset : assets) {
                    if (nvAsset != null && id.equals(nvAsset.getUuid())) {
                        log.debugFormat("getLocalAsset type=%s, mode=%d, uuid=%s, stack=%s", nvAsset.getAssetType(), nvAsset.getMode(),
                                nvAsset.getUuid(), Logger.stackTraceOf(new Throwable()));
                        return nvAsset;
                    }
                }
                if (localAssetManager != null) {
                    NvAsset nvAsset = localAssetManager.findAsset(id);
                    if (nvAsset != null && nvAsset.getAssetType() == type) {
                        return nvAsset;
                    }

                }
            }
            return null;
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * The usable list is computed at subscription time, not when the Observable is created, then
     * emitted once and completed; no schedulers are applied, so it runs on the subscribing thread.
     */
    public Observable<List<NvAsset>> createAssetObservable(AssetType assetType) {
        return Observable.create(subscriber -> emitAssets(assetType, subscriber));
    }

    /**
     * Runs on the background scheduler and delivers on the main thread.
     */
    public Observable<List<NvAsset>> updateAssets(List<NvAsset> assets) {
        if (null == assetRepository) {
            assetRepository = new ContactTable(this);
        }

        return assetRepository.updateAssets(assets)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits a snapshot list, so later catalogue changes do not affect what a subscriber received.
     */
    private void emitAssets(AssetType assetType, Subscriber<? super List<NvAsset>> subscriber) {
        List<NvAsset> assets = getUsableAssets(assetType);
        subscriber.onNext(assets);
        subscriber.onCompleted();
    }

    /**
     * Reads localAssetManager's assetMap rather than assetsByType and returns a new list holding
     * only entries of the given type; before initialize it returns an empty list.
     */
    public List<NvAsset> getInstalledAssets(AssetType assetType) {
        if (localAssetManager == null) {
            return Collections.emptyList();
        }
        List<NvAsset> assetList = new ArrayList<>();
        for (NvAsset asset : localAssetManager.assetMap.values()) {
            if (assetType.equals(asset.getAssetType())) {
                assetList.add(asset);
            }
        }

        return assetList;
    }

    /**
     * Returns the repository Observable without adding schedulers, unlike fetchAssets.
     */
    public Observable<Boolean> removeAssetById(long categoryId) {
        if (null == assetRepository) {
            assetRepository = new ContactTable(this);
        }
        return assetRepository.removeAsset(categoryId);
    }

    /**
     * "-1" maps to classicAsset, which stays null unless loadCaptionEditorAssets found a first
     * entry. Any other id is looked up only in localAssetManager, whatever its type, and not in
     * assetsByType.
     */
    public NvAsset getFontAsset(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            log.error("getNvAsset uuid is null");
            return null;
        } else {
            if (StringUtils.isEqual("-1", uuid)) {
                return classicAsset;
            }

            if (localAssetManager != null) {
                NvAsset nvAsset = localAssetManager.findAsset(uuid);
                if (nvAsset != null) {
                    log.debugFormat("getLocalFontAsset type=%s, mode=%d, uuid=%s, stack=%s", nvAsset.getAssetType(), nvAsset.getMode(),
                            nvAsset.getUuid(), Logger.stackTraceOf(new Throwable()));
                    return nvAsset;
                } else {
                    log.error("getNvAsset uuid " + uuid + " is null");
                }
            }

            return null;
        }
    }

    /**
     * Cover and AutoSubtitle share the CaptionStyle list, so a request for Cover returns the
     * CaptionStyle assets in mode 0 or 1. The result is a new list, empty when the type has no
     * list.
     */
    public List<NvAsset> getUsableAssets(AssetType assetType) {
        List<NvAsset> assets = new ArrayList<>();
        if (assetType == AssetType.Cover
                || assetType == AssetType.AutoSubtitle) {
            assetType = AssetType.CaptionStyle;
        }

        List<NvAsset> assetList = assetsByType.get(assetType);
        if (assetList == null) {
            return assets;
        }
        for (NvAsset asset : assetList) {
            if (isUsableAsset(asset)) {
                assets.add(asset);
            }
        }

        return assets;
    }

    /**
     * Returns the repository Observable without adding schedulers.
     */
    public Observable<Boolean> checkAssetUpdates() {
        if (null == assetRepository) {
            assetRepository = new ContactTable(this);
        }
        return assetRepository.checkUpdates();
    }

    /**
     * Runs on the background scheduler and delivers on the main thread.
     */
    public Observable<List<NvAsset>> fetchAssets(AssetType assetType) {
        if (null == assetRepository) {
            assetRepository = new ContactTable(this);
        }
        return assetRepository.fetchAssets(assetType)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same Observable as fetchAssets.
     */
    public Observable<List<NvAsset>> requestAssets(AssetType assetType) {
        return fetchAssets(assetType);
    }

    public List<TextLabelStyle> getStrokeShadowStyles() {
        return strokeShadowStyles;
    }

    public List<TextLabelStyle> getBackgroundColorStyles() {
        return backgroundColorStyles;
    }

    public List<TextLabelStyle> getBackgroundTransparencyStyles() {
        return backgroundTransparencyStyles;
    }

    public List<TextLabelStyle> getTextColorStyles() {
        return textColorStyles;
    }

    public List<TextLabelStyle> getOutlineColorStyles() {
        return outlineColorStyles;
    }

    /**
     * styleType selects the list: 1 text colour, 2 outline colour, 3 background colour, 4
     * background transparency, 5 stroke shadow; any other value searches an empty list and returns
     * null. For example (3, id) searches backgroundColorStyles.
     */
    public TextLabelStyle getPresetTextLabelStyle(int styleType, String uuid) {
        List<TextLabelStyle> styles = Collections.emptyList();
        if (styleType == 1) {
            styles = textColorStyles;
        } else if (styleType == 2) {
            styles = outlineColorStyles;
        } else if (styleType == 3) {
            styles = backgroundColorStyles;
        } else if (styleType == 4) {
            styles = backgroundTransparencyStyles;
        } else if (styleType == 5) {
            styles = strokeShadowStyles;
        }
        return findTextLabelStyle(styles, uuid);
    }

    /**
     * Covers both normal and KTV lyric styles; returns null for an unknown uuid.
     */
    public TextLabelStyle getTextLabelStyle(String uuid) {
        return textLabelStyleMap.get(uuid);
    }

    public List<TextColorStyle.TextColorBean> getTextColors() {
        return textColors;
    }

    /**
     * Returns the repository Observable without adding schedulers.
     */
    public Observable<List<Long>> fetchAssetIds() {
        if (null == assetRepository) {
            assetRepository = new ContactTable(this);
        }
        return assetRepository.fetchAssetIds();
    }

    /**
     * Runs on the background scheduler and delivers on the main thread.
     */
    public Observable<List<NvAsset>> fetchAssetList() {
        if (null == assetRepository) {
            assetRepository = new ContactTable(this);
        }
        return assetRepository.fetchAssetList()
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets busy before the initialized check, so a repeated call still marks the manager busy but
     * loads nothing. The steps run in order: empty lists per type, built-in assets appended to
     * them, bundled packages installed synchronously, then the local store, handlers and speed
     * ratios. Lookups that fall back to localAssetManager therefore find nothing while
     * loadAllAssets runs.
     */
    public void initialize(Context context) {
        setBusy(true);
        if (initialized) {
            return;
        }
        initialized = true;

        long startMill = System.currentTimeMillis();

        // Clearing and recreating every list drops assets left from an earlier run; Unknown gets
        // no list, so addToInstalledMap rejects assets of that type.
        assetsByType.clear();
        for (AssetType assetType : AssetType.values()) {
            if (assetType != AssetType.Unknown) {
                assetsByType.put(assetType, new ArrayList<NvAsset>());
            }
        }

        addBuiltInAssets();
        loadAllAssets(context);

        createLocalAssetManager();
        initAssetHandlers();
        initSpeedRatios();

        // Logs the elapsed time in milliseconds.
        log.info("init success: " + (System.currentTimeMillis() - startMill));
    }

    /**
     * Builds the local store with this manager and loads it; initialize calls it only after the
     * bundled assets are in place.
     */
    protected void createLocalAssetManager() {
        localAssetManager = new AnonymousRelationshipTable(this);
        localAssetManager.load();
    }

    /**
     * Installs one package asset into the SDK and returns true when the final code is no error, 2
     * or 3. A missing package manager, a null asset or an empty uuid return false, and a
     * non-package asset is marked Installed but still returns false. With syn true the call blocks
     * and the asset goes straight to the catalogue; with syn false it is queued in pendingInstalls
     * for the callback. Either way the uuid is finally overwritten with the package id the SDK
     * reported.
     */
    public boolean installAssetPackage(NvAsset asset, boolean syn) {
        NvsAssetPackageManager assetPackageManager = getAssetPackageManager();
        if (assetPackageManager == null) {
            log.error("installAssetPackageToSDK nvsAssetPackageManager is null object");
            return false;
        }
        if (asset == null) {
            log.error("installAssetPackageToSDK asset is null object");
            return false;
        }
        if (StringUtils.isEmpty(asset.getUuid())) {
            log.error("installAssetPackageToSDK do not get asset uuid");
            return false;
        }
        if (!isAssetPackage(asset)) {
            log.warn("installAssetPackageToSDK asset not is package asset");
            asset.setStatus(AssetStatus.Installed);
            return false;
        }
        int ret = -1;
        String assetFile = asset.getLocalFilePath();
        String licPath = asset.getLocalLicFilePath();
        int nvsAssetType = asset.getNvsPackageType();
        String uuid = asset.getUuid();

        log.infoFormat("installAssetPackageToSDK ready to install package uuid = %s, file path = %s, nvs asset type = %d, lic path = %s",
                uuid, assetFile, nvsAssetType, licPath);
        // The SDK writes the installed package id into this builder; the uuid is replaced with it
        // at the end.
        StringBuilder assetPackageId = new StringBuilder();
        if (syn) {
            //同步安装
            ret = assetPackageManager.installAssetPackage(assetFile, licPath, nvsAssetType, true, assetPackageId);
            // On success the version and supported aspect ratio are read back from the SDK using
            // the original uuid.
            if (ret == NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR) {
                asset.setVersion(assetPackageManager.getAssetPackageVersion(uuid, nvsAssetType));
                asset.setAspectRatio(assetPackageManager.getAssetPackageSupportedAspectRatio(uuid, nvsAssetType));
                asset.setStatus(AssetStatus.Installed);
            } else if (ret == 2) {
                asset.setAspectRatio(assetPackageManager.getAssetPackageSupportedAspectRatio(uuid, nvsAssetType));
                ret = assetPackageManager.upgradeAssetPackage(assetFile, licPath, nvsAssetType, true, assetPackageId);
                log.errorFormat("installAssetPackageToSDK upgradeAssetPackage ret = %s", ret);
                ret = NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
                asset.setVersion(assetPackageManager.getAssetPackageVersion(uuid, nvsAssetType));
                asset.setStatus(AssetStatus.Installed);
            } else {
                // Other codes are reported to statistics and the status is left unchanged, so the
                // addToInstalledMap call below rejects the asset unless it was already Installed.
                StatReporter4.reportInstallFailure(ret, nvsAssetType, assetPackageId.toString());
            }

            addToInstalledMap(asset);
        } else {
            //异步安装
            assetPackageManager.setCallbackInterface(packageCallback);
            int assetPackageStatus = assetPackageManager.getAssetPackageStatus(uuid, nvsAssetType);
            if (assetPackageStatus == 2) {
                log.infoFormat("installAssetPackageToSDK async %s is ready", uuid);
                // The version is read from the package file itself, for comparison with the
                // version the asset records.
                int packageVersion = assetPackageManager.getAssetPackageVersionFromAssetPackageFilePath(assetFile);

                // An upgrade starts only when the file is newer: file version 3 against asset
                // version 2 upgrades, while 2 against 2 takes the else branch.
                if (packageVersion > asset.getVersion()) {
                    log.infoFormat("installAssetPackageToSDK async %s need to upgrade", uuid);
                    // Queued before the call so the finish event, which may arrive at any time
                    // after it, finds the asset.
                    pendingInstalls.put(uuid, asset);

                    ret = assetPackageManager.upgradeAssetPackage(assetFile, null, nvsAssetType, false, assetPackageId);
                    // For any other code no finish event is expected, so the pending entry is
                    // dropped and the release is rescheduled here.
                    if (ret != NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR
                            && ret != 2
                            && ret != 3) {
                        log.warnFormat("installAssetPackageToSDK async upgrade error = %d", ret);
                        pendingInstalls.remove(uuid);
                        scheduleReleaseCallback();
                    }
                } else {
                    // Already installed and not newer: reported as success with the uuid as
                    // package id, so the rename below keeps it; the asset is not added to the
                    // catalogue here.
                    ret = NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
                    assetPackageId.append(uuid);
                }
            } else {
                log.infoFormat("installAssetPackageToSDK async %s to install", uuid);
                // Queued before the install call for the same reason as the upgrade above.
                pendingInstalls.put(uuid, asset);
                ret = assetPackageManager.installAssetPackage(assetFile, asset.getLocalLicFilePath(), nvsAssetType, false, assetPackageId);
                if (ret != NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR
                        && ret != 2
                        && ret != 3) {
                    log.warnFormat("installAssetPackageToSDK async install error = %d", ret);
                    pendingInstalls.remove(uuid);
                    scheduleReleaseCallback();
                }
            }
        }

        // Particle and ARFaceSticker assets also fetch a description or prompt from the SDK by
        // package id; in the asynchronous path this id may still be empty if the SDK had not
        // written it yet.
        String s = assetPackageId.toString();
        if (asset.getAssetType() == AssetType.Particle) {
            String videoFxAssetPackageDescription = assetPackageManager.getVideoFxAssetPackageDescription(s);
            asset.setAssetDescription(videoFxAssetPackageDescription);
        }

        if (asset.getAssetType() == AssetType.ARFaceSticker) {
            String assetPackagePrompt = assetPackageManager.getARSceneAssetPackagePrompt(s);
            asset.setDesc(assetPackagePrompt);
        }

        log.infoFormat("installAssetPackageToSDK ret = %d, packageId = %s, name = %s, version = %d", ret, s, asset.getName(), asset.getVersion());
        asset.setUuid(s);
        return ret == NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR
                || ret == 2
                || ret == 3;
    }

    /**
     * Modes 1 and 2 are package-backed and go through the SDK; built-in assets in mode 0 do not.
     */
    protected boolean isAssetPackage(NvAsset asset) {
        return asset.getMode() == 1 || asset.getMode() == 2;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Keys by the asset's current uuid, so an entry with the same uuid is replaced; does nothing
     * before initialize.
     */
    public void cacheAsset(NvAsset asset) {
        if (localAssetManager == null) {
            return;
        }

        localAssetManager.assetMap.put(asset.getUuid(), asset);
    }

    /**
     * Cancels a queued release before anything else, so a manager fetched here is not detached by
     * an older timer, and reattaches packageCallback on every call. Returns null when the
     * streaming context is unavailable.
     */
    protected NvsAssetPackageManager getAssetPackageManager() {
        NvsAssetPackageManager assetPackageManager = null;
        callbackHandler.removeMessages(1001);
        NvsStreamingContext streamingContext = SmallVideoMaster.getStreamingContextOrInit(VVApplication.getApplicationLike(), true);
        if (streamingContext != null) {
            assetPackageManager = streamingContext.getAssetPackageManager();
            assetPackageManager.setCallbackInterface(packageCallback);
        }
        return assetPackageManager;
    }


    /**
     * Only Installed assets whose type has a list are added. When an entry with the same uuid is
     * already listed, the existing object is kept and only the version is copied onto it;
     * reinstalling uuid X at version 5 updates the listed entry to 5 instead of adding a second
     * one.
     */
    private void addToInstalledMap(NvAsset asset) {
        if (asset.getStatus() != AssetStatus.Installed) {
            log.warn("addToInstalledMap asset status is not installed");
            return;
        }
        if (!assetsByType.containsKey(asset.getAssetType())) {
            log.errorFormat("addToInstalledMap do not find asset type = %s", asset.getAssetType().name());
            return;
        }
        List<NvAsset> assets = assetsByType.get(asset.getAssetType());
        for (NvAsset nvAsset : assets) {
            if (TextUtils.equals(nvAsset.getUuid(), asset.getUuid())) {
                nvAsset.setVersion(asset.getVersion());
                return;
            }
        }

        assets.add(asset);
    }
    /**
     * Does nothing for a null asset or before initialize.
     */
    public void updateLocalAsset(NvAsset asset) {
        if (asset == null) {
            return;
        }

        if(localAssetManager != null){
            localAssetManager.updateAsset(asset);
        }
    }

    /**
     * Resets initialized so the next initialize rebuilds everything. The per-type lists are
     * removed, not emptied, so until then getUsableAssets returns empty lists and
     * addToInstalledMap rejects every asset; preset style fields, textLabelStyleMap and
     * assetHandlers are kept.
     */
    public void clearAllAssets() {
        initialized = false;
        assetsByType.clear();
        pendingInstalls.clear();
        if(localAssetManager != null){
            localAssetManager.assetMap.clear();
        }
    }

    /**
     * A null asset, a call before initialize or an asset already Installed returns without
     * registering the listener. Otherwise the listener is registered first, and a download starts
     * only for Downloaded, NotDownload or NeedUpdate; any other status registers the listener
     * without starting one.
     */
    public void downloadAsset(NvAsset asset, AssetDownloadCallback listener) {
        log.info("downloadAsset");
        if (asset == null) {
            log.error("downloadAsset asset is null");
            return;
        }

        if(localAssetManager == null){
            log.error("downloadAsset mLocalAssetManager is null");
            return;
        }
        if(asset.getStatus() == AssetStatus.Installed){
            log.error("downloadAsset asset is installed");
            return;
        }

        localAssetManager.addDownloadListener(listener);
        if(asset.getStatus() == AssetStatus.Downloaded || asset.getStatus() == AssetStatus.NotDownload || asset.getStatus() == AssetStatus.NeedUpdate){
            localAssetManager.download(asset);
        }
    }

    /**
     * Returns null for every type except ARFaceSticker and AnimatedSticker once initialize has
     * run.
     */
    public AssetHandler getAssetHandler(AssetType assetType) {
        if (assetHandlers.containsKey(assetType)) {
            return assetHandlers.get(assetType);
        }

        return null;
    }

    public NvAsset getClassicAsset() {
        return classicAsset;
    }

    public NvAsset getCaptionEditorAsset() {
        return captionEditorAsset;
    }

    /**
     * Returns the colour list of the first preset with a matching id, or an empty list when none
     * matches or nothing was loaded.
     */
    public List<String> getFluorescenceColourfulList(String id) {
        if (null == fluorescenceColourful || fluorescenceColourful.isEmpty()) {
            return Collections.emptyList();
        }

        for (FluorescenceStyleData styleData : fluorescenceColourful) {
            if (TextUtils.equals(styleData.getId(), id)) {
                return styleData.getColourfulList();
            }
        }

        return Collections.emptyList();
    }

    public List<FluorescenceStyleData> getFluorescenceColourful() {
        return fluorescenceColourful;
    }

    /**
     * Returns the shadow colour of the first preset with a matching id, or an empty string when
     * none matches or nothing was loaded.
     */
    public String getFluorescenceShadowColor(String id) {
        if (null == fluorescenceShadows || fluorescenceShadows.isEmpty()) {
            return "";
        }

        for (FluorescenceStyleData fluorescenceShadow : fluorescenceShadows) {
            if (TextUtils.equals(fluorescenceShadow.getId(), id)) {
                return fluorescenceShadow.getShadowColor();
            }
        }
        return "";
    }

    public List<FluorescenceStyleData> getFluorescenceShadows() {
        return fluorescenceShadows;
    }

    /**
     * Does nothing but log before initialize.
     */
    public void removeDownAssetListener(AssetDownloadCallback listener) {
        log.info("removeDownAssetListener");
        if (localAssetManager == null) {
            log.error("removeDownAssetListener mLocalAssetManager is null");
            return;
        }
        localAssetManager.removeDownloadListener(listener);
    }

    /**
     * Does nothing before initialize.
     */
    public void removeLocalAsset(String uuid) {
        if (localAssetManager != null) {
            localAssetManager.removeAsset(uuid);
        }
    }

    /**
     * Returns null for anything but a Filter; otherwise it copies uuid and mode and uses arg as
     * the intensity.
     */
    public static BeautyShapeItem createFilterParam(NvAsset filter, float arg) {
        if(filter.getAssetType() != AssetType.Filter){
            return null;
        }

        BeautyShapeItem beautyShapeItem = new BeautyShapeItem();
        beautyShapeItem.setUuid(filter.getUuid());
        beautyShapeItem.setMode(filter.getMode());
        beautyShapeItem.setIntensity(arg);
        return beautyShapeItem;
    }

    /**
     * Returns null for anything but an AnimatedSticker; only the uuid is carried over.
     */
    public static AvIdProvider createAnimatedStickerParam(NvAsset asset) {
        if(asset.getAssetType() != AssetType.AnimatedSticker){
            return null;
        }

        AvIdProvider video = new AvIdProvider();
        video.setUuid(asset.getUuid());
        return video;
    }

    /**
     * Returns null for anything but a VideoTransition; uuid and mode are carried over.
     */
    public static TransitInfo createTransitionParam(NvAsset asset) {
        if(asset.getAssetType() != AssetType.VideoTransition){
            return null;
        }

        TransitInfo transitionInfo = new TransitInfo();
        transitionInfo.setUuid(asset.getUuid());
        transitionInfo.setMode(asset.getMode());
        return transitionInfo;
    }

    /**
     * Searches only the list of the exact type, with no Cover or AutoSubtitle remapping and no
     * mode filter; unlike findLocalAsset it creates no list for a type that has none and does not
     * consult localAssetManager.
     */
    public NvAsset findInstalledAsset(AssetType assetType, String effectID) {
        if(StringUtils.isEmpty(effectID)){
            return null;
        }
        List<NvAsset> nvAssets = assetsByType.get(assetType);
        if(nvAssets != null){
            for(NvAsset asset : nvAssets){
                if(StringUtils.isEqual(asset.getUuid(), effectID)){
                    return asset;
                }
            }
        }
        return null;
    }

    /**
     * Time effect choices, each with an id, a display title and an icon drawable.
     */
    public enum TIME_FX {
        NONE("none", "无", R.drawable.timeline_fx_no),
        SLOW("slow", "慢动作", R.drawable.timeline_fx_slow),
        REPEAT("repeat", "反复", R.drawable.timeline_fx_repeat),
        REVERSE("reverse", "逆转时光", R.drawable.timeline_fx_reverse);

        private final String id;
        private final String title;

        @DrawableRes
        private int imageRes;

        TIME_FX(String id, String title, @DrawableRes int imageRes) {
            this.id = id;
            this.title = title;
            this.imageRes = imageRes;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {

            return title;
        }

        @DrawableRes
        public int getImageRes() {
            return imageRes;
        }
    }

    /**
     * The label of each constant becomes the uuid of the matching built-in transition asset, and
     * title its display name.
     */
    private enum TransitionType {
        Fade("Fade", "淡出", R.drawable.svideo_trans_fade),
        Turning("Turning", "旋转", R.drawable.svideo_trans_turning),
        Swap("Swap", "交换", R.drawable.svideo_trans_swap),
        StretchIn("Stretch In", "伸展", R.drawable.svideo_trans_stretch_in),
        PageCurl("Page Curl", "页面卷曲", R.drawable.svideo_trans_page_curl),
        LensFlare("Lens Flare", "镜头光晕", R.drawable.svideo_trans_lens_flare),
        Star("Star", "星星", R.drawable.svideo_trans_star),
        DipToBlack("Dip To Black", "浸入黑色", R.drawable.svideo_trans_dip_to_black),
        DipToWhite("Dip To White", "浸入白色", R.drawable.svideo_trans_dip_to_white),
        PushToRight("Push To Right", "向右推", R.drawable.svideo_trans_push_to_right),
        PushToTop("Push To Top", "向上推", R.drawable.svideo_trans_push_to_top),
        UpperLeftInto("Upper Left Into", "左上进入", R.drawable.svideo_trans_upper_left_into);

        private final String label;
        private final String title;
        @DrawableRes
        private final int iconResId;

        TransitionType(String label, String title, @DrawableRes int iconId) {
            this.label = label;
            this.title = title;
            this.iconResId = iconId;
        }
    }


    /**
     * Titles are read from string resources once, when the enum class is initialised, and keep
     * those values afterwards; the label becomes the uuid of the built-in audio effect asset.
     */
    private enum AudioFxType {
        MaleVoice("Male Voice", ResourceUtil.getString(R.string.svideo_asset_audio_fx_male), R.drawable.ui_video_icon_malevoice_nor),
        FemaleVoice("Female Voice", ResourceUtil.getString(R.string.svideo_asset_audio_fx_female), R.drawable.ui_video_icon_femalevoice_nor),
        CartoonVoice("Cartoon Voice", ResourceUtil.getString(R.string.svideo_asset_audio_fx_cartoon), R.drawable.ui_video_icon_cartoon_nor),
        MonsterVoice("Monster Voice", ResourceUtil.getString(R.string.svideo_asset_audio_fx_monster), R.drawable.ui_video_icon_monster_nor),
        AudioWahwah("Audio Wahwah", ResourceUtil.getString(R.string.svideo_asset_audio_fx_electrophonetic), R.drawable.ui_video_icon_electrophonetic_nor),
        AudioReverb("Audio Reverb", ResourceUtil.getString(R.string.svideo_asset_audio_fx_reverberation), R.drawable.ui_video_icon_reverberation_nor),
        AudioEcho("Audio Echo", ResourceUtil.getString(R.string.svideo_asset_audio_fx_echoes), R.drawable.ui_video_icon_echoes_nor),
        FastCartoonVoice("Fast Cartoon Voice", ResourceUtil.getString(R.string.svideo_asset_audio_fx_auditorium), R.drawable.ui_video_icon_auditorium_nor);


        private final String label;
        private final String title;
        @DrawableRes
        private int iconResId;

        AudioFxType(String label, String title, @DrawableRes int iconId) {
            this.label = label;
            this.title = title;
            this.iconResId = iconId;
        }
    }

    /**
     * Playback speed choices; the ratios are the same float literals used as keys in speedRatios,
     * so getRatio() can look up the reciprocal directly.
     */
    public enum VIDEO_SPEED_RES {
        VerySlow("very_slow", "极慢", 0.33333334F),
        Slow("slow", "慢", 0.5F),
        Standard("standard", "标准", 1F),
        Fast("fast", "快", 2.0F),
        VeryFast("very_fast", "极快", 3.0F);

        private final String type;
        private final String name;
        private float ratio;

        VIDEO_SPEED_RES(String type, String name, float ratio) {
            this.type = type;
            this.name = name;
            this.ratio = ratio;
        }

        public String getName() {
            return name;
        }

        public float getRatio() {
            return ratio;
        }

        public String getType() {
            return type;
        }
    }
}
