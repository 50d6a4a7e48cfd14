/*
 * Builds each row item in code as a plain View with an oval GradientDrawable. On bind it restyles
 * that drawable: the fill comes from the preset's colour string, and the stroke marks the
 * selection.
 */
package presetstyle;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.animtext.component.ui.base.ItemListAdapter;
import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;
import com.vv51.mvbox.util.DensityUtil;

import java.util.List;

import colorutil.ColorParser;

/**
 * The preset style row: a round swatch of each preset's colour (the default entry an empty ring),
 * the selected one ringed in white. Items are found by their key (`PresetStyle.buildKey`).
 */
public class PresetAdapter extends ItemListAdapter<PresetStyle, RecyclerView.ViewHolder> {

    /**
     * Swatch diameter in dp, converted to px with the parent's context.
     */
    private static final int SIZE_DP = 28;

    public void setItems(List<ItemWrapper<PresetStyle>> list) {
        setData(list);
    }

    public int findPosition(String key) {
        return indexOfId(key);
    }

    public void setOnPresetClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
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
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder's view gets a GradientDrawable in
        // onCreateViewHolder. Recycled holders reuse it, so each bind must set both fill and
        // stroke.
        GradientDrawable swatch = (GradientDrawable) holder.itemView.getBackground();
        String color = getItem(position).getData().getShowColor();
        // Selection ring width, 2 dp: about 6 px at density 3. The unselected default entry's grey
        // ring is then half of that, about 3 px.
        int ring = DensityUtil.dp2px(holder.itemView.getContext(), 2);
        swatch.setColor(color == null ? Color.TRANSPARENT : ColorParser.parseColor(color));
        // Selection wins. A selected default entry shows a white ring on a transparent fill; an
        // unselected coloured preset gets stroke width 0, so no ring.
        if (position == getSelectedPosition()) {
            swatch.setStroke(ring, Color.WHITE);
        } else {
            swatch.setStroke(color == null ? ring / 2 : 0, Color.LTGRAY);
        }
        bindSelection(holder, position);
    }
}
