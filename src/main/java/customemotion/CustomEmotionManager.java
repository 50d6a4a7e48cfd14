package customemotion;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.MessageImageBean;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.my.vvalbum.PhotosSelectActivity;
import com.vv51.mvbox.repository.entities.http.CustomEmotionAddRsp;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.Md5;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import emoji.EmotionChangeListener;
import emoji.StringRes3;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's collected emotions (stickers): a picture goes up as the chat pictures do (the message
 * picture upload, its MD5 as fileMd5; the answer's img_url is its address), then is added to the
 * collection (addCustomEmoticon: the address and the picture's details as JSON). The collection
 * holds at most MAX_COUNT emotions (a guess); its size is the last count the collection told.
 */
public final class CustomEmotionManager {

    /** Emotions a collection may hold (the tree gives no number: a guess). */
    public static final int MAX_COUNT = 300;

    private static final CustomEmotionManager INSTANCE = new CustomEmotionManager();

    /** The collection screen's first request and its next pages. */
    public static final String FIRST_PAGE = "first";
    public static final String NEXT_PAGE = "next";
    /** A full page (the list request takes no page: the first answer is the whole collection). */
    public static final int PAGE_SIZE = 50;
    /** Pull-up loading is offered from this many emotions on (a guess). */
    public static final int MIN_LOAD_MORE_SIZE = 20;
    /** The group input's load-more tag; set to FIRST_PAGE its next load-more reads the collection again. */
    public static String nextVersion = NEXT_PAGE;

    /** Operations closer together than this are refused by canOperate (a repeated tap; a guess). */
    private static final long OPERATE_INTERVAL_MS = 500;

    private final List<StringRes3> emotionListeners = new CopyOnWriteArrayList<>();
    private final List<EmotionChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private long lastOperateTime;

    private int emotionCount;
    private List<CustomEmotionListRsp.CustomEmotionBean> cachedEmotions;

    private CustomEmotionManager() {
    }

    public static CustomEmotionManager getInstance() {
        return INSTANCE;
    }

    public int getEmotionCount() {
        return emotionCount;
    }

    public void setEmotionCount(int count) {
        emotionCount = Math.max(0, count);
    }

    /** Whether one more emotion fits; with showToast the user is told when it does not. */
    public boolean checkCanAdd(boolean showToast) {
        boolean canAdd = emotionCount < MAX_COUNT;
        if (!canAdd && showToast) {
            ToastUtil2.showToast(ResourceUtil.getString(R.string.custom_emotion_full_p10));
        }
        return canAdd;
    }

    /** Uploads the picture file; the callback is told the upload's answer (img_url on success). */
    public void uploadImage(String path, HttpResultCallback callback) {
        VVApplication app = VVApplication.getApplicationLike();
        String url = app.getServiceFactory().getServiceProvider(Conf.class).getUploadMsgImage();
        File file = new File(path == null ? "" : path);
        Map<String, String> params = new HashMap<>();
        params.put("fileMd5", file.exists() ? Md5.getMd5(file) : "");
        new HttpRequest(true, true, app).upload(file, params, url, callback);
    }

    /** Adds the uploaded picture to the collection; the answer comes on the main thread. */
    public Observable<CustomEmotionAddRsp> addCustomEmotion(MessageImageBean image) {
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        return api.addCustomEmoticon(image.getRemoteImageUrl(), JSON.toJSONString(image))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rsp -> {
                    if (rsp != null && rsp.getResult() != null && rsp.getResult().getEmoticon() != null) {
                        emotionCount++;
                        cachedEmotions = null;
                        for (StringRes3 listener : emotionListeners) {
                            listener.notifyUpdateCollectEmotion(0);
                        }
                    }
                });
    }

    private static DataSourceHttpApi http() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    /** The emotions the last request brought, or null before one. */
    public List<CustomEmotionListRsp.CustomEmotionBean> getCachedEmotions() {
        return cachedEmotions == null ? null : new ArrayList<>(cachedEmotions);
    }

    /**
     * The collection (getCustomEmoticonList, no keyword, sticker type 0: a guess), kept as the cache and
     * its count; the answer comes on the main thread.
     */
    public Observable<List<CustomEmotionListRsp.CustomEmotionBean>> loadEmotions(String page) {
        return http().getCustomEmoticonList("", 0).map(rsp -> {
            CustomEmotionListRsp.CustomEmotionListResponse result = rsp == null ? null : rsp.getResult();
            List<CustomEmotionListRsp.CustomEmotionBean> list = new ArrayList<>();
            if (result != null && result.getList() != null) {
                list.addAll(result.getList());
            }
            cachedEmotions = new ArrayList<>(list);
            setEmotionCount(result != null && result.getCount() > 0 ? result.getCount() : list.size());
            return list;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /** The first answer holds the whole collection: no more pages. */
    public Observable<List<CustomEmotionListRsp.CustomEmotionBean>> loadMoreEmotions(String page) {
        return Observable.just((List<CustomEmotionListRsp.CustomEmotionBean>) new ArrayList<CustomEmotionListRsp.CustomEmotionBean>());
    }

    /** A pull to refresh asks the server again: the cache is dropped. */
    public void prepareRefresh() {
        cachedEmotions = null;
    }

    /**
     * The collection changed here (added, deleted, moved): the cache is asked again next time, and
     * the views that show it (the group input's collected page) are told.
     */
    public void notifyChanged() {
        cachedEmotions = null;
        for (StringRes3 listener : emotionListeners) {
            listener.notifyUpdateMoveOrDeleteCollectEmotion();
        }
    }

    /** False for an operation that follows the last allowed one too closely (a repeated tap). */
    public boolean canOperate() {
        long now = SystemClock.elapsedRealtime();
        if (lastOperateTime != 0 && now - lastOperateTime < OPERATE_INTERVAL_MS) {
            return false;
        }
        lastOperateTime = now;
        return true;
    }

    public void addEmotionListener(StringRes3 listener) {
        if (listener != null && !emotionListeners.contains(listener)) {
            emotionListeners.add(listener);
        }
    }

    public void removeEmotionListener(StringRes3 listener) {
        emotionListeners.remove(listener);
    }

    public void addEmotionChangeListener(EmotionChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removeEmotionChangeListener(EmotionChangeListener listener) {
        changeListeners.remove(listener);
    }

    public String getEmotionUrl(CustomEmotionListRsp.CustomEmotionBean bean) {
        return bean.getEmoticon();
    }

    /** Adds an emotion: the photo selector, answered under the emotion request code. */
    public void openAddEmotion(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PhotosSelectActivity.class), ng0.CustomEmotionManager.REQUEST_CODE);
    }
}
