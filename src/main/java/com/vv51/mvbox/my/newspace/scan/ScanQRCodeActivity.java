/*
 * Screen that reads QR codes from the live camera or from a picked album photo. It passes decoded
 * text or an image path to a ScanQRCodePresenter, which calls back into the view methods to show
 * tips, errors or a result. The camera preview is added only after camera permission is granted;
 * that check runs once per onStart when the main thread goes idle, and the preview views are
 * removed in onStop. A looping scan-line animation starts after layout, restarts in onResume and
 * is cancelled in onStop. A network listener is registered in onCreate and removed in onDestroy.
 */
package com.vv51.mvbox.my.newspace.scan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.ResultPoint;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.my.newspace.scan.view.QRCodeReader;
import com.vv51.mvbox.my.newspace.scan.view.QRCodeReaderView;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.pullnew.PullNewQrActivity;
import com.vv51.mvbox.repository.entities.http.QRCodeResultRsp;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ToastUtil2;

import qrscan.ScanQRCodePresenter;
import qrscan.ScanQRCodeView;
import qrscan.ScanQRCodePresenterImpl;
import qrscan.ScanInterpolator;

import java.util.List;

import events.EventArgs;
import events.EventListener;
import logging.Logger;
import photoselect.PhotoSelectResult;
import statistics.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC, isDark = false, needOffsetId = "qrcode_scan_overlay_rl")
public class ScanQRCodeActivity extends BaseFragmentActivity implements ScanQRCodeView, View.OnClickListener {

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private Logger logger = Logger.create(getClass());
    /**
     * Created in onCreate before the views are initialised, so click handlers and the camera
     * listener find it set; setPresenter can replace it.
     */
    private ScanQRCodePresenter presenter;
    private RelativeLayout scanContainer;
    /**
     * Stays null until initCamera runs after a permission grant, so every lifecycle and view
     * callback checks it before use.
     */
    private QRCodeReaderView readerView;
    private RelativeLayout scanFrame;
    private LinearLayout tipLayout;
    private TextView tipText;
    private TextView clickTipText;
    private TextView albumButton;
    private TextView myQrcodeButton;
    private RelativeLayout rootLayout;
    private NormalDialogFragment permissionDialog;
    /**
     * Built only after the first layout pass, so it is null before then; onResume and onStop guard
     * against that.
     */
    private AnimatorSet scanAnimator;//扫描线动画

    /**
     * Receives results from readerView. Decoded text goes straight to the presenter, camera errors
     * are reported to statistics and shown as a toast, and a frame without a code is only logged.
     */
    private QRCodeReader.OnQRCodeReadListener cameraListener = new QRCodeReader.OnQRCodeReadListener() {
        @Override
        public void onCameraError(String error) {
            logger.warn("cameraError");
            StatReporter4.reportCameraError(error);
            ToastUtil2.show(R.string.qrcode_scan_no_camera);
        }

        @Override
        public void onQRCodeRead(String text, ResultPoint[] points) {
            logger.info("onQRCodeRead text = " + text);
            presenter.handleQRCodeText(text);
        }

        @Override
        public void onQRCodeNotFound() {
            logger.warn("QRCodeNotFoundOnCamImage");
        }
    };

