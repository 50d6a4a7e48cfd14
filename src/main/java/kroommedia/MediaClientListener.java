package kroommedia;

import mediareport.BWFullReport;
import mediareport.CareGroupTable;
import mediareport.ConnReport;
import mediareport.JoinResult;
import mediareport.UploadReport;

/** What the K-room's media client tells the media server: joining, signal, weak network, restarts and its reports. */
public interface MediaClientListener {
    void onJoinServer(boolean result);

    void onNetworkSignal(int quality, int rtt);

    void onGotWeakNetwork();

    void onGotRestart(int result);

    void onGotDownReport(CareGroupTable report);

    void onGotConnReport(ConnReport report);

    void onGotUploadReport(UploadReport report);

    void onGotJoinResult(JoinResult result);

    void onGotBWFullReport(BWFullReport report);
}
