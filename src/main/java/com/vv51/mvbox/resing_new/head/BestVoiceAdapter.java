/*
 * Shows best voice works as plain TextViews, one nickname a row, over a list the caller owns. The
 * adapter keeps the reference it was given, so changes to that list appear once the caller
 * notifies. Each row carries its work as the view's tag, since the listener only receives the View
 * and reads the work back through getTag(). Taps are checked against network status first.
 */
package com.vv51.mvbox.resing_new.head;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

/**
 * The best voices of a song (or the best readings of a text) in the head's row: one singer a
 * cell. A tap needs the network and goes to the listener.
 */
public class BestVoiceAdapter extends RecyclerView.Adapter<BestVoiceAdapter.ViewHolder> {

    /** A best voice was tapped. */
    public interface WorkSelectListener {
        void onClick(View v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(TextView view) {
            super(view);
            nameView = view;
        }
    }

    private final Context context;
    /**
     * The caller's list, not a copy; it may be null, which getItemCount treats as empty.
     */
    private final List<BestVoiceRsp.WorksBean> works;
    private final Status status;
    private final boolean readingType;
    private final WorkSelectListener listener;

    public BestVoiceAdapter(Context context, List<BestVoiceRsp.WorksBean> works, Status status, boolean readingType,
            WorkSelectListener listener) {
        this.context = context;
        this.works = works;
        this.status = status;
        this.readingType = readingType;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Converts 8 dp to pixels, e.g. 8 * 3.0 = 24 px on a density-3.0 screen.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BestVoiceRsp.WorksBean work = works.get(position);
        holder.nameView.setText(work.getNickName());
        // The tag is reset on every bind, so a recycled view always carries the work now shown.
        holder.itemView.setTag(work);
        // Setting the listener again on each bind replaces the old one, so a recycled row never
        // acts for its earlier work.
        holder.itemView.setOnClickListener(v -> {
            // A null status skips the network check and lets the tap through. With a status and no
            // network, a toast shows and the listener is not called.
            if (status != null && !status.isNetAvailable()) {
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            // With no listener, a tap that passes the network check does nothing.
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return works == null ? 0 : works.size();
    }
}
