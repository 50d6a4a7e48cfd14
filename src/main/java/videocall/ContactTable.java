package videocall;

import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.VoiceCallReportRsp;

/** The call screen as its presenter sees it. */
public interface ContactTable {

    void onCallReport(VoiceCallReportRsp.VoiceCallReportBean reportBean);

    RelativeLayout getVideoContainer();

    void finishActivity();

    BaseFragmentActivity getActivity();
}
