/*
 * Adapter for a font picker. Adapter position 0 is a system-font cell, and each later position p
 * shows asset p - 1. Tapping an installed font selects it and reports it. Tapping a font that is
 * not downloaded starts a download through the asset manager, recorded in downloadTasks by uuid so
 * a repeated tap doesn't start it twice. Download callbacks copy status and progress onto the
 * matching list item and notify that cell with payload 1, so only its download UI is redrawn. On
 * success, the finished font is selected if it is still the last one tapped. Three selection
 * values are independent: selectedFontIndex (asset index), selectedIndex (highlighted adapter
 * position) and selectedFlags key 1 (system-font cell).
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.text;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import assetlist.AssetListHelper;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.views.SVideoFontProgressView;
import com.vv51.mvbox.util.StringUtils;

import download.AssetDownloadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import com.vv51.mvbox.util.NetworkUtils;

public class SVideoTextFontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * An index into assets, not an adapter position; selectFont reports it to the listener plus
     * one.
     */
    public int selectedFontIndex = 0;
    /**
     * Set on every tap, even before a download finishes, and compared by uuid in onSuccess.
     */
    protected NvAsset selectedAsset;        //当前选中的字体素材
    private final Logger logger = Logger.create("SVideoTextFontAdapter:LOG");
    //素材列表
    private List<NvAsset> assets = new ArrayList<>();
    private Context context;

    /**
     * The highlighted adapter position, set only through setHighlightedPosition; -1 highlights
     * nothing, and it is not tied to selectedFontIndex.
     */
    private int selectedIndex = -1;
    /**
     * Only key 1 is used; it holds the system-font cell's selected state.
     */
    private SparseBooleanArray selectedFlags;

    //点击下载的素材Map
    private final Map<String, AssetDownloadCallback> downloadTasks;

    //选中字体监听
    private OnFontSelectedListener fontSelectedListener;
    private OnDownloadFailedListener downloadFailedListener;
    private OnSystemFontClickListener systemFontClickListener;

    //是否允许更新素材的下载状态
    protected boolean updateEnabled = true;

    public SVideoTextFontAdapter(Context context) {
        this.context = context;
        downloadTasks = new HashMap<>();
        selectedFlags = new SparseBooleanArray();
        // The system-font cell starts out selected.
        selectedFlags.put(1, true);
    }

    private void onSystemFontClicked(View view) {
        if (systemFontClickListener != null) {
            systemFontClickListener.onSystemFontClick();
        }
    }

    /**
     * Subtracting 1 skips the system-font cell. An asset that is neither installed nor
     * NotDownload, for example one still downloading, only becomes selectedAsset, so onSuccess
     * selects it when its download finishes.
     */
    private void onFontClicked(int position, View view) {
        int index = position - 1;
        NvAsset asset = getAsset(index);
        selectedAsset = asset;
        if (asset.isInstalled()) {
            selectFont(index);
        } else if (asset.isNotDownload()) {
            startDownload(asset);
        }
    }

    public void setSystemFontSelected(boolean selected) {
        selectedFlags.put(1, selected);
        notifyDataSetChanged();
    }

    public void setHighlightedPosition(int pos) {
        selectedIndex = pos;
        notifyDataSetChanged();
    }

    /**
     * Takes an asset index. The listener gets the adapter position and the asset, so fontIndex 2
     * is reported as position 3.
     */
    public void selectFont(int fontIndex) {
        selectedFontIndex = fontIndex;
        notifyDataSetChanged();
        if (fontSelectedListener != null) {
            fontSelectedListener.onFontSelected(selectedFontIndex + 1, getAsset(selectedFontIndex));
        }
    }

    /**
     * Returns without any callback when there is no network or a task for this uuid is already
     * recorded.
     */
    protected void startDownload(NvAsset asset) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (downloadTasks.get(asset.getUuid()) != null) {
            return;
        }
        AssetDownloadCallback taskCallback = new AssetDownloadCallback() {
            @Override
            public void onFailure(NvAsset asset) {
                logger.log("onFailure: asset name = %s", asset.getName());
                // Resetting the status to NotDownload lets a later tap pass the isNotDownload
                // check in onFontClicked and retry.
                downloadTasks.remove(asset.getUuid());
                asset.setStatus(NvAsset.AssetStatus.NotDownload);
                if (downloadFailedListener != null) {
                    downloadFailedListener.onDownloadFailed();
                }
                updateAssetState(asset);
            }

            @Override
            public void onSuccess(NvAsset asset) {
                // The status is set to Installed before the cell update, so the redraw hides the
                // progress bar and the download icon.
                asset.setStatus(NvAsset.AssetStatus.Installed);
                downloadTasks.remove(asset.getUuid());
                updateAssetState(asset);

                // Compares by uuid only, and only against the most recently tapped asset; earlier
                // taps are not selected.
                NvAsset selected = selectedAsset;
                if (selected != null && StringUtils.isEqual(selected.getUuid(), asset.getUuid())) {
                    selectInstalledAsset(asset);
                }
            }

            @Override
            public NvAsset getAsset() {
                return asset;
            }

            @Override
            public void onProgressChange(NvAsset asset, long prev, long cur, float progress) {
                logger.log("onProgressChange: asset name = %s, progress = %s", asset.getName(), progress);
                asset.setDownloadProgress(progress);
                updateAssetState(asset);
            }

            @Override
            public void onCancel(NvAsset asset) {
                logger.log("onCancel: asset name = %s", asset.getName());
                // Removing the entry lets a later tap start a new download for this uuid.
                downloadTasks.remove(asset.getUuid());
                updateAssetState(asset);
            }
        };
        // The entry is recorded before the download starts, so a callback that fires at once still
        // finds and removes it.
        downloadTasks.put(asset.getUuid(), taskCallback);
        SmallVideoMaster.getAssetManager().downloadAsset(asset, taskCallback);
    }

    /**
     * A match needs both the uuid and the findID to be equal; only the first match is reported,
     * and nothing is reported for null or an asset that isn't found.
     */
    protected void findPosition(NvAsset asset, AssetListHelper.PositionCallback callback) {
        if (asset == null)
            return;
        for (int i = 0; i < getAssetCount(); i++) {
            if (StringUtils.isEqual(asset.getUuid(), getAsset(i).getUuid())
                    && asset.getFindID() == getAsset(i).getFindID()) {
                callback.onFound(i);
                return;
            }
        }
    }

    public List<NvAsset> getAssets() {
        return assets;
    }

    public NvAsset getAsset(int position) {
        return assets.get(position);
    }

    @Override
    public int getItemCount() {
        // The extra item is the system-font cell at position 0.
        return assets.size() + 1;
    }

    public List<NvAsset> getAllAssets() {
        return assets;
    }

    public int getAssetCount() {
        return assets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        //用于更新素材的下载状态和进度
        if (payloads != null && !payloads.isEmpty()) {
            // Only the first payload is examined, and any payload ends the bind here, so payloads
            // other than 1 leave the cell unchanged. The holder type check keeps position 0 from
            // being read as asset -1.
            Object payload = payloads.get(0);
            if (payload instanceof Integer && (int) payload == 1 && holder instanceof FontViewHolder) {
                ((FontViewHolder) holder).updateDownloadState(getAsset(position - 1));
            }
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 belongs only to position 0 (see getItemViewType).
        if (viewType == 1) {
            return new SystemFontViewHolder(View.inflate(context, R.layout.svideo_system_text_font_item, null));
        }
        return new FontViewHolder(View.inflate(context, R.layout.svideo_text_font_item, null));
    }

    /**
     * Copies status, download key and progress onto the list's own instance, the first one whose
     * uuid matches, then notifies its adapter position (i + 1) with payload 1. If the list holds
     * the same object, the copies change nothing but the notification still fires.
     */
    public void updateAssetState(NvAsset asset) {
        if (!updateEnabled) {
            return;
        }
        for (int i = 0; i < getAssetCount(); i++) {
            NvAsset cur = getAsset(i);
            if (!StringUtils.isEqual(cur.getUuid(), asset.getUuid())) {
                continue;
            }
            cur.setStatus(asset.getStatus());
            cur.setDownloadKey(asset.getDownloadKey());
            cur.setDownloadProgress(asset.getDownloadProgress());
            notifyItemChanged(i + 1, 1);
            break;
        }
    }

    protected void selectInstalledAsset(NvAsset installedAsset) {
        // findPosition passes an asset index, which is what selectFont expects.
        findPosition(installedAsset, this::selectFont);
    }

    public void setFontSelectedListener(OnFontSelectedListener listener) {
        fontSelectedListener = listener;
    }

    public void setAssets(List<NvAsset> assets) {
        // Replaces the list without touching selectedFontIndex, selectedIndex or selectedAsset.
        this.assets = assets;
        notifyDataSetChanged();
    }

    public void setSystemFontClickListener(OnSystemFontClickListener listener) {
        systemFontClickListener = listener;
    }

    public void setDownloadFailedListener(OnDownloadFailedListener listener) {
        downloadFailedListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // systemFontVisible is false unless changed, so the spacer stays GONE by default.
            if (systemFontVisible) {
                ((SystemFontViewHolder) holder).spaceView.setVisibility(View.VISIBLE);
            } else {
                ((SystemFontViewHolder) holder).spaceView.setVisibility(View.GONE);
            }
            SystemFontViewHolder fontHolder = (SystemFontViewHolder) holder;
            fontHolder.systemFontView.setSelected(selectedFlags.get(1));
            fontHolder.rootLayout.setOnClickListener(view -> onSystemFontClicked(view));
        } else {
            // The highlight compares the adapter position with selectedIndex, not with
            // selectedFontIndex.
            if (position == selectedIndex) {
                ((FontViewHolder) holder).selectableView.setSelected(true);
            } else {
                ((FontViewHolder) holder).selectableView.setSelected(false);
            }
            NvAsset asset = assets.get(position - 1);
            // A full bind always hides the progress bar, even mid-download; it reappears with the
            // next payload-1 update from onProgressChange.
            if (asset.isInstalled()) {
                ((FontViewHolder) holder).progressView.setVisibility(View.INVISIBLE);
                ((FontViewHolder) holder).downloadIcon.setVisibility(View.INVISIBLE);
            } else {
                ((FontViewHolder) holder).progressView.setVisibility(View.INVISIBLE);
                ((FontViewHolder) holder).downloadIcon.setVisibility(View.VISIBLE);
            }
            ((FontViewHolder) holder).iconView.getHierarchy().setFadeDuration(0);
            ((FontViewHolder) holder).iconView.setIsNeedUpdateLayoutPara(false);
            ((FontViewHolder) holder).iconView.setImageBase((short) 3);
            ((FontViewHolder) holder).iconView.setImageURI(asset.getIconUri());
            ((FontViewHolder) holder).clickView.setOnClickListener(view -> onFontClicked(position, view));
        }
    }

    private boolean systemFontVisible;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        View selectableView;        //被选中时的高亮样式
        ImageView downloadIcon;     //下载标识图片
        SVideoFontProgressView progressView;    //下载进度条
        BaseSimpleDrawee iconView;  //素材缩略图
        RelativeLayout clickView;

        public FontViewHolder(View itemView) {
            super(itemView);
            selectableView = itemView.findViewById(R.id.tv_svideo_text_font);
            clickView = itemView.findViewById(R.id.rl_root_system_font_view);
            downloadIcon = itemView.findViewById(R.id.iv_download);
            progressView = itemView.findViewById(R.id.lv_download_progress);
            iconView = (BaseSimpleDrawee) itemView.findViewById(R.id.bsd_svideo_common_material);
        }

        /**
         * Downloading shows the progress bar, with the float progress truncated to int, so 42.7
         * draws as 42. The second block then decides the icon: visible only for NotDownload,
         * otherwise INVISIBLE, which replaces the GONE set above.
         */
        protected void updateDownloadState(NvAsset asset) {
            if (asset.getStatus() == NvAsset.AssetStatus.Downloading) {
                downloadIcon.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress((int) asset.getDownloadProgress());
            } else {
                downloadIcon.setVisibility(View.GONE);
                progressView.setVisibility(View.INVISIBLE);
            }

            //素材状态为未下载时，显示下载图标
            if (asset.getStatus() == NvAsset.AssetStatus.NotDownload) {
                downloadIcon.setVisibility(View.VISIBLE);
            } else {
                downloadIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class SystemFontViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        View systemFontView;
        View spaceView;

        public SystemFontViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root_view);
            // Replaces the inflated root's layout params with wrap-content width and match-parent
            // height.
            RelativeLayout.LayoutParams swipeLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(swipeLayoutParams);
            systemFontView = itemView.findViewById(R.id.tv_svideo_system_font);
            spaceView = itemView.findViewById(R.id.sv_subtitle_view_space);
        }
    }

    public interface OnFontSelectedListener {
        /**
         * position is an adapter position, which is the asset index plus one.
         */
        void onFontSelected(int position, NvAsset asset);
    }

    public interface OnDownloadFailedListener {
        void onDownloadFailed();
    }

    public interface OnSystemFontClickListener {
        void onSystemFontClick();
    }
}
