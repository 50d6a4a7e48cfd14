package ye;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageId;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ChannnelPushBeanRsp;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.util.ToastUtil2;

import cf.ChatSettings;
import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the channel chat input's posts to a channel (the session id) by pushChannelInfo
 * (push.htm's channelId, muteOrNot, messageList): the message list holds one message, its
 * client id, media type and text (the fields of the channel's messages; which of them the server
 * reads is a guess), muteOrNot 1 when the channel's posts go out silently (ChatSettings). A text
 * is media type 0, a custom expression a sticker (8) with its address as the text. A voice post
 * would first upload its file, which the tree does not do: it is not sent. The sent post comes
 * back to the channel page with the channel's messages; a failure is told with a toast.
 */
public final class PlayControlCallback {

    private static final PlayControlCallback INSTANCE = new PlayControlCallback();
    private static final Logger logger = Logger.create(PlayControlCallback.class);

    public static PlayControlCallback getInstance() {
        return INSTANCE;
    }

    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    public void sendPlainText(long channelId, CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        push(channelId, text.toString(), ChannelMessageId.MEDIA_TYPE_TEXT);
    }

    public void sendCustomEmotion(long channelId, CustomEmotionListRsp.CustomEmotionBean bean) {
        if (bean == null) {
            return;
        }
        push(channelId, bean.getEmoticon(), ChannelMessageId.MEDIA_TYPE_STICKERS);
    }

    public void sendVoice(long channelId, String file, long duration) {
        logger.info("channel " + channelId + " voice " + file + " (" + duration + " ms): no upload in the tree, not sent");
        ToastUtil2.showToast(R.string.request_fail);
    }

    private void push(long channelId, String text, int mediaType) {
        JSONObject message = new JSONObject();
        message.put("channelId", channelId);
        message.put("clientMessageId", System.currentTimeMillis());
        message.put("mediaType", mediaType);
        message.put("message", text);
        JSONArray messageList = new JSONArray();
        messageList.add(message);
        api().pushChannelInfo(channelId, messageList.toJSONString(), ChatSettings.isMute(channelId) ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChannnelPushBeanRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e);
                        ToastUtil2.showToast(R.string.request_fail);
                    }

                    @Override
                    public void onNext(ChannnelPushBeanRsp rsp) {
                        if (rsp == null || !rsp.isSuccess()) {
                            ToastUtil2.showToast(R.string.request_fail);
                        }
                    }
                });
    }
}
