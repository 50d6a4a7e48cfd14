/*
 * Binds the page's user list to rows built from one layout. Each bind sets the picture from the
 * user's photo address, the nickname and the description. A tap on a row opens that user's space
 * through PersonalSpaceActivity with the user's id. The space owner id and source page name are
 * only stored and handed back through getters.
 */
package com.vv51.mvbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.util.List;

/**
 * A list of users (another user's following or fans): each user's picture, name and description;
 * a tap opens the user's space. The list is the page's own, changed in place by the page.
 */
public class SpaceUserAdapter extends RecyclerView.Adapter<SpaceUserAdapter.Holder> {

    private final BaseFragmentActivity activity;
    /**
     * The page's own list; the page changes it in place and notifies.
     */
    private final List<SpaceUser> users;
    /**
     * Not used in binding; only returned by getSpaceUserId.
     */
    private final String spaceUserId;
    /**
     * Not used in binding; only returned by getFromPageName.
     */
    private final String fromPageName;

    public SpaceUserAdapter(BaseFragmentActivity activity, List<SpaceUser> users, String spaceUserId, String fromPageName) {
        this.activity = activity;
        this.users = users;
        this.spaceUserId = spaceUserId;
        this.fromPageName = fromPageName;
    }

    public String getSpaceUserId() {
        return spaceUserId;
    }

    public String getFromPageName() {
        return fromPageName;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater; every row shares this layout.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_space_user_p10, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Bound user is captured in the click lambda, so the tap opens the user this row was last
        // bound to.
        SpaceUser user = users.get(position);
        holder.photo.setImageURI(user.getPhoto1());
        holder.name.setText(user.getNickName());
        holder.description.setText(user.getDescription());
        // The click listener is set again on each bind, replacing the one from the holder's
        // previous user.
        holder.itemView.setOnClickListener(v -> PersonalSpaceActivity.startDynamic(activity, user.getUserID(), null));
    }

    /**
     * Finds the three views once per holder so binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee photo;
        final TextView name;
        final TextView description;

        Holder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.bsd_space_user_photo);
            name = itemView.findViewById(R.id.tv_space_user_name);
            description = itemView.findViewById(R.id.tv_space_user_description);
        }
    }
}
