/*
 * Bottom strip that lists the photos currently checked in a shared CheckHelper, as a horizontal
 * row of thumbnails with a count line and a confirm button. Callers set the PhotoAlbumConfig first
 * and then the CheckHelper. setCheckHelper registers a listener and calls refresh, which styles
 * the strip from the config, hides it when nothing is checked and copies the checked list into the
 * adapter. Tapping a thumbnail opens a preview at its index, and the delete icon unchecks the
 * photo through the helper. A long-press drag reorders the row and writes the new order back to
 * the helper, tagged with this view's request code.
 */
package com.vv51.mvbox.player.record.speech.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.utils.HapticUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import mediacheck.PhotoMedia;
import mediacheck.CheckHelper;
import mediacheck.BaseCheckHelper.CheckListener;
import photopreview.PhotoPreviewListener;
import router.ServiceRouter;
import albumconfig.PhotoAlbumConfig;
import display.DensityUtils;
import decoration.SpaceItemDecoration2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeechPhotoAlbumSelectView extends FrameLayout {

    /**
     * Tags this view's reorder writes to the CheckHelper, and checkListener skips check changes
     * that carry the same code.
     */
    private final int requestCode = 201;

    private View confirmView;
    private TextView timeText;
    private TextView selectText;
    private RecyclerView recyclerView;

    private View rootView;
    private View lineView;

    private PhotoPreviewListener previewListener;
    private SelectAdapter adapter;
    private PhotoAlbumConfig albumConfig;
    private CheckHelper checkHelper;
    private OnItemClickListener itemClickListener;

    public SpeechPhotoAlbumSelectView(Context context) {
        super(context);
        init(context);
    }

    public SpeechPhotoAlbumSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeechPhotoAlbumSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Needs albumConfig to be set. It runs on every refresh, so a config change shows up at the
     * next check or data change.
     */
    private void applyLayoutConfig() {
        ViewGroup.LayoutParams params = confirmView.getLayoutParams();

        params.width = albumConfig.getConfirmWidth();
        params.height = albumConfig.getConfirmHeight();

        confirmView.setLayoutParams(params);

        // The rootView used here is the field pointing at the inner ll_rootview container, not the
        // whole inflated frame.
        rootView.setBackgroundColor(ResourceUtil.getColor(albumConfig.getRootBackgroundColorResId()));
        selectText.setTextColor(ResourceUtil.getColor(albumConfig.getSelectTextColorResId()));
        lineView.setBackgroundColor(ResourceUtil.getColor(albumConfig.getLineColorResId()));
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to the frame, so this local rootView is
        // the frame itself and is what bindViews searches.
        View rootView = inflater.inflate(R.layout.fragment_speech_record_save_photo_album_select_area, this);

        bindViews(rootView);
        setupRecyclerView(recyclerView);
        bindConfirmClick(confirmView);
    }

    private void bindConfirmClick(View confirmView) {
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come in quick succession are dropped, so the confirm callback fires
                // once.
                if (DensityUtil.isFastDoubleClick(v)) {
                    return;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });
    }

    /**
     * Runs on every CheckHelper notification and needs both checkHelper and albumConfig. With zero
     * checked items the strip is set to GONE and the count text is left as it was, but the adapter
     * is still emptied so no stale thumbnails remain.
     */
    private void refresh() {
        applyLayoutConfig();

        List<PhotoMedia> items = checkHelper.getData();
        if (items.size() == 0) {
            setVisibility(GONE);
        } else {
            setSelectCount(items.size());
            setVisibility(VISIBLE);
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        Context context = getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Thumbnails run left to right, which is why drag movement is limited to LEFT and RIGHT.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Puts a 15 dp gap between thumbnails, converted to pixels for the current screen density.
        int gap = DensityUtils.dp2px(context, 15);
        recyclerView.addItemDecoration(new SpaceItemDecoration2(gap));

        // The adapter field is assigned here, during init, so refresh and the touch callback can
        // both reach it.
        recyclerView.setAdapter(adapter = new SelectAdapter());

        // Long-press dragging on this row is handled by SelectTouchCallback.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new SelectTouchCallback());
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private void bindViews(View rootView) {
        timeText = rootView.findViewById(R.id.photo_album_select_area_time);
        selectText = rootView.findViewById(R.id.photo_album_select_area_text);
        confirmView = rootView.findViewById(R.id.photo_album_select_area_confirm);
        recyclerView = rootView.findViewById(R.id.photo_album_select_area_rv);

        this.rootView = rootView.findViewById(R.id.ll_rootview);
        lineView = rootView.findViewById(R.id.view_line);
    }

    private void setSelectCount(int count) {
        // 写入数量
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: with a count of 3 the text becomes prefix + "3" + suffix, and only the "3" gets
        // the count colour.
        builder.append(albumConfig.getSelectCountPrefix());

        int start = builder.length();
        builder.append(String.valueOf(count));

        int end = builder.length();
        int color = ResourceUtil.getColor(albumConfig.getSelectCountColorResId());

        // EXCLUSIVE_EXCLUSIVE stops the span from growing over the suffix that is appended right
        // after it.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(albumConfig.getSelectCountSuffix());
        selectText.setText(builder);
    }

    private final CheckListener checkListener = new CheckListener() {
        @Override
        public void onCheckChanged(int requestCode) {
            // Changes reported with this view's own code, the one sent from notifyOrderChanged,
            // skip the refresh. Every other code rebuilds the strip.
            if (requestCode != SpeechPhotoAlbumSelectView.this.requestCode) {
                refresh();
            }
        }

        @Override
        public void onDataChanged() {
            // A data change rebuilds the strip whatever its source.
            refresh();
        }
    };

    /**
     * Registers checkListener on the helper and renders at once. albumConfig must already be set,
     * because refresh styles the strip from it.
     */
    public void setCheckHelper(CheckHelper checkHelper) {
        this.checkHelper = checkHelper;
        this.checkHelper.addCheckListener(checkListener);

        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Must be set before any thumbnail is tapped, because the preview handler calls it without a
     * null check.
     */
    public void setOnPhotoPreviewShow(PhotoPreviewListener listener) {
        this.previewListener = listener;
    }

    public void setPhotoAlbumConfig(PhotoAlbumConfig config) {
        this.albumConfig = config;
    }

    private static class SelectViewHolder extends RecyclerView.ViewHolder {

        BaseSimpleDrawee imageView;
        ImageView deleteView;
        TextView timeView;

        SelectViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.photo_album_select_area_rv_image);
            deleteView = itemView.findViewById(R.id.photo_album_select_area_rv_delete);
            timeView = itemView.findViewById(R.id.photo_album_select_area_rv_time);
        }
    }

    private class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        /**
         * Looked up once per adapter. Its isEnabled result chooses which image-loading path
         * bindMedia takes.
         */
        private IPhotoGalleryDifference photoGalleryDifference = (IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference");
        /**
         * The adapter's own copy of the helper's list. A drag reorders it in place before the new
         * order is sent back.
         */
        private final List<PhotoMedia> items = new ArrayList<>();

        private final OnClickListener deleteClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and position come from tags written in bindDeleteButton, so position is
                // the adapter position from when this holder was last bound.
                PhotoMedia photoMedia = (PhotoMedia) v.getTag(R.id.tag_source);
                int position = (int) v.getTag(R.id.tag_position);

                checkHelper.setChecked(photoMedia, false, position);
            }
        };

        private final OnClickListener previewClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoMedia photoMedia = (PhotoMedia) v.getTag(R.id.tag_source);
                List<PhotoMedia> dataList = checkHelper.getData();
                // Unlike delete, the index is looked up afresh in the helper's current list, so it
                // follows any reorder. A result of -1 means the item is no longer checked, and a
                // failure toast is shown instead of the preview.
                int position = dataList.indexOf(photoMedia);

                if (position == -1) {
                    ToastUtil2.show(R.string.oper_result_failed);

                    return;
                }

                previewListener.onPreview(dataList, position);
            }
        };

        private void bindDeleteButton(SelectViewHolder holder, PhotoMedia item) {
            holder.deleteView.setTag(R.id.tag_source, item);
            holder.deleteView.setTag(R.id.tag_position, holder.getAdapterPosition());

            holder.deleteView.setOnClickListener(deleteClickListener);
        }

        private void bindMedia(SelectViewHolder holder, PhotoMedia item) {
            // When enabled, the image is loaded from the file path, then the Uri, then the image
            // source. When disabled, it is loaded from the file path, then the image source.
            if (photoGalleryDifference.isEnabled()) {
                bindMediaWithUri(holder, item);
            } else {
                bindFileOrFresco(holder, item);
            }

            // These tags let the shared previewClickListener work out which item was tapped.
            holder.imageView.setTag(R.id.tag_source, item);
            holder.imageView.setTag(R.id.tag_position, holder.getAdapterPosition());
            holder.imageView.setOnClickListener(previewClickListener);
        }

        private void bindFileOrFresco(SelectViewHolder holder, PhotoMedia item) {
            // A non-empty local path takes priority over the remote image source.
            if (!StringUtils.isEmpty(item.getFilePath())) {
                holder.imageView.setImageForFile(new File(item.getFilePath()));
            } else {
                FrescoImageLoader.loadImage(holder.imageView, item.getImageSource());
            }
        }

        private void bindMediaWithUri(SelectViewHolder holder, PhotoMedia item) {
            if (!StringUtils.isEmpty(item.getFilePath())) {
                holder.imageView.setImageForFile(new File(item.getFilePath()));
             } else if (item.getUri() != null) {
                holder.imageView.setImageURI(item.getUri());
            } else {
                FrescoImageLoader.loadImage(holder.imageView, item.getImageSource());
            }
        }

        /**
         * Returns the live list, not a copy, so the touch callback's swaps change the adapter's
         * data directly.
         */
        public List<PhotoMedia> getItems() {
            return items;
        }

        @Override
        public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
            PhotoMedia item = items.get(position);

            bindMedia(holder, item);
            bindDeleteButton(holder, item);
        }

        @NonNull
        @Override
        public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_speech_photo_album_selected_media, parent, false);

            return new SelectViewHolder(v);
        }

        /**
         * Copies the given items into the adapter's own list. A null argument leaves the adapter
         * empty.
         */
        public void setItems(List<PhotoMedia> items) {
            this.items.clear();

            if (items != null) {
                this.items.addAll(items);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class SelectTouchCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging starts on a long press anywhere on the item, with no separate drag handle.
            return true;
        }

        /**
         * Never reached, since getMovementFlags allows no swipe directions.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // do nothing.
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
            return super.canDropOver(recyclerView, current, target);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // 滚动
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Moving one step at a time shifts every item between the two positions, instead of
            // only exchanging the two ends. Example: [A,B,C,D] moved from 1 to 3 swaps (1,2) and
            // then (2,3), giving [A,C,D,B].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getItems(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getItems(), i, i - 1);
                }
            }

            // Tells RecyclerView the item moved, so it animates the change without rebinding.
            adapter.notifyItemMoved(fromPosition, toPosition);
            // The new order is pushed to the helper in a posted task that runs after this callback
            // and the move notification have finished.
            recyclerView.post(() -> notifyOrderChanged());

            return true;
        }

        private void notifyOrderChanged() {
            // Sends the reordered list with this view's requestCode, so checkListener can
            // recognise the resulting check change.
            checkHelper.updateData(adapter.getItems(), requestCode);
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state here is a drag, since swiping is disabled. The picked item
            // vibrates and grows by ten percent to show it has been lifted.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                HapticUtils.vibrate(viewHolder.itemView.getContext());

                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
            }

            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            // Restores normal size once the drag ends, but skips this while RecyclerView is in the
            // middle of a layout pass.
            if (!recyclerView.isComputingLayout()) {
                viewHolder.itemView.setScaleX(1.0f);
                viewHolder.itemView.setScaleY(1.0f);
            }
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Dragging is allowed left and right only, and swipe flags of 0 turn swiping off.
            final int horizontalFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            return makeMovementFlags(horizontalFlags, 0);
        }
    }

    /**
     * Fired when the confirm button is tapped and passes the double-tap check.
     */
    public interface OnItemClickListener {

        void onItemClick();
    }
}
