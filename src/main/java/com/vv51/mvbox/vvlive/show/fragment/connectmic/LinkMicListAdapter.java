package com.vv51.mvbox.vvlive.show.fragment.connectmic;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;

import java.util.ArrayList;
import java.util.List;

/** A connect-mic panel's list of users (received invites, anchors to invite): its rows and its kind. */
public abstract class LinkMicListAdapter<H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    private final int type;
    protected final List<LinkMicUserInfo> dataList = new ArrayList<>();

    /** @param type the list's kind (1: anchors to invite, 2: received invites) */
    protected LinkMicListAdapter(int type) {
        this.type = type;
    }

    /** The row at this position, null when there is none. */
    public LinkMicUserInfo getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
