/*
 * Binds the item layout R.layout.item_room_other_type_layout, whose root is a RelativeLayout, to
 * eight typed child views: a cover image, name, description, label, person count, closed text, a
 * nested RelativeLayout and a player animation view. inflate builds the tree and passes its root
 * to bind. bind resolves every child by id in a fixed order and constructs the holder only if all
 * of them are found. The holder keeps no other state; callers set content directly on the public
 * fields.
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

public final class ItemRoomOtherTypeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView closedTv;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final RelativeLayout rlRoomNumWithAnim;

    @NonNull
    public final ImageContentView roomCoverIv;

    @NonNull
    public final TextView roomDescTv;

    @NonNull
    public final TextView roomNameTv;

    @NonNull
    public final TextView roomPersonNumberTv;

    @NonNull
    public final ImageContentView roomPlayerAnim;

    /**
     * Private, so instances come only from bind, which reaches this call only after all eight
     * lookups have returned a view.
     */
    private ItemRoomOtherTypeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView closedTv, @NonNull TextView labelTv,
            @NonNull RelativeLayout rlRoomNumWithAnim, @NonNull ImageContentView roomCoverIv,
            @NonNull TextView roomDescTv, @NonNull TextView roomNameTv,
            @NonNull TextView roomPersonNumberTv, @NonNull ImageContentView roomPlayerAnim) {
        this.rootView = rootView;
        this.closedTv = closedTv;
        this.labelTv = labelTv;
        this.rlRoomNumWithAnim = rlRoomNumWithAnim;
        this.roomCoverIv = roomCoverIv;
        this.roomDescTv = roomDescTv;
        this.roomNameTv = roomNameTv;
        this.roomPersonNumberTv = roomPersonNumberTv;
        this.roomPlayerAnim = roomPlayerAnim;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomOtherTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomOtherTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take the parent's layout
        // parameters. The root is then added by hand, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_room_other_type_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomOtherTypeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. For example, if room_desc_tv is absent, the first
        // four lookups succeed, the break happens with id equal to R.id.room_desc_tv, and that
        // resource name appears in the exception.
        missingId: {
            id = R.id.closed_tv;
            TextView closedTv = ViewBindings.findChildViewById(rootView, id);
            if (closedTv == null) {
                break missingId;
            }

            // The resource name label_Tv is mixed case and has to match the id declared in the
            // layout exactly.
            id = R.id.label_Tv;
            TextView labelTv = ViewBindings.findChildViewById(rootView, id);
            if (labelTv == null) {
                break missingId;
            }

            id = R.id.rl_room_num_with_anim;
            // Looked up anywhere below the root like the other children, so nesting inside the
            // layout does not change how bind finds it.
            RelativeLayout rlRoomNumWithAnim = ViewBindings.findChildViewById(rootView, id);
            if (rlRoomNumWithAnim == null) {
                break missingId;
            }

            id = R.id.room_cover_iv;
            ImageContentView roomCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (roomCoverIv == null) {
                break missingId;
            }

            id = R.id.room_desc_tv;
            TextView roomDescTv = ViewBindings.findChildViewById(rootView, id);
            if (roomDescTv == null) {
                break missingId;
            }

            id = R.id.room_name_tv;
            TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
            if (roomNameTv == null) {
                break missingId;
            }

            id = R.id.room_person_number_tv;
            TextView roomPersonNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (roomPersonNumberTv == null) {
                break missingId;
            }

            id = R.id.room_player_anim;
            ImageContentView roomPlayerAnim = ViewBindings.findChildViewById(rootView, id);
            if (roomPlayerAnim == null) {
                break missingId;
            }

            return new ItemRoomOtherTypeLayoutBinding((RelativeLayout) rootView, closedTv, labelTv,
                    rlRoomNumWithAnim, roomCoverIv, roomDescTv, roomNameTv, roomPersonNumberTv,
                    roomPlayerAnim);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // exception type is NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
