package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

import java.util.List;

/**
 * The rows of a recent visitors list: the visitor's nickname and what was visited. The row the
 * page appends at the configured limit shows the limit's description instead.
 */
public abstract class BaseVisitorAdapter<T> extends RecyclerView.Adapter<BaseVisitorAdapter.Holder> {

    protected final Context context;
    protected final List<T> visitors;

    protected BaseVisitorAdapter(Context context, List<T> visitors) {
        this.context = context;
        this.visitors = visitors;
    }

    /** The limit the row stands for, or null for a visitor's row. */
    protected abstract DataLimitCfgItem getLimitItem(T visitor);

    protected abstract String getName(T visitor);

    /** What the visitor visited, or null for nothing to show. */
    protected abstract String getInfo(T visitor);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recent_visitor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T visitor = visitors.get(position);
        DataLimitCfgItem limit = getLimitItem(visitor);
        String info = limit == null ? getInfo(visitor) : null;
        holder.name.setText(limit == null ? getName(visitor) : limit.getDescription());
        holder.info.setText(info);
        holder.info.setVisibility(info == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return visitors == null ? 0 : visitors.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView info;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_visitor_name);
            info = itemView.findViewById(R.id.tv_visitor_info);
        }
    }
}
