/*
 * Keeps its own list of users: setData replaces the list, addData appends to it and removeData
 * drops one user, and each of these refreshes every row. Each row shows a nickname, and a click on
 * its remove button reports the user and the row's current position to an optional listener.
 */
package com.vv51.mvbox.settings.look;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;

import java.util.ArrayList;
import java.util.List;

/** The rows of a limit-look list: each user's nickname and the button that takes the user off. */
public class UserLimitLookAdapter extends RecyclerView.Adapter<UserLimitLookAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, SpaceUser user, int position);
    }

    /**
     * This list belongs to the adapter and setData copies users into it, but getData returns the
     * live list, so changes made through it are not followed by a refresh.
     */
    private final List<SpaceUser> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public List<SpaceUser> getData() {
        return data;
    }

    public void setData(List<SpaceUser> users) {
        data.clear();
        data.addAll(users);
        notifyDataSetChanged();
    }

    public void addData(List<SpaceUser> users) {
        data.addAll(users);
        notifyDataSetChanged();
    }

    public void removeData(SpaceUser user) {
        // List.remove finds the user through SpaceUser's equals; when no user matches, nothing is
        // removed, yet every row is still refreshed.
        data.remove(user);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_limit_look, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpaceUser user = data.get(position);
        holder.nameView.setText(user.getNickName());
        // The user is captured when the row is bound, while the position is read at click time
        // through getAdapterPosition, which can return NO_POSITION (-1) while the row is being
        // removed.
        holder.removeView.setOnClickListener(v -> {
            // When no listener has been set, the click is ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, user, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView removeView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_user_limit_name);
            removeView = itemView.findViewById(R.id.tv_user_limit_remove);
        }
    }
}
