/*
 * Loads the background photo list from the HTTP API, caches it in ShowMaster, and applies either
 * the stored background or a newly downloaded one. The mIsVoiceBackground flag picks which
 * VoiceBackgroundPrefs set and which ShowMaster list every call reads and writes. On load,
 * changeVoiceLiveBgFromFile first tries the stored selection's cached file. Only when that fails
 * is the first listed photo downloaded, shown and saved as the new selection, except in the
 * non-voice case with a callback, where the marked list goes to the callback instead. A failed
 * request or download falls back to the bundled default image copied from assets.
 */
package com.vv51.mvbox.vvlive.dialog.voiceDialog;

import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.VoiceLiveRsp;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import java.io.File;
import java.util.List;

import prefs.VoiceBackgroundPrefs;

import download.FileDownloader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import functions.PairFunc;
import functions.ResultFunc;

public class VoiceLivePresenterImpl implements VoiceliveContract.VoiceLivePresenter {

    /**
     * destroy clears this field, and each view call checks for null, so results that arrive later
     * are dropped.
     */
    VoiceliveContract.VoiceLiveView mView;
    /**
     * true selects the voice-background pref set and list; false selects the other set.
     */
    final boolean mIsVoiceBackground;

    private DataSourceHttpApi mDataSourceHttpApi;
    private ShowMaster mShowMaster;

    public VoiceLivePresenterImpl(VoiceliveContract.VoiceLiveView view) {
        this(view, true);
    }

