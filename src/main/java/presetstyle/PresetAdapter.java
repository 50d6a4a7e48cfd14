package presetstyle;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;
import com.vv51.mvbox.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import colorutil.ColorParser;

/**
 * The preset style row: a round swatch of each preset's colour (the default entry an empty ring),
 * the selected one ringed in white. Selection is set from outside; a tap only tells the listener.
 */
public class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPresetClickListener {
        void onPresetClick(int position);
    }

    private static final int SIZE_DP = 28;

    private final List<ItemWrapper<PresetStyle>> items = new ArrayList<>();
    private int selectedPosition = -1;
    private OnPresetClickListener listener;

    public void setItems(List<ItemWrapper<PresetStyle>> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public ItemWrapper<PresetStyle> getItem(int position) {
        return items.get(position);
    }

    /** The position of the preset with the key, -1 if there is none. */
    public int findPosition(String key) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getId(), key)) {
                return i;
            }
        }
        return -1;
    }

    public void setSelected(int position, boolean selected) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (selected) {
            selectedPosition = position;
        } else if (selectedPosition == position) {
            selectedPosition = -1;
        }
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnPresetClickListener(OnPresetClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        int size = DensityUtil.dp2px(parent.getContext(), SIZE_DP);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        view.setBackground(swatch);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GradientDrawable swatch = (GradientDrawable) holder.itemView.getBackground();
        String color = items.get(position).getData().getShowColor();
        int ring = DensityUtil.dp2px(holder.itemView.getContext(), 2);
        swatch.setColor(color == null ? Color.TRANSPARENT : ColorParser.parseColor(color));
        if (position == selectedPosition) {
            swatch.setStroke(ring, Color.WHITE);
        } else {
            swatch.setStroke(color == null ? ring / 2 : 0, Color.LTGRAY);
        }
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onPresetClick(pos);
            }
        });
    }
}
