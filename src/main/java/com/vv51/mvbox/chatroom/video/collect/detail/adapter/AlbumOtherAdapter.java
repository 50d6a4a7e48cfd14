/*
 * Shows a list of other collections in a RecyclerView, one card per WorkCollectionListBean. Each
 * card has a cover, name, a type-specific subtitle, type and listen icons, and formatted listen,
 * collect and like counts. setBeans replaces the list and refreshes every row. Each bind reads its
 * bean by position and fills the holder's views through small helpers that pick resources by the
 * bean's type via AlbumTypeHelper.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.DrawableUtils;

import album.AlbumTypeHelper;

import com.vv51.mvbox.R;

import java.util.List;

public class AlbumOtherAdapter extends RecyclerView.Adapter<AlbumOtherAdapter.OtherViewHolder> {

    /**
     * Held by reference, not copied. It is null until setBeans is called, and getItemCount then
     * reports zero rows.
     */
    private List<WorkCollectionListBean> beans;
    private Context context;
    private Status status;

    public AlbumOtherAdapter(Context context) {
        this.context = context;
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    @Override
    public void onBindViewHolder(OtherViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public OtherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_other, parent, false));
    }

    /**
     * Replaces the whole list and redraws every row; passing null leaves the adapter with no rows.
     */
    public void setBeans(List<WorkCollectionListBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Caches the row's child views once at creation and keeps the bean last bound. The helper
     * methods read that bean, so bindData must set it before they run.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {

        private ImageContentView coverView;
        private TextView titleView;
        private TextView subTitleView;

        private TextView listenView;
        private TextView collectView;
        private TextView likeView;
        private ImageView typeIcon;

        private WorkCollectionListBean bean;

        OtherViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.production_img);
            titleView = itemView.findViewById(R.id.tv_production_title);
            subTitleView = itemView.findViewById(R.id.tv_production_sub_title);
            listenView = itemView.findViewById(R.id.tv_listen_number);
            collectView = itemView.findViewById(R.id.tv_collection_number);
            likeView = itemView.findViewById(R.id.tv_like_number);
            typeIcon = itemView.findViewById(R.id.iv_album_type);
        }

        /**
         * Looks up the string resource chosen for the bean's type and fills the bean's work count
         * into it as the format argument.
         */
        private String getPlayCountText() {
            return StringFormatUtil.format(ResourceUtil.getString(AlbumTypeHelper.getTypeNameRes(bean.getType())), bean.getZpCount());
        }

        /**
         * Formats the number AlbumTypeHelper derives from the bean with the large-count formatter;
         * bindData puts the result in the listen label.
         */
        private String getDurationText() {
            return StringUtils.formatLargeCount(AlbumTypeHelper.getPlayCount(bean));
        }

        private void bindClick(int position) {
            itemView.setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        private void setTypeIcon() {
            typeIcon.setImageDrawable(DrawableUtils.getDrawable(context, AlbumTypeHelper.getTypeIconRes(bean.getType())));
        }

        /**
         * setCompoundDrawables needs explicit bounds, so the icon is sized to a 15dp square
         * converted to pixels. If no drawable is found, the label keeps whatever left icon it
         * already had.
         */
        private void setListenIcon() {
            Drawable drawable = DrawableUtils.getDrawable(context, AlbumTypeHelper.getListenIconRes(bean.getType()));
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtil.dip2px(context, 15.0f), DensityUtil.dip2px(context, 15.0f));
                listenView.setCompoundDrawables(drawable, null, null, null);
            }
        }

        /**
         * An empty or null cover URL falls back to the type's default cover resource, so every row
         * gets an image even without a URL.
         */
        private void loadCover() {
            if (!StringUtils.isEmpty(bean.getCoverUrl())) {
                ImageLoader2.loadUrl(coverView, bean.getCoverUrl());
            } else {
                ImageLoader2.loadResource(coverView, AlbumTypeHelper.getDefaultCoverRes(bean.getType()));
            }
        }

        /**
         * The bean is read first because every helper after it reads that field. Each text view is
         * rewritten on every bind, so no text shown for a recycled row's earlier item survives.
         */
        void bindData(int position) {
            bean = beans.get(position);
            loadCover();
            titleView.setText(bean.getName());
            setListenIcon();
            setTypeIcon();
            subTitleView.setText(getPlayCountText());
            listenView.setText(getDurationText());
            collectView.setText(StringUtils.formatCount(bean.getCollectTimes()));
            likeView.setText(StringUtils.formatCount(bean.getPraiseTimes()));
            // The click listener is replaced on every bind, so a recycled row never keeps the one
            // set for an earlier item.
            bindClick(position);
        }

        // Item clicks are intentionally ignored
        private static void onItemClick(View v) {
        }

    }

}
