/*
 * Binds the meeting-room list item layout to typed fields. inflate creates the view tree from
 * R.layout.item_meeting_room_layout, optionally adds it to a parent, and hands it to bind. bind
 * looks up five required children by id and builds the holder. Callers read the join button,
 * photo, time, description and owner views from the public fields and the RelativeLayout root from
 * getRoot. If any child is absent, bind throws instead of returning a partly filled holder.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ItemMeetingRoomLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated item; it is private and reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView joinBtn;

    @NonNull
    public final ImageContentView photoIv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tvRoomDescription;

    @NonNull
    public final TextView tvRoomOwner;

    private ItemMeetingRoomLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView joinBtn,
            @NonNull ImageContentView photoIv, @NonNull TextView timeTv,
            @NonNull TextView tvRoomDescription, @NonNull TextView tvRoomOwner) {
        this.rootView = rootView;
        this.joinBtn = joinBtn;
        this.photoIv = photoIv;
        this.timeTv = timeTv;
        this.tvRoomDescription = tvRoomDescription;
        this.tvRoomOwner = tvRoomOwner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetingRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetingRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root the parent's layout
        // parameters but still returns the item root itself. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_meeting_room_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetingRoomLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves the id of the first missing
        // child for the error message. The checks run in this order: join button, photo, time,
        // description, owner.
        missingId: {
            id = R.id.join_btn;
            TextView joinBtn = ViewBindings.findChildViewById(rootView, id);
            if (joinBtn == null) {
                break missingId;
            }

            id = R.id.photo_iv;
            ImageContentView photoIv = ViewBindings.findChildViewById(rootView, id);
            if (photoIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tv_room_description;
            TextView tvRoomDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomDescription == null) {
                break missingId;
            }

            id = R.id.tv_room_owner;
            TextView tvRoomOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomOwner == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // fails here with a ClassCastException.
            return new ItemMeetingRoomLayoutBinding((RelativeLayout) rootView, joinBtn, photoIv,
                    timeTv, tvRoomDescription, tvRoomOwner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
