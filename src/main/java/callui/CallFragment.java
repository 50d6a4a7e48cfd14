package callui;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.repository.entities.VoiceCallReportRsp;
import com.vv51.mvbox.society.chat.voicevideo.beauty.VideoBeautyView;
import com.vv51.mvbox.status.NetStateEvent;

/**
 * A page of the call screen (preview, waiting, voice or video call). The call engine is a plain
 * stand-in, so the pages show no view of their own; they keep the beauty panel, the network state
 * and the call report the screen hands them.
 */
public class CallFragment extends Fragment {

    protected VideoBeautyView beautyView;
    protected boolean weakSignal;
    protected VoiceCallReportRsp.VoiceCallReportBean callReport;

    public void setBeautyView(VideoBeautyView beautyView) {
        this.beautyView = beautyView;
    }

    public void onNetStateChanged(NetStateEvent netStateEvent, boolean isWeakSignal) {
        weakSignal = isWeakSignal;
    }

    public void showCallReport(VoiceCallReportRsp.VoiceCallReportBean reportBean) {
        callReport = reportBean;
    }
}
