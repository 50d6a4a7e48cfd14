/*
 * Takes a code's text from the camera or from an album picture and sends it to verifyQRCodeRsp,
 * one request at a time. A success goes to the view's result, a refusal to a tip and an error to a
 * scan error. running holds the latest subscription and processing marks one in flight;
 * cancelDecode, restartScan and destroy all unsubscribe it and clear the flag, so a late answer no
 * longer reaches the view.
 */
package qrscan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.QRCodeResultRsp;
import com.vv51.mvbox.status.Status;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The scan page's presenter. A code's text is the id that verifyQRCodeRsp checks (the tree names
 * no other reading of it): the server's answer closes the page, its refusal is shown as a tip, a
 * failed request as a scan error. A picture from the album is decoded on an io thread first.
 */
public class ScanQRCodePresenterImpl implements ScanQRCodePresenter {
    private final Logger logger = Logger.createLogger(getClass());
    private final BaseFragmentActivity activity;
    private final ScanQRCodeView view;
    /**
     * The latest decode or request; when a decode yields text, the request it starts replaces it
     * here.
     */
    private Subscription running;
    private boolean processing;

    public ScanQRCodePresenterImpl(BaseFragmentActivity activity, ScanQRCodeView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void handleQRCodeText(String text) {
        // Texts arriving while a decode or request runs are dropped, so repeated camera frames
        // send one request.
        if (processing) {
            return;
        }
        if (isNetworkUnavailable()) {
            // No request is made when the status service reports the network down.
            view.showScanError(activity.getString(R.string.http_network_failure));
            return;
        }
        processing = true;
        running = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .verifyQRCodeRsp(text, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QRCodeResultRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e, "verifyQRCodeRsp");
                        processing = false;
                        view.showScanError(activity.getString(R.string.http_network_failure));
                    }

                    @Override
                    public void onNext(QRCodeResultRsp rsp) {
                        processing = false;
                        if (rsp.isSuccess()) {
                            view.onQRCodeResult(rsp);
                        } else {
                            // A refusal shows the server's message as a clickable tip, so a tap
                            // scans again.
                            view.showTip(rsp.getToatMsg(), true);
                        }
                    }
                });
    }

    @Override
    public void decodeImage(String path) {
        cancelDecode();
        processing = true;
        running = Observable.fromCallable(() -> decodeFile(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // Cleared before handleQRCodeText, which would otherwise return at once on the
                    // flag this decode set.
                    processing = false;
                    if (TextUtils.isEmpty(text)) {
                        // An unreadable file and a picture with no code both arrive here as null.
                        view.showTip(activity.getString(R.string.qrcode_scan_not_found), true);
                    } else {
                        handleQRCodeText(text);
                    }
                }, e -> {
                    logger.error(e, "decodeImage");
                    processing = false;
                    view.showTip(activity.getString(R.string.qrcode_scan_not_found), true);
                });
    }

    /** The code's text in the picture, or null. */
    private static String decodeFile(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1080 by 1920 picture takes 2,073,600 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void cancelDecode() {
        if (running != null) {
            // Unsubscribing drops any answer still pending, so its callbacks never reach the view.
            running.unsubscribe();
            running = null;
        }
        processing = false;
    }

    @Override
    public void restartScan() {
        cancelDecode();
    }

    @Override
    public boolean isProcessing() {
        return processing;
    }

    @Override
    public boolean isNetworkUnavailable() {
        Status status = activity.getServiceProvider(Status.class);
        // Without a status service the network counts as available.
        return status != null && !status.isNetAvailable();
    }

    @Override
    public void destroy() {
        cancelDecode();
    }
}
