/*
 * Feeds a `RecyclerView` with category labels, where each entry supplies its own view type. Types
 * 1 and 2 render a placeholder row ("load failed" or "no data") whose click calls `onRetry`, and
 * any other type renders a label row whose click reports its position. Selection is a single
 * index, with -1 meaning none: `toggleSelection` flips it and redraws, while `selectLabel` sets it
 * by directory name without redrawing. The selected row is drawn bold and in the selected state.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoCategoryLabelInfo;
import com.vv51.mvbox.repository.entities.SmallVideoLabelInfo;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoCategoryLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemListener;

    private List<SmallVideoCategoryLabelInfo> labels = new ArrayList<>();

    private Context context;

    private OnEmptyClickListener emptyListener;

    /**
     * An index into `labels`; `setData` and `setSingleLabel` leave it unchanged.
     */
    private int selectedIndex = -1;

    public SmallVideoCategoryLabelAdapter(Context context) {
        this.context = context;
    }

    private void onEmptyClick(View view) {
        if (emptyListener != null) {
            emptyListener.onRetry();
        }
    }

    private void onLabelClick(int pos, View view) {
        if (itemListener != null) {
            itemListener.onItemClick(pos);
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data entry itself; `onCreateViewHolder` maps it to a
        // holder.
        return labels.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SmallVideoCategoryLabelInfo labelInfo = labels.get(position);

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // Type 2 shows the "no data" text, and the other placeholder type (1) shows the "load
            // failed" text.
            if (labelInfo.getViewType() == 2) {
                emptyHolder.textView.setText(context.getString(R.string.svideo_category_not_data));
            } else {
                emptyHolder.textView.setText(context.getString(R.string.sv_category_load_failed));
            }
            emptyHolder.rootView.setOnClickListener(this::onEmptyClick);
        } else {
            LabelViewHolder normalHolder = (LabelViewHolder) holder;
            String name = labelInfo.getDirName();
            normalHolder.textView.setText(name);
            // The lambda captures the position at bind time; `notifyDataSetChanged` rebinds every
            // row, so it stays current.
            normalHolder.rootView.setOnClickListener(v -> onLabelClick(position, v));

            // For example, with `selectedIndex` 3, only row 3 is bold and selected; every other
            // row is reset, which matters because holders are recycled.
            boolean selected = selectedIndex == position;
            normalHolder.textView.getPaint().setFakeBoldText(selected);
            normalHolder.textView.setSelected(selected);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 share the placeholder layout; any other value gets a label row.
        if (viewType == 1 || viewType == 2) {
            View view = View.inflate(context, R.layout.item_select_label_empty, null);
            return new EmptyViewHolder(view);
        }
        return new LabelViewHolder(View.inflate(context, R.layout.item_select_label_category, null));
    }

    public void setData(List<SmallVideoCategoryLabelInfo> labels) {
        this.labels.clear();
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    /**
     * Takes the first entry whose directory name matches, and a null name would throw here. With
     * no match, the old selection stays. No redraw is requested, so the highlight shows at the
     * next rebind.
     */
    public void selectLabel(SmallVideoLabelInfo labelInfo) {
        String dirName = labelInfo.getDirName();
        for (int i = 0; i < labels.size(); i++) {
            if (dirName.equals(labels.get(i).getDirName())) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * Returns the label linked to the selected entry, or null when nothing is selected.
     */
    public SmallVideoLabelInfo getSelectedLabelInfo() {
        if (selectedIndex != -1) {
            return labels.get(selectedIndex).getSmallVideoLabelInfo();
        } else {
            return null;
        }
    }

    /**
     * Replaces the list with exactly one entry, for example a placeholder.
     */
    public void setSingleLabel(SmallVideoCategoryLabelInfo label) {
        this.labels.clear();
        this.labels.add(label);
        notifyDataSetChanged();
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Selecting the current index again clears it: with 2 selected, `toggleSelection(2)` gives -1,
     * while `toggleSelection(4)` gives 4.
     */
    public void toggleSelection(int selectedIndex) {
        if (this.selectedIndex == selectedIndex) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = selectedIndex;
        }
        notifyDataSetChanged();
    }

    protected class LabelViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootView;
        private final TextView textView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_article_text);
            rootView = itemView.findViewById(R.id.rl_article_item);
        }
    }

    protected class EmptyViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;
        private RelativeLayout rootView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
            rootView = itemView.findViewById(R.id.rl_root_view);
        }
    }

    public void setEmptyListener(OnEmptyClickListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * `TextUtils.equals` accepts nulls, so a null name matches an entry whose name is also null.
     */
    public boolean containsDirName(String dirName) {
        for (SmallVideoCategoryLabelInfo labelInfo : labels) {
            if (TextUtils.equals(dirName, labelInfo.getDirName())) {
                return true;
            }
        }
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public interface OnEmptyClickListener {
        void onRetry();
    }

}
