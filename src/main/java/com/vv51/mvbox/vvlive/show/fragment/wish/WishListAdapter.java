/*
 * RecyclerView adapter for a wish list with two kinds of row: entries whose isAddItem is true get
 * a placeholder row, and the rest get a wish row with icon, name, price and progress. setData
 * copies the given items into the adapter's own list and rebinds everything. Row taps and delete
 * taps are debounced and reported to the WishActionListener by position; row taps also open the
 * gift dialog on the current activity. Edit mode shows delete icons, enables taps on wish rows and
 * hides the finished styling, taking effect on the next bind.
 */
package com.vv51.mvbox.vvlive.show.fragment.wish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.bean.WishGiftInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvlive.show.fragment.wish.gift.WishGiftContinueSendButton;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import wishlist.WishActionListener;

import giftdialog.GiftDialogLauncher;

public class WishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Logger log = Logger.getLogger(getClass());
    private Context context;
    private List<WishGiftInfo> gifts;
    private WishActionListener listener;
    private boolean editMode;

    public WishListAdapter(Context context) {
        init(context);
    }

    public WishListAdapter(Context context, WishActionListener listener) {
        // The listener is set only by this constructor, and the click handlers call it directly.
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Starts with room for three items; the list grows as setData adds more.
        gifts = new ArrayList<>(3);
    }

    public List<WishGiftInfo> getGifts() {
        // Returns the adapter's own list, so a caller that changes it must notify the adapter
        // itself.
        return gifts;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add placeholder and type 2 a wish; onCreateViewHolder and
        // onBindViewHolder depend on this mapping for their casts.
        return gifts.get(position).isAddItem() ? 1 : 2;
    }

    public void setEditMode(boolean editMode) {
        // Does not notify the adapter, so rows show the new mode only after they are bound again.
        this.editMode = editMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflating with a null parent drops the layout params declared on the item layout's
            // root.
            return new EmptyViewHolder(View.inflate(context, R.layout.wish_list_empty_item, null));
        } else {
            return new WishViewHolder(View.inflate(context, R.layout.wish_list_item, null));
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindEmptyView((EmptyViewHolder) holder, position);
        } else {
            bindWishView((WishViewHolder) holder, position);
        }
    }

    private void onEmptyClick(int position, View v) {
        // Rapid repeat taps return here, before the listener or the dialog is reached.
        if(DensityUtil.isFastClick()) {
            return;
        }
        listener.onWishItemClick(position);
        openDefaultGiftPage();
    }

    private void onGiftClick(int position, WishGiftInfo gift, View view) {
        if(DensityUtil.isFastClick()) {
            return;
        }
        listener.onWishItemClick(position);
        openGiftPage(gift);
    }

    private void onDeleteClick(int position, View view) {
        if(DensityUtil.isFastClick()) {
            return;
        }
        log.logFormat("position is %d", position);
        listener.onDeleteWish(position);
    }

    private void bindEmptyView(EmptyViewHolder holder, int position) {
        // The listener receives the position captured when the row was bound.
        holder.itemView.setOnClickListener(v -> onEmptyClick(position, v));
    }

    private void bindWishView(@NonNull WishViewHolder holder, int position) {
        WishGiftInfo gift = gifts.get(position);
        holder.nameText.setText(gift.getName());
        FrescoImageLoader.loadImage(holder.icon, gift.getViewImage());
        long max = gift.getTotalValue();
        long current = gift.getFinishedValue();
        updateProgress(holder, max, current);

        holder.maxProgressText.setText(max + "");

        String process = current + "";
        // A finished value above the target shows as the target followed by a plus sign, e.g. max
        // 100 and current 130 display as 100+.
        if (current > max) {
            process = max + "+";
        }

        holder.progressText.setText(process);
        holder.valueText.setText(gift.getDiamondPrice() + ResourceUtil.getString(R.string.gift_challenge_type_yuebi));
        // If the layout has no delete icon, this block is skipped and no row click listener is set
        // at all.
        if (holder.deleteIcon != null) {
            if (editMode) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.deleteIcon.setOnClickListener(v -> onDeleteClick(position, v));
                // Item taps open the gift page only in edit mode. Outside edit mode the item
                // listener is cleared here.
                holder.itemView.setOnClickListener(v -> onGiftClick(position, gift, v));
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                setTopMargin(holder);
            }
        }

        // Finished styling appears only outside edit mode; both branches set the background and
        // the icon, so a recycled row never keeps the previous row's state.
        if (gift.isDone() && !editMode) {
            holder.rootView.setBackgroundResource(R.drawable.wish_finished_bg);
            holder.finishedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.single_wish_item_bg);
            holder.finishedIcon.setVisibility(View.GONE);
        }
    }

    private void setTopMargin(WishViewHolder holder) {
        ViewGroup.MarginLayoutParams iconLP = (ViewGroup.MarginLayoutParams) holder.icon.getLayoutParams();
        iconLP.topMargin = DensityUtil2.dip2px(holder.icon.getContext(), 15.0F);
        holder.icon.setLayoutParams(iconLP);
    }

    private void openDefaultGiftPage() {
        // Passes -1 and 0 in the places where openGiftPage passes a gift's id and total value.
        GiftDialogLauncher.openGiftDialog(VVApplication.getApplicationLike().getCurrentActivity(), -1L, 0);
    }

    private void openGiftPage(WishGiftInfo gift) {
        BaseFragmentActivity fragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
        // The gift's total value is sent as the price; when it exceeds the int range, the cast
        // keeps only its low 32 bits.
        long price = gift.getTotalValue();
        GiftDialogLauncher.openGiftDialog(fragmentActivity, gift.giftID, (int) price);
    }

    private void updateProgress(@NonNull WishViewHolder holder, long max, long current) {
        // Both values are cast to int for ProgressBar, and current is clamped to max so an
        // over-filled wish shows a full bar, e.g. max 100 and current 130 give progress 100.
        int maxProgress = (int) max;
        holder.progressBar.setMax(maxProgress);
        int currentProgress = current >= max ? maxProgress : (int) current;
        holder.progressBar.setProgress(currentProgress);
    }

    public void setData(List<WishGiftInfo> gifts) {
        // Copies the items into the adapter's own list rather than keeping the caller's list, then
        // rebinds all rows.
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled in bindViews; a view missing from the layout leaves its field
         * null, and bindWishView checks for null only on deleteIcon.
         */
        BaseSimpleDrawee icon;
        ImageView deleteIcon;
        TextView nameText;
        TextView valueText;
        WishGiftContinueSendButton continueSendButton;
        TextView presentButton;
        ProgressBar progressBar;
        TextView progressText;
        TextView maxProgressText;
        ImageView finishedIcon;
        View rootView;

        public WishViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            deleteIcon = (ImageView) view.findViewById(R.id.single_wish_delete_wish_icon);
            icon = (BaseSimpleDrawee) view.findViewById(R.id.single_wish_icon);
            nameText = (TextView) view.findViewById(R.id.single_wish_name);
            valueText = (TextView) view.findViewById(R.id.single_wish_value);
            progressBar = (ProgressBar) view.findViewById(R.id.single_wish_progress);
            progressText = (TextView) view.findViewById(R.id.single_wish_progress_text);
            maxProgressText = (TextView) view.findViewById(R.id.single_wish_max_progress_text);
            presentButton = (TextView) view.findViewById(R.id.present_a_gift_button);
            continueSendButton = (WishGiftContinueSendButton) view.findViewById(R.id.btn_wish_gift_continue_send);
            finishedIcon = (ImageView) view.findViewById(R.id.single_wish_finished_icon);
            rootView = view.findViewById(R.id.wish_item_root_view);
        }

        /**
         * The adapter never binds continueSendButton or presentButton; these getters give other
         * code access to them.
         */
        public WishGiftContinueSendButton getContinueSendButton() {
            return continueSendButton;
        }

        public View getPresentButton() {
            return presentButton;
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private View emptyLayout;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyLayout = itemView.findViewById(R.id.empty_wish_layout);
            // Forces the placeholder content visible each time a holder is created.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
