/*
 * Shows a list of images as a horizontal, page-snapping carousel, and handles saving a downloaded
 * picture. The constructors inflate the layout and find the RecyclerView. setImageUrls then
 * refills the shared previewItems list and rebuilds the adapter at the requested page. The click
 * listener reaches images only if it is set before setImageUrls. saveCallback and fileNaming form
 * the save path: fileNaming picks the folder and file name, and saveCallback reports the outcome
 * or moves the file to the public directory.
 */
package com.vv51.mvbox.dynamic.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.config.directory.IPublicDirectoryUtil;
import com.vv51.mvbox.dynamic.detail.views.DynamicNineGridView;
import com.vv51.mvbox.my.vvalbum.CustomGridLayoutManager;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.Base64Util;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.PathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import downloader.FileDownloader;

import environment.AppEnvironment;
import publicdir.StorageTarget;
import storage.SdCardConfigNames;

public class DynamicPicPreviewCircleView extends FrameLayout {
    private RecyclerView recyclerView;
    private List<DynamicNineGridView.NineGridImage> previewItems;
    private View.OnClickListener clickListener;
    /**
     * On success the file is either handed to the public-directory utility or announced and given
     * to the media scanner; on error only the failure toast appears.
     */
    private final FileDownloader.DownloadCallback saveCallback = new FileDownloader.DownloadCallback() {
        @Override
        public void onError(HttpResultCallback.HttpDownloaderResult result) {
            ToastUtil2.showToast(R.string.album_save_error);
        }

        @Override
        public void onResult(File result) {
            // In public-directory mode no toast is shown here; the toast waits for the result of
            // the move.
            if (AppEnvironment.isPublicDirectoryEnabled()) {
                saveToPublic(result);
            } else {
                ToastUtil2.showToast(R.string.album_save_ok);
                if (getContext() != null) {
                    // let the media scanner pick up the saved image
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result)));
                }
            }
        }

        // If no public-directory utility is available, the file stays where it was downloaded and
        // no toast appears.
        private void saveToPublic(File saveFile) {
            IPublicDirectoryUtil publicDirectoryUtil = AppEnvironment.getPublicDirectoryUtil();
            if (publicDirectoryUtil != null) {
                StorageTarget target = publicDirectoryUtil.getPublicDirectoryConfig().getCameraTarget();
                // The file goes to the camera target, and the move reports a success flag that
                // picks the toast.
                publicDirectoryUtil.moveFileToPublic(VVApplication.getApplicationLike(), saveFile, target, success -> showSaveResult(success));
            }
        }

        private static void showSaveResult(boolean result) {
            if (result) {
                ToastUtil2.showToast(R.string.album_save_ok);
            } else {
                ToastUtil2.showToast(R.string.album_save_error);
            }
        }
    };


    /**
     * Tells the downloader where and under what name a picture is written; the folder follows the
     * same public-directory switch that saveCallback checks.
     */
    public static final FileDownloader.FileNaming fileNaming = new FileDownloader.FileNaming() {
        @Override
        public String getFilePath() {
            return AppEnvironment.isPublicDirectoryEnabled() ? SdCardConfigNames.PathConfig.INSTANCE.getPath() : PathHelper.getDCIMCamera();
        }

        @Override
        public String getFileName(String url) {
            // An empty url gets "null" plus the current milliseconds, so separate saves rarely
            // collide on the same name.
            if (StringUtils.isEmpty(url)) {
                return "null" + System.currentTimeMillis();
            }
            // Encodes the url's bytes in Base64 using the platform charset and adds ".jpg", so the
            // same url always yields the same file name and a repeat save targets the same file.
            return new String(Base64Util.encode(url.getBytes())) + ".jpg";
        }
    };

    public DynamicPicPreviewCircleView(Context context) {
        this(context, null);
    }

    public DynamicPicPreviewCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicPicPreviewCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Each call builds a fresh layout manager and adapter over previewItems with the current
     * clickListener, then jumps to position without animating.
     */
    private void showPreviewAt(int position) {
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        PreviewAdapter adapter = new PreviewAdapter(previewItems, clickListener, null);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(position);
        // PagerSnapHelper installs itself as the OnFlingListener, so a non-null listener means the
        // snap helper and decoration are already attached; attaching again would throw, and a
        // second decoration would add its spacing twice.
        if (recyclerView.getOnFlingListener() == null) {
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.addItemDecoration(new PreviewItemDecoration());
        }
    }

    private void initViews() {
        setBackgroundColor(Color.TRANSPARENT);
        // This list is created once and refilled in place by setImageUrls.
        previewItems = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(R.layout.view_dynamic_pic_preview, this);
        recyclerView = findViewById(R.id.gv_dynamic_pic_preview_gridview);
    }

    private Status getStatus() {
        return VVApplication.getApplicationLike().getCurrentActivity().getServiceProvider(Status.class);
    }

    /**
     * The adapter captures the listener when it is built, so this takes effect on the next
     * setImageUrls call.
     */
    public void setImageClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setImageUrls(int position, List<DynamicNineGridView.NineGridImage> urls) {
        // An empty list keeps the images and page already shown.
        if (urls.size() == 0) return;
        previewItems.clear();
        previewItems.addAll(urls);
        showPreviewAt(position);
    }
}
