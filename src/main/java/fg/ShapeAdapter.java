package fg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.List;

/**
 * The face-shape entries of the mic's beauty panel in a row: each its icon (the selected icon for
 * the selected type) and name, a dot while a value is saved for it. A tap selects the entry's type
 * (the reset entry, type -1, is never shown selected) and tells the listener the type.
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.Holder> {
    public interface OnTypeSelectListener {
        void onTypeSelect(int type);
    }

    private final List<BeautyShapeItem> items;
    private OnTypeSelectListener listener;
    private int selectedType = -1;

    public ShapeAdapter(List<BeautyShapeItem> items) {
        this.items = items;
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedType(int type) {
        selectedType = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beauty_shape, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeautyShapeItem item = items.get(position);
        boolean selected = item.getBeautyType() != -1 && item.getBeautyType() == selectedType;
        holder.icon.setImageResource(selected ? item.getSelectedIconRes() : item.getIconRes());
        holder.name.setText(item.getDescription());
        holder.modified.setVisibility(item.isModified() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (item.getBeautyType() != -1) {
                setSelectedType(item.getBeautyType());
            }
            if (listener != null) {
                listener.onTypeSelect(item.getBeautyType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final View modified;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_beauty_shape_icon);
            name = itemView.findViewById(R.id.tv_beauty_shape_name);
            modified = itemView.findViewById(R.id.v_beauty_shape_modified);
        }
    }
}
