/*
 * Shows a picked image inside a fixed on-screen frame and saves the framed part to an output file.
 * onCreate reads the intent extras, resolves a source path, and converts GIFs to a still file on a
 * background thread before display. It then sizes the frame from the screen width and an optional
 * crop ratio. On confirm, sureCrop asks ImageLoader for the framed bitmap, writes it to out_path,
 * and reports that path through PhotoSelectorHelper and the activity result. The fields filled in
 * by the init methods are read later by setOtherParams and sureCrop.
 */
package com.vv51.mvbox.selfview;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.customview.vvimageview.VVImageView;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.vvimage.Image;
import com.vv51.mvbox.vvbase.vvimage.Size;
import com.vv51.mvbox.vvbase.vvimage.loader.GetBitmapRet;
import com.vv51.mvbox.vvbase.vvimage.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import schedulers.SchedulerProvider;
import kg0.PhotoAlbumLoader;
import imaging.BeautyShapeItem;
import photoselect.PhotoSelectResult;

@StatusBarStyle(isDark = false, type = StatusBarType.PIC)
public class NewCropImageActivity extends BaseFragmentActivity{

    /**
     * out_path and m_outputFormat come from the intent; sor_path may be replaced by a converted
     * GIF path before cropping.
     */
    private Logger log = Logger.create(getClass());
    private String sor_path;
    private String m_outputFormat;
    private String out_path;
    private boolean bIsForHeadIcon;
    private boolean bIsForRoomWheatCamera;
    private VVImageView vvImgView;
    private ImageCropView mCropView;
    private ImageCropView mCropSquareView;//1：1裁剪的view
    private TextView tvCancel;
    private TextView tvConfim;
    /**
     * Frame size in pixels: the width is fixed in initView, and the height may change in
     * setOtherParams.
     */
    private int outputImageH, outputImageW;
    /**
     * Width divided by height; 0 or less means no ratio was given.
     */
    private float cropScale; //裁剪的比例参数
    private static final int PADDING = 31;//白框左右距离
    /**
     * Compared with the page codes in isFromPageLiveOrKRoomOrChatRoom to switch on the extra 1:1
     * frame.
     */
    private int mFromPage;//0 初始值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of restoring, so a crop never resumes with
        // empty fields.
        if(savedInstanceState != null){
            finish();
            return;
        }
        setContentView(R.layout.activity_new_crop_image);