    public VoiceLivePresenterImpl(VoiceliveContract.VoiceLiveView view, boolean isVoiceBackground) {
        mView = view;
        mIsVoiceBackground = isVoiceBackground;
        mDataSourceHttpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        mShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    /**
     * A request error shows the default image, and a response goes to downloadAndShowVoiceInfo.
     * onCompleted does nothing.
     */
    @Override
    public void initVoiceLivePhotoList(IPhotoListCallback callback) {
        mDataSourceHttpApi.queryVoiceLivePhotoInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VoiceLiveRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        copyDefaultBgToDisk();
                    }

                    @Override
                    public void onNext(VoiceLiveRsp voiceLiveRsp) {
                        downloadAndShowVoiceInfo(voiceLiveRsp, callback);
                    }
                });
        // Runs without waiting for the request, so the default file is prepared whatever the
        // request returns.
        copyAssetsFileToDisk();
    }

    /**
     * Returns true when the default image already exists or is copied from assets. An existing
     * file is never overwritten.
     */
    private boolean copyAssetsFileToDisk() {
        File file = new File(VoiceLiveHelper.getDefaultBgPath());
        if (file.exists()) {
            return true;
        } else {
            return FileUtil.copyAssetFile(VVApplication.getApplicationLike().getApplicationContext(),
                    "bg_begin_live.jpg", VoiceLiveHelper.getDefaultBgPath());
        }
    }

    /**
     * Shows the default image with id 0, but only when the file is on disk.
     */
    final void copyDefaultBgToDisk() {
        if (copyAssetsFileToDisk()) {
            if (mView != null) {
                mView.enterChangeVoiceLiveBg(VoiceLiveHelper.getDefaultBgPath(), 0);
            }
        }
    }

    /**
     * An unsuccessful response or an empty or null list is ignored, and ShowMaster's cached list
     * is not written.
     */
    private void downloadAndShowVoiceInfo(VoiceLiveRsp rsp, IPhotoListCallback callback) {
        if (!rsp.isSuccess()) {
            return ;
        }
        List<VoiceLivePhotoInfo> list = rsp.getLiveBackgroundInfos();
        if (list != null && list.size() > 0) {
            mShowMaster.setLiveBackgroundInfos(list, mIsVoiceBackground);
            changeVoiceLiveBgFromFile(callback, list).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
                @Override
                public void call(Boolean result) {
                    // true means the stored selection was still valid and has already been
                    // applied, so nothing more is needed.
                    if (result) {
                        return;
                    }
                    // For the non-voice set with a callback, the list is only marked and handed
                    // back, and no download happens.
                    if (!mIsVoiceBackground && callback != null) {
                        handleListCheck(list, callback);
                        return;
                    }
                    // Otherwise the first listed photo becomes the new background.
                    VoiceLivePhotoInfo info = list.get(0);
                    if (info == null) {
                        return;
                    }
                    // Saved under the URL-derived name so that getImageLocalPath finds it later.
                    FileDownloader.download(info.getImgUrl())
                            .pathCreator(VoiceLiveHelper.DEFAULT_PATH_CREATE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .callback(new FileDownloader.DownloadCallback() {
                                @Override
                                public void onProcess(String s, long l, long l1, boolean b) {

                                }

                                @Override
                                public void onError(HttpResultCallback.HttpDownloaderResult httpDownloaderResult) {
                                    // A failed download falls back to the bundled default.
                                    copyDefaultBgToDisk();
                                }

                                @Override
                                public void onResult(File file) {
                                    if (mView != null) {
                                        // The view gets the downloaded file at once. The prefs
                                        // change below waits until both pref reads emit.
                                        mView.enterChangeVoiceLiveBg(file.getAbsolutePath(), info.getId());
                                    }
                                    // The old prefs must be read before the new ones are saved;
                                    // saving first would make targetInfo the downloaded entry
                                    // itself. The old check is cleared before the new one is set,
                                    // so the new selection stays checked even when both are the
                                    // same object.
                                    Observable.zip(VoiceBackgroundPrefs.imageUrls(mIsVoiceBackground),
                                            VoiceBackgroundPrefs.imageIds(mIsVoiceBackground),
                                            new PairFunc<String, Integer, Pair2<String, Integer>>() {
                                                @Override
                                                public Pair2<String, Integer> call(String s, Integer integer) {
                                                    return new Pair2<String, Integer>(s, integer);
                                                }
                                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Pair2<String, Integer>>() {
                                        @Override
                                        public void call(Pair2<String, Integer> pair) {
                                            String imageUrl = pair.getFirst();
                                            int selectedId = pair.getSecond();
                                            VoiceLivePhotoInfo targetInfo = getTargetPhotoInfo(imageUrl, list, selectedId);
                                            if (targetInfo != null) {
                                                targetInfo.setChecked(false);
                                            }
                                            VoiceBackgroundPrefs.saveImageUrl(info.getImgUrl(), mIsVoiceBackground);
                                            VoiceBackgroundPrefs.saveImageId(info.getId(), mIsVoiceBackground);
                                            info.setChecked(true);
                                        }
                                    });
                                }
                            }).start();
                }
            });
        }
    }

    /**
     * Linear search that returns the first entry with an equal URL and id, or null. imageUrl must
     * be non-null because equals is called on it.
     */
    final VoiceLivePhotoInfo getTargetPhotoInfo(String imageUrl, List<VoiceLivePhotoInfo> infos, int id) {
        for (VoiceLivePhotoInfo info: infos) {
            if (imageUrl.equals(info.getImgUrl()) && id == info.getId()) {
                return info;
            }
        }
        return null;
    }

    /**
     * Always reads the voice-background set (flag true). Maps the stored URL to its cached file
     * path and falls back to the default image path when that path is empty or the file is
     * missing, without checking that the default exists.
     */
    public static Observable<String> getVoiceLiveBg() {
        return VoiceBackgroundPrefs.imageUrls(true).map(url -> {
            String imagePath = VoiceLiveHelper.getImageLocalPath(url);
            if (TextUtils.isEmpty(imagePath)) {
                return VoiceLiveHelper.getDefaultBgPath();
            }
            File file = new File(imagePath);
            if (file.exists()) {
                return imagePath;
            } else {
                return VoiceLiveHelper.getDefaultBgPath();
            }
        });
    }

    /**
     * Marks the stored selection in list, then passes the list to the callback if one is given.
     */
    final void handleListCheck(List<VoiceLivePhotoInfo> list, IPhotoListCallback callback) {
        VoiceLiveHelper.handleCheckListData(list, this.mIsVoiceBackground).subscribe(new FastSubscriber<List<VoiceLivePhotoInfo>>() {
            @Override
            public void call(List<VoiceLivePhotoInfo> photoInfos) {
                if (photoInfos != null && callback != null) {
                    callback.onResult(photoInfos);
                }
            }
        });
    }

    @Override
    public void clickChangeVoiceLiveBg(int rootViewId, ImageUrlCallback callback) {
        List<VoiceLivePhotoInfo> infos = mShowMaster.getLiveBackgroundInfos(mIsVoiceBackground);
        // With no cached list, a fresh load starts with no callback and a no-data toast is shown.
        // The popup is not opened on this click.
        if (infos == null) {
            initVoiceLivePhotoList(null);
            ToastUtil2.show(R.string.no_net_data);
            return;
        }
        VoiceLiveHelper.handleCheckListData(infos, this.mIsVoiceBackground).subscribe(new FastSubscriber<List<VoiceLivePhotoInfo>>() {
            @Override
            public void call(List<VoiceLivePhotoInfo> photoInfos) {
                if (photoInfos != null) {
                    // infos is the same list instance that handleCheckListData just marked, so the
                    // popup shows the checked state.
                    VoiceLiveHelper.showVoiceDialog(VVApplication.getApplicationLike().getCurrentActivity(), rootViewId, infos, callback);
                }
            }
        });
    }

    @Override
    public void getPhotoList(IPhotoListCallback callback) {
        List<VoiceLivePhotoInfo> list = mShowMaster.getLiveBackgroundInfos(this.mIsVoiceBackground);
        if (list == null) {
            initVoiceLivePhotoList(callback);
        } else {
            handleListCheck(list, callback);
        }
    }

    @Override
    public void destroy() {
        if (mView != null) {
            mView = null;
        }
    }

    /*
        判断当前选中的是否是最新的网络配置数据
     */
    private Observable<Boolean> isExitTargetUrlInNetworkData() {
        List<VoiceLivePhotoInfo> infos = mShowMaster.getLiveBackgroundInfos(this.mIsVoiceBackground);
        if (infos == null) {
            // Emits false when no list is cached. Otherwise it emits whether any listed photo
            // matches both the stored URL and the stored id.
            return FastRx.just(false);
        } else {
            return Observable.zip(VoiceBackgroundPrefs.imageUrls(this.mIsVoiceBackground), VoiceBackgroundPrefs.imageIds(this.mIsVoiceBackground),
                    new PairFunc<String, Integer, Pair2<String, Integer>>() {
                        @Override
                        public Pair2<String, Integer> call(String s, Integer integer) {
                            return new Pair2<String, Integer>(s, integer);
                        }
                    }).map(pair -> {
                String imageUrl = pair.getFirst();
                int selectId = pair.getSecond();
                for (VoiceLivePhotoInfo info: infos ) {
                    String url = info.getImgUrl();
                    if (!TextUtils.isEmpty(url) && url.equals(imageUrl) && info.getId() == selectId) {
                        return true;
                    }
                }
                return false;
            });
        }
    }

    @Override
    public Observable<Boolean> changeVoiceLiveBgFromFile(IPhotoListCallback callback, List<VoiceLivePhotoInfo> list) {
        return VoiceBackgroundPrefs.imageUrls(this.mIsVoiceBackground).flatMap(new ResultFunc<String, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(String s) {
                String imagePath = VoiceLiveHelper.getImageLocalPath(s);

                // An empty path gives no local file to reuse, so false is emitted at once.
                if (TextUtils.isEmpty(imagePath)) {
                    return FastRx.just(false);
                } else {
                    return isExitTargetUrlInNetworkData().observeOn(AndroidSchedulers.mainThread())
                            .map(aBoolean -> {
                        File file = new File(imagePath);
                        // When the stored selection is no longer in the list, its cached file is
                        // deleted before false is reported.
                        if (!aBoolean) {
                            if (file.exists()) {
                                file.delete();
                            }
                            return false;
                        } else {
                            // The selection is still listed but its file is gone, so false lets
                            // the caller download again.
                            if (!file.exists()) {
                                return false;
                            } else {
                                if (!mIsVoiceBackground && callback != null) {
                                    handleListCheck(list, callback);
                                } else {
                                    if (mView != null) {
                                        mView.enterChangeVoiceLiveBg(imagePath, 0);
                                    }
                                }
                                return true;
                            }
                        }
                    });
                }
            }
        });
    }
}
