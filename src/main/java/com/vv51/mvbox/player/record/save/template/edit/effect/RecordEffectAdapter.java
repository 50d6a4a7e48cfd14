/*
 * Shows dynamic-effect templates in a RecyclerView, each cell with a cover image, a name, a
 * checked marker and download indicators. selectItem stores the selection as a checked flag on the
 * data items, and bindData reads that flag to style each cell. A partial rebind whose payload is a
 * BeautyShapeItem of type 1 only refreshes the download indicators and does not reload the cover
 * or name.
 */
package com.vv51.mvbox.player.record.save.template.edit.effect;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.save.template.edit.DownLoadStatus;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import db.BaseRecyclerAdapter;
import db.BaseViewHolder;
import db.BeautyShapeItem;
import db.ContactTable;

import java.util.List;

public class RecordEffectAdapter extends BaseRecyclerAdapter<TemplateDynamicResult, RecordEffectAdapter.ViewHolder> {

    protected RecordEffectAdapter() {
        super(R.layout.item_record_template_effect_layout);
    }

    /**
     * Compares with equals, so every entry equal to item becomes checked and all others are
     * cleared. Any number of rows may change, so the whole list is redrawn.
     */
    public void selectItem(TemplateDynamicResult item) {
        for (TemplateDynamicResult data : dataList) {
            data.setChecked(item.equals(data));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, which the base class handles.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Each payload is checked in turn. Each payload that is not a BeautyShapeItem runs the
            // base bind with the whole payload list, so a list with two such payloads binds twice.
            for (Object o : payloads) {
                if (o instanceof BeautyShapeItem) {
                    // A BeautyShapeItem of any other type is ignored.
                    if (((BeautyShapeItem) o).getType() == 1) {
                        holder.refreshDownloadState();
                    }
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        }
    }

    static class ViewHolder extends BaseViewHolder<TemplateDynamicResult> {

        private final TextView nameView;
        private final BaseSimpleDrawee iconView;
        private final View checkedView;
        private final ProgressBar loadingView;
        private final View downloadView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_sound_effect_srcSing);
            checkedView = itemView.findViewById(R.id.iv_sound_effect_srcSing_checked);
            loadingView = itemView.findViewById(R.id.pb_loading);
            downloadView = itemView.findViewById(R.id.iv_svideo_common_material_download);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // With no listener set, the click is dropped; otherwise the listener gets the
            // position, data and extra that the base holder keeps for this row.
            ContactTable<TemplateDynamicResult> contactTable = itemClickListener;
            if (contactTable != null) {
                contactTable.onItemClick(itemPosition, itemData, itemExtra);
            }
        }

        @Override
        public void bindData(TemplateDynamicResult data, int pos) {
            FrescoImageLoader.loadUrl(iconView, data.getCover());
            // The checked state sets both the marker and the name colour: white when checked, grey
            // otherwise.
            checkedView.setVisibility(data.isChecked() ? View.VISIBLE : View.GONE);
            nameView.setText(data.getDynamicName());
            nameView.setTextColor(data.isChecked() ? ResourceUtil.getColor(R.color.white) : ResourceUtil.getColor(R.color.color_999999));
            refreshDownloadState();
        }

        /**
         * Returns early before the first bind, when there is no data yet. The spinner shows only
         * for DOWNLOADING and the download icon only for NOT_DOWNLOAD; any other status hides
         * both. The icon is made INVISIBLE rather than GONE, so it keeps its space in the layout.
         */
        public void refreshDownloadState() {
            if (itemData == null) {
                return;
            }
            final DownLoadStatus status = currentStatus();
            if (status == DownLoadStatus.DOWNLOADING) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
            if (status == DownLoadStatus.NOT_DOWNLOAD) {
                downloadView.setVisibility(View.VISIBLE);
            } else {
                downloadView.setVisibility(View.INVISIBLE);
            }
        }

        DownLoadStatus currentStatus() {
            return itemData.getDownLoadStatus();
        }
    }
}
