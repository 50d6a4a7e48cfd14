/*
 * Binds each tag of a list it does not copy to a chip whose selected look comes from whether its
 * text is in the selectedTags list handed in. A tap toggles the text in that list, changing the
 * caller's list directly, and redraws that chip; a long press passes the tag's id to the listener.
 * With a null selectedTags list no chip is selected and taps do nothing.
 */
package tagadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.WorksAllTagsRsp;

import java.util.List;

/**
 * The work tags as chips: a tap selects or unselects a tag (in the selected list handed in, when
 * there is one); a long press on one of the user's own tags asks to delete it.
 */
public class WorksTagAdapter extends RecyclerView.Adapter<WorksTagAdapter.TagHolder> {

    public interface OnItemClickListener {
        void confirmDeleteTag(long tagId);
    }

    private final Context context;
    private final List<WorksAllTagsRsp.TagListBean> tags;
    private final List<String> selectedTags;
    private OnItemClickListener listener;

    public WorksTagAdapter(Context context, List<WorksAllTagsRsp.TagListBean> tags, List<String> selectedTags) {
        this.context = context;
        this.tags = tags;
        this.selectedTags = selectedTags;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(View.inflate(context, R.layout.item_album_tag, null));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        WorksAllTagsRsp.TagListBean tag = tags.get(position);
        holder.tagText.setText(tag.getTag());
        holder.itemView.setSelected(selectedTags != null && selectedTags.contains(tag.getTag()));
        holder.itemView.setOnClickListener(v -> {
            if (selectedTags == null) {
                return;
            }
            // remove returns false when the text was not in the list, so one call both unselects
            // and tells when to add instead.
            if (!selectedTags.remove(tag.getTag())) {
                selectedTags.add(tag.getTag());
            }
            // Uses the adapter position at tap time and redraws only this chip.
            notifyItemChanged(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unhandled when there is no listener or the id
            // is -1; an id of -1 is never passed on.
            if (listener == null || tag.getId() == -1) {
                return false;
            }
            listener.confirmDeleteTag(tag.getId());
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView tagText;

        TagHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_album_tag);
        }
    }
}
