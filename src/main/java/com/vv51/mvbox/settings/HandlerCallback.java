/*
 * Binds a list of users, supplied by the caller, to inflated rows. Clicks on a row and clicks on
 * its remove button both reach the same listener, which tells them apart by the view and its tag.
 */
package com.vv51.mvbox.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;

import java.util.List;

/**
 * Rows of the stealth-access list: the user's name and a remove button. The row carries its index
 * as tag and the remove button the user id, both clicks go to the listener.
 */
public class HandlerCallback extends RecyclerView.Adapter<HandlerCallback.Holder> {
    private final Context context;
    private final OnClickListener listener;
    /**
     * Held by reference and not copied, so getItemCount always reads the owner's current list; the
     * owner must notify the adapter after changing it.
     */
    private final List<SpaceUser> users;

    public interface OnClickListener {
        void OnClick(View view);
    }

    public HandlerCallback(Context context, OnClickListener listener, List<SpaceUser> users) {
        this.context = context;
        this.listener = listener;
        this.users = users;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_stealth_access_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SpaceUser user = users.get(position);
        holder.name.setText(user.getNickName());
        // The row's tag is the position at bind time, stored as an Integer, while the remove
        // button's tag is the user id, so the listener can read which row or which user a click is
        // for.
        holder.itemView.setTag(position);
        holder.remove.setTag(user.getUserID());
        // Both views share one listener, so it must check the view's id or tag to tell a row click
        // from a remove click.
        holder.itemView.setOnClickListener(listener::OnClick);
        holder.remove.setOnClickListener(listener::OnClick);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView remove;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            remove = itemView.findViewById(R.id.list_item_tv_remove);
        }
    }
}
