package chatmedia;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.module.MessageImageBean;
import com.vv51.mvbox.selfview.MessageImageView;
import com.vv51.mvbox.selfview.MessageVideoView;
import com.vv51.mvbox.util.BitmapUtil;

import java.io.File;

import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Placeholder bitmaps of a single-chat picture message: a small thumbnail of the local picture
 * named in the message's extra content, shown until the remote picture arrives.
 */
public class MessageVideoBinder {

    private static final Logger sLog = Logger.getLogger("MessageVideoBinder");
    private static final int THUMB_WIDTH = 40;
    private static final int THUMB_HEIGHT = 40;

    /** The thumbnail of the local picture, or null when there is none or it cannot be read. */
    public static Bitmap getDefaultPlaceHolder(ChatMessageInfo info) {
        try {
            MessageImageBean bean = JSON.parseObject(info.getExtraContent(), MessageImageBean.class);
            if (bean == null || TextUtils.isEmpty(bean.getLocalImageUrl())) {
                return null;
            }
            return BitmapUtil.createThumbnail(new File(bean.getLocalImageUrl()), THUMB_WIDTH, THUMB_HEIGHT);
        } catch (Exception e) {
            sLog.error(e);
            return null;
        }
    }

    /**
     * Shows a picture message in the view: the view follows the message, and the picture comes
     * from its remote address, or from the local file while it has none. preview is true where the
     * message is shown outside its chat (the share dialog); it is shown the same way there.
     */
    public static void bind(MessageImageView view, ChatMessageInfo info, boolean preview) {
        view.setChatMessageInfo(info);
        MessageImageBean bean = JSON.parseObject(info.getExtraContent(), MessageImageBean.class);
        if (bean != null) {
            String url = TextUtils.isEmpty(bean.getRemoteImageUrl()) ? bean.getLocalImageUrl() : bean.getRemoteImageUrl();
            ImageLoader2.loadImage(view.getImageIcv(), url);
        }
    }

    /** Shows a video message: its cover picture as bind does, with the play mark over it. */
    public static void bindVideo(MessageVideoView view, ChatMessageInfo info, boolean preview) {
        bind(view, info, preview);
        view.showPlayView(true);
    }

    /** Decodes the placeholder off the main thread and delivers it on the main thread. */
    public static Observable<Bitmap> loadPlaceHolder(ChatMessageInfo info) {
        return Observable.just(info).map(MessageVideoBinder::getDefaultPlaceHolder)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
