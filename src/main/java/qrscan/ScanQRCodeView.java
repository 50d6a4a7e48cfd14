package qrscan;

import com.vv51.mvbox.repository.entities.http.QRCodeResultRsp;

/** The scan page as its presenter sees it. */
public interface ScanQRCodeView {
    void setPresenter(ScanQRCodePresenter presenter);

    /** A message over the scan frame; clickable: a tap scans again. */
    void showTip(String tipMessage, boolean clickable);

    void showScanError(String msg);

    /** The server took the code; true if the page stays. */
    boolean onQRCodeResult(QRCodeResultRsp rsp);

    void resetScan();
}