        // Order matters: initView must run first because initSourcePath draws into vvImgView, and
        // setOtherParams needs the flags and frame width set earlier. A finish() inside an init
        // step only schedules closing, so the later steps still run.
        initView();
        initOtherParams();
        initSourcePath();
        initOutputPath();
        setOtherParams();
    }

    @Override
    public String pageName() {
        return "cropimage";
    }

    //获取外部传入的一些参数
    private void initOtherParams(){
        // The defaults apply when an extra is absent: head-icon mode on, camera mode off, no
        // ratio, and page 0.
        bIsForHeadIcon = getIntent().getBooleanExtra("isForHeadIcon", true);
        bIsForRoomWheatCamera = getIntent().getBooleanExtra("isForRoomWheatCamera", false);
        cropScale = getIntent().getFloatExtra("crop_scale",0);
        mFromPage = getIntent().getIntExtra("from_page",0);
    }

    private void initOutputPath() {
        out_path = getIntent().getStringExtra("output");
        m_outputFormat = getIntent().getStringExtra("outputFromat");
        if( StringUtils.isEmpty(out_path)){
            log.warn(">>>>>>>>>>>>> out file invalid");
            ToastUtil2.showToast(R.string.select_out_file_invalid);
            StatReporter4.reportError("no exception", "initOutputPath out_path is null");
            finish();
        }
    }

    private void initSourcePath() {
        // The source is tried in order: a file path from the intent URI, then the "sourceFilePath"
        // extra, then a bitmap decoded straight from the URI.
        Uri data = getIntent().getData();
        if(data != null) {
            sor_path = PhotoAlbumLoader.getPathFromUri(data, this);
        }
        if (StringUtils.isEmpty(sor_path)) {
            sor_path = getIntent().getStringExtra("sourceFilePath");
        }
        if( StringUtils.isEmpty(sor_path)){
            ContentResolver cr = this.getContentResolver();
            Uri resolver_uri = getIntent().getData();

            if( resolver_uri != null ) {
                try {
                    // This branch shows the decoded bitmap but leaves sor_path empty, so the check
                    // below still closes the screen.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, resolver_uri);
                    vvImgView.setImageBitmap(bitmap);
                }catch (Exception e){
                    log.error(e, "initSourcePath");
                    StatReporter4.reportError(Log.getStackTraceString(e), "initSourcePath sor_path = "+sor_path);
                }
            }else {
                log.warn("resolver_uri is null");
                StatReporter4.reportError("no exception", "initSourcePath resolver_uri is null");
            }
        }
        if( StringUtils.isEmpty(sor_path)){
            log.warn(">>>>>>>>>>>>> source file not exit");
            ToastUtil2.showToast(R.string.select_crop_file_not_exit);
            StatReporter4.reportError("no exception", "initSourcePath sor_path is null");
            finish();
            return;
        }
        setNewSourcePathIfGif();
    }

    //如果是gif 则转换后作为sor_path
    private void setNewSourcePathIfGif() {
        // Non-GIF files load straight into the view; a load failure only shows a toast, and the
        // screen stays open.
        if(!WebViewHelper.getImageEncodeType(new File(sor_path)).equals("gif")){
            try {
                vvImgView.setImageUri(Uri.fromFile(new File(sor_path)));
            }catch (Exception e){
                log.error(e, "setNewSourcePathIfGif sor_path = "+sor_path);
                ToastUtil2.showToast(R.string.select_crop_file_not_useful);
                StatReporter4.reportError(Log.getStackTraceString(e), "setNewSourcePathIfGif sor_path = "+sor_path);
            }
            return;
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String gifOutputPath = "";
                // The converted file goes to the cache bitmap folder, named by the current time in
                // milliseconds.
                String cacheBitmapPath = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getCacheBitmapPath()
                        + File.separator
                        + System.currentTimeMillis();
                boolean flag = BeautyShapeItem.getInstance().convert(sor_path, cacheBitmapPath);
                if(flag){
                    gifOutputPath = cacheBitmapPath;
                }
                // An empty string signals a failed conversion, and the subscriber turns it into an
                // error.
                subscriber.onNext(gifOutputPath);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e, "setNewSourcePathIfGif");
                        ToastUtil2.showToast(R.string.select_crop_gif_error);
                        StatReporter4.reportError(Log.getStackTraceString(e), "setNewSourcePathIfGif");
                        // A GIF that cannot be converted closes the screen, because there is
                        // nothing to crop.
                        finish();
                    }

                    @Override
                    public void onNext(String gifOutputPath) {
                        if(!StringUtils.isEmpty(gifOutputPath)){
                            sor_path = gifOutputPath;
                            vvImgView.setImageUri(Uri.fromFile(new File(sor_path)));
                        }else {
                            // This routes into this subscriber's own onError, which shows the
                            // toast, reports the error and finishes.
                            onError(new Throwable("gifOutputPath is empty"));
                        }
                    }
                });
    }

    //初始化参数
    private void setOtherParams() {
        // Camera mode relabels the cancel button; cancelCrop still just finishes.
        if(bIsForRoomWheatCamera){
            tvCancel.setText(getString(R.string.re_load_camera));
        }

        // Non-head-icon crops take a fixed height from resources instead of the square default.
        if(!bIsForHeadIcon){
            outputImageH = (int)ResourceUtil.getDimension(R.dimen.space_bg_default_height);
        }

        // A given ratio overrides the height above. Example: W=894 and cropScale=0.5625 give
        // H=(int)(894/0.5625)=1589.
        if( cropScale > 0 ){ //如果有输入指定裁剪比例
            outputImageH = (int)(outputImageW / cropScale);
        }

        // When the frame is not square, the main frame takes the height H and the 1:1 frame takes
        // W, so they differ only in height.
        if( outputImageH != outputImageW ){
            mCropView.setRectHeight(outputImageH);
            mCropSquareView.setRectHeight(outputImageW);
        }

        if (isFromPageLiveOrKRoomOrChatRoom()){
            mCropView.setRatioText("9 : 16");
            mCropSquareView.setRatioText("1 : 1");
            // In this mode the image is held at least W×W, because the visible square frame is the
            // smaller one.
            vvImgView.setCenterCropMinSize(outputImageW, outputImageW);
            mCropView.setEnableRatioText(true);
            mCropSquareView.setEnableRatioText(true);
            mCropSquareView.invalidate();
            mCropView.invalidate();
            mCropSquareView.setVisibility(View.VISIBLE);
        }else {
            // Otherwise the image must at least cover the W×H frame, so it can't be scaled smaller
            // than the crop area.
            vvImgView.setCenterCropMinSize(outputImageW, outputImageH);
        }
    }

    //界面初始化
    private void initView() {
        vvImgView = (VVImageView) findViewById(R.id.viv_viv);
        vvImgView.setEnableScale(true);
        vvImgView.setScaleType(VVImageView.ScaleType.CENTER_CROP);

        mCropView = (ImageCropView) findViewById(R.id.im_crop_view);
        tvConfim = (TextView) findViewById(R.id.tv_sure_crop);
        tvCancel = (TextView) findViewById(R.id.tv_cancel_crop);
        tvConfim.setOnClickListener(mOnclickListener);
        tvCancel.setOnClickListener(mOnclickListener);
        mCropSquareView = (ImageCropView) findViewById(R.id.im_crop_view_square);//1：1裁剪的view
        mCropSquareView.setRationTextPaddingLeft(ResourceUtil.getDimensionPixelSize(R.dimen.dp_2));

        // Padding is set before outputImageW is read from getHorizontalPadding below, so the frame
        // width matches the drawn frame.
        mCropView.setHorizontalPadding(DensityUtil.dpToPx(this, PADDING));
        mCropSquareView.setHorizontalPadding(DensityUtil.dpToPx(this, PADDING));
        int screenWidth = DensityUtil2.getScreenWidth(VVApplication.getApplicationLike().getApplicationContext());
        // Example: a 1080 px screen at density 3 has 93 px padding, so W=1080-186=894; H starts
        // equal, giving a square frame.
        outputImageW = screenWidth - mCropView.getHorizontalPadding() * 2;
        outputImageH = outputImageW;
    }

    private void cancelCrop() {
        finish();
    }

    private View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_sure_crop) {
                sureCrop();
            } else if (id == R.id.tv_cancel_crop) {
                cancelCrop();
            }
        }
    };

    private void sureCrop() {
        log.debug("sureCrop >>>>>>>");
        // Disabled so repeated taps don't start parallel crops; it is re-enabled in onCompleted or
        // onError.
        tvConfim.setEnabled(false);

        int width = vvImgView.getWidth();
        // The frame is centered vertically in the view. Example: view height 2000 and H=894 give
        // top (2000-894)/2=553 and bottom 1447.
        int height = (int)(1.0f*(vvImgView.getHeight() - outputImageH)/2.0f);
        int lef = mCropView.getHorizontalPadding();
        int righ = width - mCropView.getHorizontalPadding();
        int top = height;
        int buttom = height + outputImageH;

        Rect cropRect = new Rect(lef, top, righ, buttom);
        // The on-screen frame is passed through vvImgView.getCropImageRect, and the rect it
        // returns is what the loader crops.
        Rect cropRect2 = vvImgView.getCropImageRect(cropRect);
        Size targetSize = new Size(outputImageW, outputImageH);
        int extraHeight = 0;
        // The offset is the image's displayed top minus the frame's vertical padding, or 0 when no
        // display rect exists.
        if( vvImgView.getDisplayRect() != null )
            extraHeight = (int)(vvImgView.getDisplayRect().top - mCropView.getVertPadding() );
        else
            log.debug("vvImgView.getDisplayRect() =null");

        // The last flag asks for the page-mode behaviour that also drives the 1:1 frame.
        ImageLoader.getInstance().getBitmap(vvImgView.getImage(), "", cropRect2, targetSize, Image.OutSizeMode.Matched, extraHeight, isFromPageLiveOrKRoomOrChatRoom(), new GetBitmapRet(){
            @Override
            public void onGetBitmap(Bitmap bitmap, Object returnParam) {

                // There is no subscribeOn, so the file write runs on the thread that calls
                // onGetBitmap; only the results move to the main thread.
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {

                        if(bitmap != null){
                            File f = new File(out_path);
                            FileOutputStream fOut = null;
                            log.debugFormat(">>>>>>>>>>>>> out bitmap size(%d, %d)", bitmap.getWidth(), bitmap.getHeight());
                            try {
                                fOut = new FileOutputStream(f);
                                // m_outputFormat must be an exact Bitmap.CompressFormat constant
                                // name such as "JPEG" or "PNG". Any other value, or null, throws
                                // here and reaches the catch. Quality 100 is the maximum setting.
                                bitmap.compress(Bitmap.CompressFormat.valueOf(m_outputFormat), 100, fOut);
                                fOut.flush();
                            } catch (Exception e) {
                                log.error(e, ">>>>>>>>>>>>> crop image");
                                subscriber.onError(e);
                                ToastUtil2.showToast(R.string.select_sure_crop_error);
                            } finally {
                                try {
                                    if( fOut != null ) {
                                        fOut.close();
                                    }
                                } catch (Exception e) {
                                    log.error(e, ">>>>>>>>>>>>> close out stream");
                                }
                            }
                            // The bitmap is recycled after the write attempt; success is judged
                            // only by whether the output file exists.
                            bitmap.recycle();
                            if( f.exists() ) {
                                subscriber.onNext(out_path);
                                subscriber.onCompleted();
                            }else {
                                log.warn(">>>>>>>>>>>>> out file not exit");
                                subscriber.onError(new Throwable(ResourceUtil.getString(R.string.select_out_file_not_exit)));
                                ToastUtil2.showToastText(ResourceUtil.getString(R.string.select_out_file_not_exit));
                                return;
                            }

                        }else {
                            log.warn(">>>>>>>>>>>>> get bitmap failure");
                            subscriber.onError(new Throwable(ResourceUtil.getString(R.string.select_crop_file_failure)));
                            ToastUtil2.showToastText(ResourceUtil.getString(R.string.select_crop_file_failure));
                            return;
                        }

                    }


                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Only reached after onNext, which has already called finish(); the button
                        // is re-enabled for the brief time before the screen closes.
                        tvConfim.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e, "sureCrop");
                        StatReporter4.reportError(Log.getStackTraceString(e), "sureCrop out_path = "+out_path);
                        // Any failure, including a missing bitmap, an unknown format or an absent
                        // file, closes the screen without setting a result.
                        cancelCrop();
                        tvConfim.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        // Wraps the saved path as a one-item photo list, so PhotoSelectorHelper
                        // listeners and the activity result both get the same path.
                        PhotoSelectResult photoSelectResult = new PhotoSelectResult();
                        List<PhotoInfo> photoInfoList = new ArrayList<>();
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setPath(s);
                        photoInfoList.add(photoInfo);
                        photoSelectResult.setPhotoList(photoInfoList);
                        // 1004：裁剪成功的结果码
                        photoSelectResult.setResultCode(1004);
                        PhotoSelectorHelper.notifyResult(photoSelectResult);
                        setResult(1004, new Intent());
                        finish();
                    }
                });

            }
        });

    }

    private boolean isFromPageLiveOrKRoomOrChatRoom(){
        // The same codes pick the 9:16 and 1:1 frames in setOtherParams and the page-mode flag
        // passed to ImageLoader.
        return mFromPage == 1012 || mFromPage == 1013 || mFromPage == 1014 ;
    }
}
