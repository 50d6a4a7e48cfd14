/*
 * Shows suggestion rows from its own copy of the given items, each as a plain full-width TextView.
 * On bind, the row's data is cast to an artist or a song bean by its item type, and the matching
 * name is shown. A tap passes the row's current position and item to the listener, if one is set.
 */
package association;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.SearchAssossRsp;

import java.util.ArrayList;
import java.util.List;

/** The suggestions for the typed words: singers (item type 1) and songs, one line each. */
public class AssociationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled by copying the constructor argument, so the caller's list is not shared. getDatas
     * hands out this live list, and changes made through it need a notify call.
     */
    private final List<AssociationItem> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AssociationAdapter(List<AssociationItem> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public List<AssociationItem> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView line = new TextView(parent.getContext());
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(line) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AssociationItem item = datas.get(position);
        TextView line = (TextView) holder.itemView;
        if (item.getItemType() == 1) {
            // Item type 1 must carry an ArtistsBean, and every other type a SongsBean. A mismatch
            // throws ClassCastException here.
            line.setText(((SearchAssossRsp.ResultBean.ArtistsBean) item.data).getName());
        } else {
            line.setText(((SearchAssossRsp.ResultBean.SongsBean) item.data).getSongName());
        }
        // The listener and the position are read at tap time, so a listener set after binding
        // still works. The position can be -1 if the row was removed.
        line.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The item type becomes the view type, though onCreateViewHolder builds the same view for
        // every type.
        return datas.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, AssociationItem item);
    }
}
