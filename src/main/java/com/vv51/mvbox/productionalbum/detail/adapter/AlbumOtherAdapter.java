/*
 * A RecyclerView adapter listing other collections on a collection detail page. Each row shows a
 * cover (from its URL or a default for its type), name, type icon, work-count subtitle, and play,
 * collect and like counts. Tapping a row needs network access. It then opens the detail page for
 * that collection, reports a collection-click event, finishes the current activity, reports an
 * album event and calls the optional listener, in that order. Callers set sourceType and albumId,
 * which feed only the tracking events. refreshCollections either replaces or extends the data and
 * then rebinds every row.
 */
package com.vv51.mvbox.productionalbum.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.productionalbum.detail.ProductionAlbumDetailActivity;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

import album.AlbumTypeHelper;
import pagetrace.PageTrace;
import statistics.EventTracker;

/**
 * 合集详情 其他合集adapter
 *
 */

public class AlbumOtherAdapter extends RecyclerView.Adapter<AlbumOtherAdapter.CollectionViewHolder> {
    /**
     * Used to inflate rows, load drawables and start the detail activity.
     */
    private Context context;
    private List<WorkCollectionListBean> collections;
    /**
     * Picks the page names in reportCollectionClick and is passed unchanged into the album event.
     */
    private int sourceType;
    /**
     * Id of the collection whose page hosts this list; reported as the from id of click events.
     */
    private transient long albumId;
    /**
     * Fetched once in the constructor; each click checks it for network access.
     */
    private Status statusService;
    private ItemClickListener itemClickListener;

    public AlbumOtherAdapter(Context context) {
        this.context = context;
        statusService = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_other, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return collections == null ? 0 : collections.size();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /**
     * When refresh is true the caller's list becomes the adapter's list without a copy. When
     * false, data is appended to the current list, which needs a list set by an earlier refresh.
     * Both paths rebind all rows.
     */
    public void refreshCollections(boolean refresh, List<WorkCollectionListBean> data) {
        if (!refresh) {
            collections.addAll(data);
        } else {
            collections = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Sends the collection-click event, converting the 0-based position to 1-based: the third row,
     * position 2, is reported as 3.
     */
    private void reportCollectionClick(int position, Long itemId) {
        String log_p;
        String e2;
        String e3;
        // source type 2 reports as the essay album detail page
        if (sourceType == 2) {
            log_p = "essayalbumdetail";
            e2 = "essayalbumdetail";
            e3 = "essayalbumdetail";
        } else {
            log_p = "collectiondetail";
            e2 = "collectiondetail";
            e3 = "collectiondetail";
        }

        EventTracker.collectionEvent().setLogPage(log_p).setSection("othercollection").setContentType("collection")
                .setFromId(albumId).setTargetId(itemId).setPosition(position + 1).setSourcePage(e2)
                .setTargetPage(e3).submit();
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subTitleView;
        private TextView listenCountView;
        private TextView collectCountView;
        private TextView likeCountView;
        private ImageView typeIcon;
        private ImageContentView coverView;
        /**
         * The bean from the most recent bind; the click handler reads it, so a click always acts
         * on the item this holder shows now.
         */
        private WorkCollectionListBean collection;

        CollectionViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.production_img);
            titleView = view.findViewById(R.id.tv_production_title);
            subTitleView = view.findViewById(R.id.tv_production_sub_title);
            listenCountView = view.findViewById(R.id.tv_listen_number);
            collectCountView = view.findViewById(R.id.tv_collection_number);
            likeCountView = view.findViewById(R.id.tv_like_number);
            typeIcon = view.findViewById(R.id.iv_album_type);
        }

        /**
         * Stores the bean first because every bind helper and the click handler read it from the
         * collection field.
         */
        void bind(int position) {
            collection = collections.get(position);
            bindCover();
            titleView.setText(collection.getName());
            bindListenIcon();
            bindTypeIcon();
            subTitleView.setText(buildSubTitle());
            listenCountView.setText(buildListenText());
            collectCountView.setText(StringUtils.formatNumber(collection.getCollectTimes()));
            likeCountView.setText(StringUtils.formatNumber(collection.getPraiseTimes()));
            bindClick(position);
        }

        private void bindCover() {
            // An empty cover URL falls back to a default image chosen by the collection type.
            if (StringUtils.isEmpty(collection.getCoverUrl())) {
                ImageLoader2.loadResource(coverView, AlbumTypeHelper.getDefaultCoverRes(collection.getType()));
            } else {
                ImageLoader2.loadUrl(coverView, collection.getCoverUrl());
            }
        }

        private void bindListenIcon() {
            Drawable listenIcon = DrawableUtils.getDrawable(context, AlbumTypeHelper.getListenIconRes(collection.getType()));
            if (listenIcon != null) {
                // setCompoundDrawables uses the drawable's bounds as set, so they are fixed first
                // to a 15 dp square. If the drawable is null, the view keeps whatever icon it had
                // before.
                listenIcon.setBounds(0, 0, DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 15));
                listenCountView.setCompoundDrawables(listenIcon, null, null, null);
            }
        }

        private void bindTypeIcon() {
            typeIcon.setImageDrawable(DrawableUtils.getDrawable(context, AlbumTypeHelper.getTypeIconRes(collection.getType())));
        }

        private String buildSubTitle() {
            // The format string is chosen by collection type and filled with the work count.
            return StringFormatUtil.format(ResourceUtil.getString(AlbumTypeHelper.getCountFormatRes(collection.getType())),
                    collection.getZpCount());
        }

        private String buildListenText() {
            long count = AlbumTypeHelper.getPlayCount(collection);
            return StringUtils.formatPlayCount(count);
        }

        private void bindClick(int position) {
            // The position is captured at bind time; because every data change calls
            // notifyDataSetChanged, the captured position matches the current list.
            itemView.setOnClickListener(view -> {
                onItemClick(position, view);
            });
        }

        private void onItemClick(int position, View view) {
            // Offline, a toast is shown and nothing is opened or reported.
            if (!statusService.isNetAvailable()) {
                ToastUtil2.showToast(ResourceUtil.getString(R.string.no_net));
                return;
            }
            // A null collection yields a null id, which is passed on to start and to the event as
            // is.
            Long itemId = collection == null ? null : collection.getCollectionId();
            // The trace is cleared and its source set before start, so the page being opened sees
            // this source.
            PageTrace.clear();
            PageTrace.setSource("collectiondetail");
            ProductionAlbumDetailActivity.start(context, itemId);
            reportCollectionClick(position, itemId);
            // Runs after the new page is started: whatever activity the application reports as
            // current at this moment is finished.
            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            if (activity != null) {
                activity.finish();
            }
            reportItemClick(position);
            if (itemClickListener != null) {
                itemClickListener.onClick();
            }
        }

        private void reportItemClick(int position) {
            // position is reported starting from 1
            EventTracker.albumEvent().setCollectionId(collection.getCollectionId()).setSourceType(sourceType)
                    .setSourcePage("collectiondetail").setSection("othercollection").setContentType("album")
                    .setPosition(position + 1).submit();
        }
    }

    public interface ItemClickListener {
        void onClick();
    }

    /**
     * Optional; called last, after navigation and both tracking events.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
