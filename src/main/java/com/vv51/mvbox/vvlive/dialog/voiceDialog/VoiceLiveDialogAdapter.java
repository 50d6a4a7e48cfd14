/*
 * Feeds a RecyclerView of background images for either the on-mic or the room background, chosen
 * by mIsVoiceBackground. Each cell either downloads its image on tap or, once the file is on disk,
 * makes it the selection. Selecting writes the url and id to VoiceBackgroundPrefs and passes the
 * url and local path to the optional ImageUrlCallback. It then moves the single checked flag in
 * the list to the chosen entry and refreshes the changed rows.
 */
package com.vv51.mvbox.vvlive.dialog.voiceDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prefs.VoiceBackgroundPrefs;

import download.FileDownloader;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 类描述：麦上背景和直播间背景更换的图片RecyclerView的Adapter，
 */
public class VoiceLiveDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VoiceLivePhotoInfo> mPhotoLists = new ArrayList<>();
    private Context mContext;
    private Status mStatus;
    private ImageUrlCallback mCallback;
    /**
     * Passed to VoiceBackgroundPrefs to pick which saved background the selection updates; true
     * for the two-argument constructor.
     */
    private final boolean mIsVoiceBackground;

    public void setCallback(ImageUrlCallback callback) {
        mCallback = callback;
    }

    public VoiceLiveDialogAdapter(Context context, List<VoiceLivePhotoInfo> mPhotoLists) {
        this(context, mPhotoLists, true);
    }

    public VoiceLiveDialogAdapter(Context mContext, List<VoiceLivePhotoInfo> mPhotoLists, boolean isVoiceBackground) {
        this.mIsVoiceBackground = isVoiceBackground;
        this.mContext = mContext;
        // The caller's list is kept, not copied, so the adapter's checked-flag changes show up in
        // it.
        this.mPhotoLists = mPhotoLists;
        mStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voicelive_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    //用于更改选中的背景图片信息，保持更改时的统一性。
    private void changeVoiceLiveCheckedInfo(VoiceLivePhotoInfo photoInfo, int pos) {
        if (mCallback != null) {
            String imgUrl = photoInfo.getImgUrl();
            mCallback.setTargetUrl(imgUrl);
            mCallback.setTargetPath(VoiceLiveHelper.getImageLocalPath(imgUrl), photoInfo.getId());
        }
        VoiceBackgroundPrefs.saveImageUrl(photoInfo.getImgUrl(), mIsVoiceBackground);
        VoiceBackgroundPrefs.saveImageId(photoInfo.getId(), mIsVoiceBackground);
        handlerBackgroundListChecked(photoInfo, pos);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            VoiceLivePhotoInfo info = mPhotoLists.get(position);

            showView((ItemViewHolder) holder, info);

        }
    }

    //获得目标图片的信息
    private VoiceLivePhotoInfo getTargetPhotoInfo(String urlTarget, int idTarget) {
        for (VoiceLivePhotoInfo photoInfo : mPhotoLists) {
            if (urlTarget.equals(photoInfo.getImgUrl()) && idTarget == photoInfo.getId()) {
                return photoInfo;
            }
        }
        return null;
    }

    //下载图片
    private void downloadImage(ItemViewHolder holder, VoiceLivePhotoInfo info) {
        if (info != null && holder != null) {
            // A missing Status service skips the check and tries the download anyway.
            if (mStatus != null && !mStatus.isNetAvailable()) {
                ToastUtil2.show(R.string.upload_failed_net_error);
                return;
            }
            // Downloads to the path built by VoiceLiveHelper.DEFAULT_PATH_CREATE, with callbacks
            // delivered on the main thread so views and the list can be changed directly.
            FileDownloader.download(info.getImgUrl()).pathCreator(VoiceLiveHelper.DEFAULT_PATH_CREATE)
                    .observeOn(AndroidSchedulers.mainThread()).callback(new FileDownloader.DownloadCallback() {
                //下载异常回调
                @Override
                public void onError(HttpResultCallback.HttpDownloaderResult result) {
                    ToastUtil2.show(R.string.upload_failed_net_error);
                }

                //下载成功回调
                @Override
                public void onResult(File file) {
                    holder.onDownloadSuccess();
                    // The holder's current adapter position is read when the download ends, since
                    // the row may have moved while it ran.
                    changeVoiceLiveCheckedInfo(info, holder.getAdapterPosition());
                }

                //下载进度更新
                @Override
                public void onProcess(String url, long currentBytes, long totalBytes, boolean done) {
                }
            }).start();
        }
    }

    //更改数据集中的checked状态
    private void handlerBackgroundListChecked(VoiceLivePhotoInfo photoInfo, int pos) {
        // Clears every checked entry and refreshes each, then checks the chosen one, so at most
        // one stays checked: with entry 2 checked and entry 5 chosen, rows 2 and 5 are refreshed.
        for (int i = 0; i < mPhotoLists.size(); i++) {
            if (mPhotoLists.get(i).isChecked()) {
                mPhotoLists.get(i).setChecked(false);
                notifyItemChanged(i);
            }
        }
        photoInfo.setChecked(true);
        notifyItemChanged(pos);
    }

    //展示布局信息
    private void showView(ItemViewHolder holder, VoiceLivePhotoInfo photoInfo) {
        // The local-file checks inside the holder decide whether a tap selects the image or
        // downloads it.
        if (photoInfo != null) {
            //判断是否需要显示下载箭头，并显示已下载的图片
            holder.setImageUrl(photoInfo.getImgUrl())
                    .setCheckboxVisible(photoInfo)
                    .setDownloadArrowVisible(photoInfo.getImgUrl())
                    .setOnChangeBgListener(photoInfo.getImgUrl(), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            changeVoiceLiveCheckedInfo(photoInfo, holder.getAdapterPosition());
                        }

                    })
                    .setOnDownloadListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downloadImage(holder, photoInfo);
                        }
                    });
        }
    }


    @Override
    public int getItemCount() {
        return mPhotoLists.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids and view types both equal the position, so each row gets its own view type and a
        // holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