    private EventListener netStateListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            if (eventId == EventId.eNetStateChanged) {
                NetStateEvent netStateEvent = (NetStateEvent) eventArgs;
                // Only network type 3 is watched. A change from enabled to disabled rechecks the
                // network and may show a toast; a change from disabled to enabled only logs.
                if (netStateEvent.getNetType() == 3) {
                    if (NetUsable.eDisable == netStateEvent.getCurrentUsable() && NetUsable.eEnable == netStateEvent.getPreviousUsable()) {
                        checkNetworkError();
                    }
                    if (NetUsable.eEnable == netStateEvent.getCurrentUsable() && NetUsable.eDisable == netStateEvent.getPreviousUsable()) {
                        logNetworkRepair();
                    }
                }
            }
        }
    };

    public static void launch(BaseFragmentActivity baseFragmentActivity) {
        Intent intent = new Intent(baseFragmentActivity, ScanQRCodeActivity.class);
        baseFragmentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored from saved state the screen closes at once, so the listener, presenter and
        // views below are never set up; the null checks in onDestroy cover that path.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_scan_qrcode);
        eventCenter.addListener(netStateListener);
        // The presenter must exist before checkNetworkError, which asks it for network state; the
        // animation here is only posted and starts later.
        presenter = new ScanQRCodePresenterImpl(this, this);
        initView();
        startAnimationWhenReady();
        checkNetworkError();
    }

    /**
     * 若无网络则提示检测网络
     */
    private void checkNetworkError() {
        if (presenter.isNetworkUnavailable()) {
            logger.info("networkError");
            ToastUtil2.show(R.string.http_network_failure);
        }
    }

    /**
     * 网络恢复后打印日志
     */
    private void logNetworkRepair() {
        if (!presenter.isNetworkUnavailable()) {
            logger.info("networkRepair");
        }
    }

    @Override
    protected void onDestroy() {
        if (eventCenter != null) {
            eventCenter.removeListener(netStateListener);
        }
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview exists only after permission is granted; when it does, pause and resume are
        // passed on to it.
        if (readerView != null) {
            readerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (readerView != null) {
            readerView.onResume();
        }
        if (scanAnimator != null) {
            scanAnimator.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lambda runs when the main queue becomes idle. Because onIdleCheckCamera returns
        // false, the handler is removed after one run, so each onStart asks for the camera
        // permission once.
        Looper.myQueue().addIdleHandler(() -> onIdleCheckCamera());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Camera views are removed on every stop; the next onStart's permission check adds a new
        // preview.
        removeCameraViews();
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
    }

    /**
     * 当idle时检测摄像头
     *
     * @return false表示移除idle监听，防止反复使用该监听
     */
    private boolean onIdleCheckCamera() {
        checkCameraPermission();
        return false;//移除
    }

    /**
     * 检测相机权限
     */
    private void checkCameraPermission() {
        // Grant and deny callbacks act only when the list holds exactly one entry and that entry
        // is the camera permission; any other list is ignored.
        PermissionConstants.PermissionCallback callback = new PermissionConstants.PermissionCallback() {
            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            }

            @Override
            public void onPermissionsGranted(List<String> permissionsList) {
                // Example: a granted list of just CAMERA dismisses any permission dialog and adds
                // the preview, while a list of two permissions does nothing.
                if (permissionsList.size() == 1 && "android.permission.CAMERA".equals(permissionsList.get(0)) && permissionsList.contains("android.permission.CAMERA")) {
                    if (permissionDialog != null) {
                        permissionDialog.dismissAllowingStateLoss();
                    }
                    initCamera();
                }
            }

            @Override
            public void onPermissionsDenied(List<String> permissionsList) {
                if (permissionsList.size() == 1 && "android.permission.CAMERA".equals(permissionsList.get(0))) {
                    // On denial any camera views are cleared and the shared permission dialog
                    // explains why the camera is needed.
                    removeCameraViews();
                    PermissionConstants.getInstance().showPermissionDialog(ScanQRCodeActivity.this, ResourceUtil.getString(R.string.permision_need_dialog_camera));
                }
            }
        };
        // A true return sets up the camera right here; otherwise setup waits for
        // onPermissionsGranted.
        boolean grant = PermissionConstants.getInstance().requestCamera(this, callback);
        if (grant) {
            if (permissionDialog != null) {
                permissionDialog.dismissAllowingStateLoss();
            }
            initCamera();
        }
    }

    private void removeCameraViews() {
        // Clears every child of the container, including any QRCodeReaderView that initCamera
        // added.
        scanContainer.removeAllViews();
    }

    /**
     * 当view画完
     */
    private void startAnimations(ImageView scanButton) {
        playScanAnimations(scanButton);
    }

    /**
     * 当view画完
     */
    private void startAnimationWhenReady() {
        ImageView scanButton = findViewById(R.id.qrcode_scan_mask);
        // Posting to the mask view defers the animation until after layout. createScanLineAnimator
        // reads scanFrame's height, which is zero before the first layout pass.
        scanButton.post(() -> startAnimations(scanButton));
    }

    /**
     * 播放扫描动画
     */
    private void playScanAnimations(ImageView scanButton) {
        ObjectAnimator verticalAnimator = createScanLineAnimator(scanButton);
        ObjectAnimator alphaAnimator = createFadeAnimator(scanButton);
        //同时播放位移和渐变动画
        scanAnimator = new AnimatorSet();
        scanAnimator.playTogether(verticalAnimator, alphaAnimator);
        scanAnimator.start();
    }

    /**
     * 渐变动画
     */
    private ObjectAnimator createFadeAnimator(ImageView scanButton) {
        // Alpha goes 0 to 1 and back to 0 in each 3000 ms cycle and repeats forever, with
        // ScanInterpolator shaping the timing; this runs in step with the vertical move.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(scanButton, "alpha", 0.0f, 1.0f, 0.0f);
        alphaAnimator.setDuration(3000);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setInterpolator(new ScanInterpolator());
        return alphaAnimator;
    }

    /**
     * 纵向动画
     *
     * @return 属性动画
     */
    private ObjectAnimator createScanLineAnimator(ImageView scanButton) {
        int frameTop = DensityUtil2.dp2px(this, 86.5f);
        int frameHeight = scanFrame.getHeight();
        // The line starts at the frame top minus half of 103dp and travels down by the frame's
        // pixel height. Example: if dp2px gives 173px for 86.5dp and 206px for 103dp, startY is
        // 173 - 103 = 70px, and a 600px frame ends the sweep at 670px.
        float startY = frameTop - DensityUtil2.dp2px(this, 103f) / 2.0f;
        ObjectAnimator verticalAnimator = ObjectAnimator.ofFloat(scanButton, "translationY", startY, startY + frameHeight);
        verticalAnimator.setDuration(3000);
        verticalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return verticalAnimator;
    }

    private void initCamera() {
        // Each call builds a new reader wired to cameraListener and appends it to the container
        // that removeCameraViews clears.
        readerView = new QRCodeReaderView(this);
        readerView.setOnQRCodeReadListener(cameraListener);
        scanContainer.addView(readerView);
    }

    private void initView() {
        setActivityTitle(R.string.scan);
        setBackButtonEnable(true);
        scanContainer = findViewById(R.id.qrcode_scan_rl);
        tipLayout = findViewById(R.id.ll_qrcode_scan_tip);
        tipText = findViewById(R.id.tv_qrcode_scan_tip);
        clickTipText = findViewById(R.id.tv_qrcode_click_tip);
        albumButton = findViewById(R.id.tv_qrcode_scan_album);
        albumButton.setOnClickListener(this);
        myQrcodeButton = findViewById(R.id.tv_qrcode_scan_my_qrcode);
        myQrcodeButton.setOnClickListener(this);
        scanFrame = findViewById(R.id.rl_qrcode_scan_frame);
        rootLayout = findViewById(R.id.rl_qrcode_root);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void setPresenter(ScanQRCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTip(String tipMessage, boolean clickable) {
        // Shows the tip panel with a solid frame background; the second hint line appears only
        // when clickable is true.
        clickTipText.setVisibility(clickable ? View.VISIBLE : View.GONE);
        scanFrame.setBackgroundColor(ResourceUtil.getColor(R.color.qrcode_content_bg));
        tipLayout.setVisibility(View.VISIBLE);
        tipText.setText(tipMessage);
    }

    @Override
    public void showScanError(String msg) {
        if (readerView != null) {
            // Marks the renderer as not scanning before the message is toasted.
            readerView.getRenderer().setScanning(false);
        }
        ToastUtil2.showText(msg);
    }

    @Override
    public boolean onQRCodeResult(QRCodeResultRsp qrCodeResultRespData) {
        // Every result releases the renderer and closes the screen, and the method always returns
        // false.
        if (readerView != null) {
            readerView.getRenderer().release();
        }
        finish();
        return false;
    }

    @Override
    public String pageName() {
        return "scan";
    }

    @Override
    public void resetScan() {
        if (readerView != null) {
            readerView.getRenderer().setScanning(false);
        }
        // When the tip panel is hidden, only the renderer flag is reset. When it is visible, the
        // screen returns to live scanning: the root background is restored, the tip is hidden, the
        // preview is shown, the frame turns transparent and the presenter restarts scanning.
        if (!isTipVisible()) {
            return;
        }
        rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.qrcode_content_bg));
        tipLayout.setVisibility(View.GONE);
        scanContainer.setVisibility(View.VISIBLE);
        scanFrame.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        presenter.restartScan();
    }

    private boolean isTipVisible() {
        return tipLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_qrcode_scan_album) {
            // Request code 10009 is the same value that onHandlerSuccess checks. After the picker
            // opens, the scan is reset and any decode in progress is cancelled.
            PhotoSelectorHelper.select(PhotoSelectorHelper.SelectParams.create(1)).start(10009, albumListener);
            resetScan();
            presenter.cancelDecode();
        } else if (viewId == R.id.tv_qrcode_scan_my_qrcode) {
           // 自动拉新首页，带统计
            if (!NetworkUtils.isFastDoubleClick()) {
                Bundle args = new Bundle();
                args.putInt(PullNewQrActivity.EXTRA_FROM_TYPE, 4);
                PullNewQrActivity.start(this, args);
                resetScan();
                presenter.cancelDecode();
                EventTracker.create().setFrom("scan").submit();
            }
        } else if (viewId == R.id.rl_qrcode_root) {
            // Background taps are ignored while the presenter is processing, so a running decode
            // is not cancelled.
            if (presenter.isProcessing()) {
                return;
            }
            resetScan();
            presenter.cancelDecode();
        }
    }

    private PhotoSelectorHelper.PhotoSelectCallback albumListener = new PhotoSelectorHelper.PhotoSelectCallback() {
        @Override
        public void onHandlerFailure(int requestCode, String msg) {
            ToastUtil.show(msg);
        }

        @Override
        public void onHandlerSuccess(int requestCode, PhotoSelectResult photos) {
            if (requestCode == 10009) {
                // The live preview is hidden and the background greyed while the picked image
                // decodes. Only the first photo's path is decoded; with a null or empty list
                // nothing is decoded.
                scanContainer.setVisibility(View.GONE);
                rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.gray_999999));
                List<PhotoInfo> photoList = photos.getPhotoList();
                if (photoList != null && photoList.size() > 0) {
                    PhotoInfo photoInfo = photoList.get(0);
                    presenter.decodeImage(photoInfo.getPath());
                }
            }
        }
    };
}
