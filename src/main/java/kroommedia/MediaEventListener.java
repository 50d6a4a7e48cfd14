package kroommedia;

import avreport.AvIdProvider;
import avreport.BeautyShapeItem;
import avreport.ConnectInfo;

/** What the K-room's audio/video engine (AVTools) tells the media server: actions, AEC, recording, rendering, reports and errors. */
public interface MediaEventListener {
    void onAction(long flag);

    void onAecChanged(int what, double likely);

    void onVideoStart();

    void onMicRecordRestart(int err, int reason);

    void onRecordEvent(int what);

    void onRenderInfo(int code, int value);

    void onConnectInfo(ConnectInfo connectInfo, BeautyShapeItem beautyShapeItem);

    void onBandwidth(AvIdProvider avIdProvider);

    void onError(int what, int extras, String message);
}
