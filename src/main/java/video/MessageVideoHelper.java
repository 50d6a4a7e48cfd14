package video;

import com.vv51.mvbox.module.ChatMessageLocalVideoInfo;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.vpian.bean.UploadFileBean;
import com.vv51.mvbox.vpian.mediaUtil.transfer.upload.UploadContentType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat screens that follow the video messages (sent, uploaded, played) of the open chat. */
public final class MessageVideoHelper {

    /** Told when a video message of the chat changed, so the chat shows it again. */
    public interface Listener {
        void onVideoMessageChanged();
    }

    private static final MessageVideoHelper INSTANCE = new MessageVideoHelper();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private MessageVideoHelper() {
    }

    public static MessageVideoHelper getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Uploads a private chat's video message: its cover and its video, under their MD5s (first the
     * cover's, second the video's). The video's progress goes onto the message, and the chat is
     * told of each change.
     */
    public void uploadVideoResource(Pair2<String, String> fileMd5s, ChatMessageLocalVideoInfo info) {
        mediaupload.VPMediaFileUploader uploader = new mediaupload.VPMediaFileUploader(UploadContentType.MESSAGE);
        uploader.setUploadListener(new mediaupload.VPMediaFileUploader.UploadListener() {
            @Override
            public void onSuccess(int progress, String url, String md5, String localPath) {
                if (md5.equals(fileMd5s.second())) {
                    info.setProgress(100);
                }
                notifyChanged();
            }

            @Override
            public void onError(int code, UploadFileBean bean) {
                notifyChanged();
            }

            @Override
            public void onProgress(int progress, UploadFileBean bean) {
                if (fileMd5s.second().equals(bean.md5)) {
                    info.setProgress(progress);
                    notifyChanged();
                }
            }
        });
        uploader.upload(fileMd5s.first(), info.getThumbPath());
        uploader.upload(fileMd5s.second(), info.getLocalPath());
    }

    private void notifyChanged() {
        for (Listener listener : listeners) {
            listener.onVideoMessageChanged();
        }
    }
}
