package recyclerbase;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.tools.ListScrollState;

import java.util.ArrayList;
import java.util.List;

import holder.BaseViewHolder;
import imageload.ImageCallback;

/**
 * A list adapter over a plain list of items: the subclass makes the rows, each row's holder is
 * handed its item, position and this adapter as the image callback (the list's scroll state).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageCallback {
    private final List<T> datas = new ArrayList<>();
    private ListScrollState listScrollState = new ListScrollState();

    /** The items replace the list's; call notifyDataSetChanged after. */
    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<T>) holder).bind(datas.get(position), position, this);
        }
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }
}
