package customemotion;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.MessageImageBean;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.CustomEmotionAddRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.Md5;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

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

    private int emotionCount;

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
                    }
                });
    }
}
