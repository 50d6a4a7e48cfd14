/*
 * Drives a RecyclerView from a list of items with one row layout. It builds each row holder by
 * reflection from the holder type the concrete adapter declares, so subclasses write no
 * onCreateViewHolder. setData copies the items in and redraws everything. Each bind hands the row
 * its item, the shared extra and the tap listener, which are read at that moment, so later changes
 * reach only rows bound afterwards.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: each row is the subclass's holder type (its second type
 * argument, made through its {@code (View)} constructor) and is handed its item, position, the
 * adapter's extra value and tap listener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    /**
     * getData returns this live list, so outside edits show only after a notify call.
     */
    protected final List<T> dataList = new ArrayList<>();
    private final int layoutId;
    private Object extra;
    private ContactTable<T> itemClickListener;

    protected BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** The items replace the list's and the list is redrawn. */
    public void setData(List<T> list) {
        dataList.clear();
        // A null list just empties the adapter.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataList;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setOnItemClickListener(ContactTable<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            // The holder class must declare a constructor taking exactly one View. setAccessible
            // lets a non-public one be used too.
            Constructor<VH> constructor = holderClass().getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the row holder of " + getClass().getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(this, dataList.get(position), position, extra, itemClickListener);
    }

    @SuppressWarnings("unchecked")
    private Class<VH> holderClass() {
        Class<?> type = getClass();
        // Climbs to the class that directly extends BaseRecyclerAdapter, since only its generic
        // superclass names VH. For example, A extends BaseRecyclerAdapter<Song, SongHolder> yields
        // SongHolder, and a subclass of A resolves through A.
        while (type != null && type.getSuperclass() != BaseRecyclerAdapter.class) {
            type = type.getSuperclass();
        }
        Type generic = type == null ? null : type.getGenericSuperclass();
        if (generic instanceof ParameterizedType) {
            Type vh = ((ParameterizedType) generic).getActualTypeArguments()[1];
            // A VH left as a type variable is not a Class, so the exception below follows.
            if (vh instanceof Class) {
                return (Class<VH>) vh;
            }
        }
        throw new IllegalStateException(getClass().getName() + " names no row holder class");
    }
}
