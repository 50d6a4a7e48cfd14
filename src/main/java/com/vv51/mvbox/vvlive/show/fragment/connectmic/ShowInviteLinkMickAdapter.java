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
 * The anchors one may invite: each row the anchor's name and a button for its link state (invite;
 * cancel while the invite is out; on a link, no tap); a tap on the button goes to the page's
 * listener with the row's position.
 */
public class ShowInviteLinkMickAdapter extends LinkMicListAdapter<ShowInviteLinkMickAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    /** @param type the list's kind (1: anchors to invite) */
    public ShowInviteLinkMickAdapter(int type) {
        super(type);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<LinkMicUserInfo> getData() {
        return dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_linkmic_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LinkMicUserInfo item = dataList.get(position);
        holder.name.setText(item.getUserNickName());
        int state = item.getLinkState();
        holder.operation.setText(state == LinkMicUserInfo.LINK_STATE_CANCEL ? R.string.live_linkmic_invite_cancel
                : state == LinkMicUserInfo.LINK_STATE_LINK ? R.string.live_linkmic_invite_linking
                : R.string.live_linkmic_invite);
        holder.operation.setEnabled(state != LinkMicUserInfo.LINK_STATE_LINK);
        holder.operation.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, pos);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView operation;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_invite_name);
            operation = itemView.findViewById(R.id.tv_invite_operation);
        }
    }
}
