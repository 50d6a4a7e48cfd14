/*
 * Binds each row of the inherited dataList to an invite row showing the user's nickname. The page
 * fills that list through getDataList, and taps on accept or reject reach its one listener with
 * the row's current position.
 */
package com.vv51.mvbox.vvlive.show.fragment.connectmic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;

import java.util.List;

/**
 * The connect-mic invites list: each row the user's name with accept and reject buttons; a tap on
 * either goes to the page's listener with the row's position.
 */
public class LinkMicAdapter extends LinkMicListAdapter<LinkMicAdapter.Holder> {

    public interface OnItemOperationListener {
        void onItemOperation(View view, int position);
    }

    private OnItemOperationListener listener;

    /** @param type the list's kind (2: received invites) */
    public LinkMicAdapter(int type) {
        super(type);
    }

    public void setOnItemOperationListener(OnItemOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Hands out the adapter's own list, so edits made through it show only after the page calls a
     * notify method.
     */
    public List<LinkMicUserInfo> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_linkmic_receive, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(dataList.get(position).getUserNickName());
        // Both buttons share one listener, and the receiver tells accept from reject by the view
        // it gets. The position is read at tap time because a row may move after binding.
        // NO_POSITION, for a row that was removed or is not yet laid out, drops the tap, as does a
        // listener that is not set.
        View.OnClickListener click = v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemOperation(v, pos);
            }
        };
        holder.accept.setOnClickListener(click);
        holder.reject.setOnClickListener(click);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View accept;
        final View reject;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_invite_name);
            accept = itemView.findViewById(R.id.tv_invite_operation_accept);
            reject = itemView.findViewById(R.id.tv_invite_operation_reject);
        }
    }
}
