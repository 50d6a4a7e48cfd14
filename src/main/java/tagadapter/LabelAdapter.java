/*
 * Shows album labels from its own list, next to a list of chosen label texts. The add, remove,
 * select and tag methods change these lists and redraw the whole list; onBindViewHolder then reads
 * the mode, the edit flag and the chosen texts to set each row's selected look and mark. Labels
 * are matched by their tag text, so two labels with the same text are chosen or unchosen together.
 */
package tagadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoAlbumLabelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of album labels. Mode 1 is the chosen labels (each with its remove mark); mode 2 the
 * user's own labels, the chosen ones shown selected, the delete mark shown in edit mode. A tap on a
 * row goes to the item listener, a tap on the mark to the label listener.
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final int mode;
    /**
     * The adapter's own copy: setData copies in and getLabels copies out, so callers never hold
     * this list.
     */
    private final List<SmallVideoAlbumLabelInfo> labels = new ArrayList<>();
    /**
     * Chosen labels by tag text, each text at most once; setData does not clear it, so choices
     * carry over to new data with the same texts.
     */
    private final List<String> selectedTags = new ArrayList<>();
    private boolean editMode;
    private OnLabelClickListener labelClickListener;
    private OnItemClickListener itemClickListener;

    public LabelAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * A null list empties the adapter.
     */
    public void setData(List<SmallVideoAlbumLabelInfo> data) {
        labels.clear();
        if (data != null) {
            labels.addAll(data);
        }
        notifyDataSetChanged();
    }

    public SmallVideoAlbumLabelInfo getItem(int position) {
        return labels.get(position);
    }

    public List<SmallVideoAlbumLabelInfo> getLabels() {
        return new ArrayList<>(labels);
    }

    public void addLabel(SmallVideoAlbumLabelInfo label) {
        labels.add(label);
        notifyDataSetChanged();
    }

    /**
     * List.remove drops the first element equal to the one given, by its equals; its text also
     * leaves the chosen list.
     */
    public void removeLabel(SmallVideoAlbumLabelInfo label) {
        labels.remove(label);
        selectedTags.remove(label.getTag());
        notifyDataSetChanged();
    }

    /**
     * TextUtils.equals lets a null tag match a label whose tag is null.
     */
    public boolean containsTag(String tag) {
        for (SmallVideoAlbumLabelInfo label : labels) {
            if (TextUtils.equals(tag, label.getTag())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the label is among the chosen ones. */
    public boolean containsLabel(SmallVideoAlbumLabelInfo label) {
        return selectedTags.contains(label.getTag());
    }

    /**
     * The check keeps a text from being chosen twice; the label need not be in the list.
     */
    public void selectLabel(SmallVideoAlbumLabelInfo label) {
        if (!selectedTags.contains(label.getTag())) {
            selectedTags.add(label.getTag());
        }
        notifyDataSetChanged();
    }

    public void unselectLabel(SmallVideoAlbumLabelInfo label) {
        selectedTags.remove(label.getTag());
        notifyDataSetChanged();
    }

    /** Marks the labels whose text is in the list; a null list marks none. */
    public void selectTags(List<String> tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            // Only texts that some label in the list has are chosen, and texts already chosen are
            // not added again; for example, with labels a and b and tags a and c, only a is
            // chosen.
            if (containsTag(tag) && !selectedTags.contains(tag)) {
                selectedTags.add(tag);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout's root layout params are not applied against
        // the RecyclerView.
        return new LabelViewHolder(View.inflate(context, R.layout.item_sv_custom_label, null));
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        SmallVideoAlbumLabelInfo label = labels.get(position);
        holder.titleView.setText(label.getTag());
        // The selected look shows only in mode 2.
        holder.titleView.setSelected(mode == 2 && containsLabel(label));
        // The mark shows always in mode 1, and in any other mode only while in edit mode.
        holder.markView.setVisibility(mode == 1 || editMode ? View.VISIBLE : View.GONE);
        holder.markView.setOnClickListener(v -> {
            if (labelClickListener != null) {
                // The position is read at tap time, so it stays right after items move; it can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                labelClickListener.onLabelClick(holder.getAdapterPosition());
            }
        });
        holder.rootView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout rootView;
        final TextView titleView;
        final ImageView markView;

        LabelViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.fl_root_view);
            titleView = view.findViewById(R.id.tv_article_text);
            markView = view.findViewById(R.id.iv_img_edit);
        }
    }
}
