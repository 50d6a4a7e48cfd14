/*
 * Keeps a RecyclerView list of custom video labels and tracks which of them are selected, matching
 * a selection to a row by its dir name rather than by object identity. Callers fill the list with
 * setData or insertLabel, restore earlier choices with restoreSelected, and react to row taps
 * through the two listener interfaces by calling toggleSelect or removeLabel themselves; binding
 * only reports positions. Every mutating method calls notifyDataSetChanged, so the whole list
 * rebinds after any change. Edit mode shows a delete icon on every row, and toggleSelect allows at
 * most five selected labels.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoLabelInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义列表adapter
 */
public class SmallVideoCustomLabelAdapter extends RecyclerView.Adapter<SmallVideoCustomLabelAdapter.LabelViewHolder> {
    /**
     * Rows in display order; insertLabel puts new entries at index 0, so the most recently
     * inserted label is always at position 0.
     */
    private List<SmallVideoLabelInfo> labels = new ArrayList<>();
    /**
     * Chosen labels, compared with the rows by getDirName; selectLabel adds whatever it is given,
     * so entries here need not be row objects.
     */
    private ArrayList<SmallVideoLabelInfo> selectedLabels = new ArrayList<>();
    /**
     * When true, each bound row shows its delete icon.
     */
    private boolean editable;
    private Context context;

    private OnItemClickListener itemClickListener;
    private OnLabelRemoveListener removeListener;


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public interface OnLabelRemoveListener {
        void onRemove(int position);
    }
    public SmallVideoCustomLabelAdapter(Context context) {
        this.context = context;
    }

    private void onDeleteClick(int position, View v) {
        if (removeListener != null) {
            removeListener.onRemove(position);
        }
    }

    private void onItemClicked(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * The new label goes to the top, which shifts the position of every existing row up by one.
     */
    public void insertLabel(SmallVideoLabelInfo label) {
        labels.add(0, label);
        notifyDataSetChanged();
    }

    public void setRemoveListener(OnLabelRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setData(List<SmallVideoLabelInfo> labelDatas) {
        labels.clear();
        labels.addAll(labelDatas);
        notifyDataSetChanged();
    }

    /**
     * Flips the selection of the row at position. Selecting is refused once five are chosen: with
     * 5 selected, 5 + 1 = 6 > 5, so a toast with the limit formatted in is shown and nothing
     * changes; with 4 selected the add goes through, making 5. Deselecting has no limit.
     */
    public void toggleSelect(int position) {
        SmallVideoLabelInfo labelInfo = labels.get(position);
        if (isSelected(labelInfo)) {

            deselectLabel(labelInfo);

        } else {

            if (selectedLabels.size() + 1 > 5) {

                ToastUtil2.show(StringFormatUtil.format(ResourceUtil.getString(R.string.tag_add_album_data_tips), 5));
                return;
            }

            selectLabel(labelInfo);
        }
    }

    public void deselectLabel(SmallVideoLabelInfo labelInfo) {
        removeSelectedLabel(labelInfo);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first selected entry with the same dir name and does not refresh; the
     * passed label's dir name must be non-null because equals is called on it.
     */
    private void removeSelectedLabel(SmallVideoLabelInfo label) {
        String dirName = label.getDirName();
        SmallVideoLabelInfo find = null;
        for (SmallVideoLabelInfo selectedLabel : selectedLabels) {
            if (dirName.equals(selectedLabel.getDirName())) {

                find = selectedLabel;
                break;
            }
        }
        if (find != null) {
            selectedLabels.remove(find);
        }
    }

    /**
     * Adds with neither the five-label check nor a duplicate check; toggleSelect is the path that
     * enforces the limit.
     */
    public void selectLabel(SmallVideoLabelInfo labelInfo) {
        selectedLabels.add(labelInfo);
        notifyDataSetChanged();
    }

    /**
     * Null-tolerant dir name match against all rows, selected or not.
     */
    public boolean hasLabel(String tag) {
        for (SmallVideoLabelInfo labelInfo : labels) {
            if (TextUtils.equals(tag, labelInfo.getDirName())) {

                return true;
            }
        }
        return false;
    }

    /**
     * 根据传入的标签恢复选中状态
     */
    public void restoreSelected(List<SmallVideoLabelInfo> labels) {
        // Null or empty input returns without a refresh.
        if (labels == null || labels.isEmpty()) {
            return;
        }
        for (SmallVideoLabelInfo label : labels) {
            String dirName = label.getDirName();

            // Adds the adapter's own row object rather than the passed one, so incoming labels
            // with no matching row are ignored.
            for (SmallVideoLabelInfo customLabel : this.labels) {

                if (dirName.equals(customLabel.getDirName())) {

                    selectedLabels.add(customLabel);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The selection is dropped before the row is removed, because the row object is needed to find
     * its selected entry by dir name.
     */
    public void removeLabel(int position) {
        SmallVideoLabelInfo label = labels.get(position);
        removeSelectedLabel(label);

        labels.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list, so callers can change it without touching the adapter's selection; the
     * label objects themselves are shared.
     */
    public List<SmallVideoLabelInfo> getSelectedLabels() {
        ArrayList<SmallVideoLabelInfo> result = new ArrayList<>();
        for (int i = 0; i < selectedLabels.size(); i++) {

            result.add(selectedLabels.get(i));
        }
        return result;
    }

    /**
     * Returns the live backing list; changes made through it are not followed by a refresh.
     */
    public List<SmallVideoLabelInfo> getLabels() {
        return labels;
    }

    public boolean isSelected(SmallVideoLabelInfo label) {
        String dirName = label.getDirName();
        for (SmallVideoLabelInfo selectedLabel : selectedLabels) {
            if (TextUtils.equals(dirName, selectedLabel.getDirName())) {
                return true;
            }
        }
        return false;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(final LabelViewHolder holder, final int position) {
        // Row views are reused, so visibility, selected state and bold text are set on every bind,
        // not only when true.
        holder.editView.setVisibility(editable ? View.VISIBLE : View.GONE);
        SmallVideoLabelInfo labelInfo = labels.get(position);
        holder.titleView.setText(labelInfo.getDirName());
        boolean selected = isSelected(labelInfo);
        holder.titleView.setSelected(selected);
        holder.titleView.getPaint().setFakeBoldText(selected);

        // Clicks forward the position captured at bind time; the listeners decide whether to
        // delete or toggle.
        holder.editView.setOnClickListener(v -> onDeleteClick(position, v));
        holder.rootView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelViewHolder(View.inflate(context, R.layout.item_sv_custom_label, null));
    }

    protected static class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView editView;
        private FrameLayout rootView;
        public LabelViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.fl_root_view);
            titleView = view.findViewById(R.id.tv_article_text);
            editView = view.findViewById(R.id.iv_img_edit);
        }
    }
}
