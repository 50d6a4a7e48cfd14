/*
 * Provides helpers for the background-picker popup. They map an image URL to a local cache file
 * name and directory, mark which photo in a list matches the selection stored in
 * VoiceBackgroundPrefs, and show a three-column grid popup that scrolls to that stored selection.
 * The stored URL and id are read together by zipping the two pref observables, and a photo counts
 * as selected only when both its URL and its id match. Matching and scrolling run on the Android
 * main thread because they touch list items and views.
 */
package com.vv51.mvbox.vvlive.dialog.voiceDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.Base64Util;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;

import java.io.File;
import java.util.List;

import prefs.VoiceBackgroundPrefs;

import download.FileDownloader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import functions.PairFunc;

import storage.SdCardConfigNames;

public class VoiceLiveHelper {

    /**
     * FileDownloader uses this path creator, so downloaded images land at the same path that
     * getImageLocalPath computes and can later be found by URL alone.
     */
    public static final FileDownloader.PathCreator DEFAULT_PATH_CREATE = new FileDownloader.PathCreator() {
        @Override
        public String getFileName(String url) {
            return createFileName(url);
        }

        @Override
        public String getFilePath() {
            return createFilePath();
        }
    };

    /**
     * The cache file name is the Base64 of the URL's bytes plus the URL's suffix from its last
     * dot, so a URL ending in .jpg gives a name ending in .jpg, and one URL maps to one name. An
     * empty URL instead gets a time-stamped name that differs on each call.
     */
    public static String createFileName(String url) {
        if (StringUtils.isEmpty(url)) {
            return "null" + System.currentTimeMillis();
        }
        String suffix = url.substring(url.lastIndexOf("."));
        return new String(Base64Util.encode(url.getBytes())) + suffix;
    }

    /**
     * Returns the configured cache directory and creates it when absent, ignoring whether mkdirs
     * succeeds. When no directory is configured it returns an empty string, so the callers below
     * return a bare file name.
     */
    public static String createFilePath() {
        String path = SdCardConfigNames.Config.dirs.getPath();
        if (path == null) {
            return "";
        }
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return path;
    }

    public static String getDefaultBgPath() {
        // The directory and the file name are joined without adding a separator.
        return createFilePath() + "bg_begin_live.jpg";
    }

    public static String getImageLocalPath(String imageUrl) {
        return createFilePath() + createFileName(imageUrl);
    }

    /**
     * Always reads the voice-background pref set (flag true). Emits the index of the first photo
     * whose URL and id both match the stored pair, or -1 when the list is null or nothing matches.
     */
    private static Observable<Integer> getTargetPosition(List<VoiceLivePhotoInfo> photoInfos) {
        if (photoInfos == null) {
            return FastRx.just(-1);
        }
        return Observable.zip(VoiceBackgroundPrefs.imageUrls(true),
                        VoiceBackgroundPrefs.imageIds(true), Pair2::new)
                .observeOn(AndroidSchedulers.mainThread())
                .map(pair -> {
                    String imageUrl = pair.getFirst();
                    int selectedId = pair.getSecond();
                    for (int i = 0; i < photoInfos.size(); i++) {
                        VoiceLivePhotoInfo info = photoInfos.get(i);
                        String url = info.getImgUrl();
                        if (!TextUtils.isEmpty(url) && url.equals(imageUrl) && info.getId() == selectedId) {
                            return i;
                        }
                    }
                    return -1;
                });
    }

    private static int getVoiceDialogHeight() {
        // The popup is two thirds of the screen height, so a 1920 px screen gives 1280.
        return (int) (ScreenUtils.getScreenHeight(VVApplication.getApplicationLike()) / 3.0f * 2.0f);
    }

    /**
     * Sets checked on each non-null entry that matches the stored URL and id for the chosen pref
     * set, then emits the same list instance. It never clears a check, so entries checked earlier
     * stay checked.
     */
    public static Observable<List<VoiceLivePhotoInfo>> handleCheckListData(List<VoiceLivePhotoInfo> photoInfos, boolean isVoiceBg) {
        return Observable.zip(VoiceBackgroundPrefs.imageUrls(isVoiceBg),
                VoiceBackgroundPrefs.imageIds(isVoiceBg), new PairFunc<String, Integer, Pair2<String, Integer>>() {
            @Override
            public Pair2<String, Integer> call(String s, Integer integer) {
                return new Pair2<String, Integer>(s, integer);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .map(pair -> {
                    String imageUrl = pair.getFirst();
                    int selectedId = pair.getSecond();
                    for (VoiceLivePhotoInfo info: photoInfos) {
                        if (info == null) {
                            continue;
                        }
                        String url = info.getImgUrl();
                        if (!TextUtils.isEmpty(url) && url.equals(imageUrl) && info.getId() == selectedId) {
                            info.setChecked(true);
                        }
                    }
                    return photoInfos;
                });
    }

    /**
     * If item n is at or above the first visible item, or below the last visible item,
     * scrollToPosition brings it into view. If it is already on screen, the list scrolls by the
     * child's top offset so the item moves to the top.
     */
    public static void moveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        if (manager == null || recyclerView == null) {
            return;
        }
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem){
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem){
            // Child indices count from the first visible item, so with first visible 4 and n 7
            // this takes child 3.
            View childView = recyclerView.getChildAt(n - firstItem);
            int top = childView.getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
        }
    }

    /**
     * Builds a focusable popup that closes on an outside touch, at full width (-1) and two-thirds
     * height. Its grid shows targetList through an adapter that reports picks to callback, and the
     * popup opens at the bottom before scrolling to the stored selection once the prefs emit.
     */
    public static void showVoiceDialog(Context context, int rootViewId, List<VoiceLivePhotoInfo> targetList, ImageUrlCallback callback) {
        CustomPopupWindow window = new CustomPopupWindow.Builder().setContext(context)
                .setContentView(R.layout.dialog_voice_live)
                .setWidth(-1).setHeight(getVoiceDialogHeight())
                .setFouse(true).setOutSideCancel(true)
                .builder();
        RecyclerView recyclerView = (RecyclerView) window.getItemView(R.id.voice_photo_list);
        final GridLayoutManager manager = new GridLayoutManager(context, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        VoiceLiveDialogAdapter adapter = new VoiceLiveDialogAdapter(context, targetList);
        // Stable ids and disabled change animations stop the crossfade when an item's checked
        // state is rebound.
        adapter.setHasStableIds(true);
        adapter.setCallback(callback);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(adapter);
        // A failure to show is reported under the class name and swallowed, and the scroll
        // subscription below still runs.
        try {
            window.showAtLocation(rootViewId, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            StatReporter4.reportError(VoiceLiveHelper.class.getSimpleName());
        }
        getTargetPosition(targetList).subscribe(new FastSubscriber<Integer>() {
            @Override
            public void call(Integer n) {
                // -1 means no match, so the list stays where it opened.
                if (n != -1) {
                    moveToPosition(manager, recyclerView, n);
                }
            }
        });
    }
}
