/*
 * Loads a list of gifts into grid cells. setGiftList copies the caller's list into the adapter's
 * own list. onBindViewHolder fills each cell with the gift's name, its formatted diamond price and
 * its small image. A tap passes the cell's current position and its gift to the listener given to
 * setClickListener.
 */
package letsinggift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.GiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The let-sing gift grid's cells: each gift's small image, name and diamond price, in the room
 * gift page's cell layout; a tap tells the click listener which gift it was.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftHolder> {
    /**
     * The adapter owns this list and fills it only in setGiftList, so later changes to the
     * caller's list do not reach the grid.
     */
    private final List<GiftInfo> gifts = new ArrayList<>();
    private GiftClickListener clickListener;

    public void setClickListener(GiftClickListener listener) {
        clickListener = listener;
    }

    /**
     * Replaces the whole contents, and null leaves the grid empty. It raises no change
     * notification itself.
     */
    public void setGiftList(List<GiftInfo> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
    }

    @NonNull
    @Override
    public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated without a parent, so its root gets no layout params from the
        // RecyclerView at this step.
        return new GiftHolder(View.inflate(parent.getContext(), R.layout.item_room_gift_page_vv_live, null));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
        GiftInfo gift = gifts.get(position);
        holder.nameView.setText(gift.name);
        holder.valueView.setText(StringFormatUtil.format(
                holder.itemView.getContext().getString(R.string.room_gift_value), gift.diamondPrice));
        ImageLoader2.load(holder.iconView, gift.smallImage, PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        // The position is read again at tap time because the cell may have moved since binding.
        // NO_POSITION or a missing listener means the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (clickListener != null && at != RecyclerView.NO_POSITION) {
                clickListener.onGiftClick(at, gifts.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageContentView iconView;
        final TextView nameView;
        final TextView valueView;

        GiftHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_gift_icon);
            nameView = itemView.findViewById(R.id.txt_experience);
            valueView = itemView.findViewById(R.id.txt_gift_value);
        }
    }
}
