/*
 * Shows room users as rows in a gift-recipient picker and keeps track of who is picked, in one of
 * two ways chosen by selectMode. Mode 0 is single choice: the adapter keeps one selectedUser and
 * marks only the row equal to it. Any other mode is multiple choice: selectedUsers is toggled per
 * row and every row shows a checked or unchecked box. The inner view holder reads and writes the
 * adapter's selection fields directly, then reports each click to the optional item listener.
 * updateData replaces the rows, and getSelectedUsers trims the selection so it only holds users
 * that are currently listed.
 */
package com.vv51.mvbox.chatroom.show.roomgift.userselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.customview.IOnClickItemListener;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.ImageUtil;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

public class GiftSelectUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order, owned by the adapter; updateData copies callers' lists into it rather
     * than keeping them.
     */
    private List<GiftUserInfo> users = new ArrayList();

    /**
     * Multi-select state, compared by equals; it may hold users no longer listed until
     * getSelectedUsers prunes it.
     */
    private List<GiftUserInfo> selectedUsers = new ArrayList();
    private GiftUserInfo selectedUser;
    private Context context;
    /**
     * Lets setSelectedUser seed selectedUsers only once, so later calls cannot overwrite the
     * user's own ticks.
     */
    private boolean shouldInitSelection = true;
    private int selectMode;

    private IOnClickItemListener<GiftUserInfo> itemClickListener;

    public GiftSelectUserAdapter(Context contexts) {
        context = contexts;
    }

    /**
     * 全选
     */
    public void selectAll(boolean isAllSelect) {
        // Clearing first makes false mean select none, and makes true avoid duplicate entries.
        selectedUsers.clear();
        if (isAllSelect) {
            selectedUsers.addAll(users);
        }
        notifyDataSetChanged();
    }


    /**
     * 获取选中列表
     */
    public List<GiftUserInfo> getSelectedUsers() {

        // Keeps each selected user that equals a listed one, at most once, using the listed
        // instance. For example, with users [A, B] and selectedUsers [B, C, B], the result is [B].
        List<GiftUserInfo> validSelectedUsers = new ArrayList<>();
        for (GiftUserInfo user : selectedUsers) {
            if (users.contains(user) && !validSelectedUsers.contains(user)) {
                validSelectedUsers.add(users.get(users.indexOf(user)));
            }
        }

        selectedUsers.clear();
        selectedUsers.addAll(validSelectedUsers);
        // Returns the internal list itself, so changes made by the caller change the selection.
        return selectedUsers;
    }


    public boolean isAllSelected() {
        // With no users the loop never runs, so an empty list counts as all selected.
        boolean isAllSelected = true;
        for (GiftUserInfo user : users) {
            isAllSelected = isAllSelected && selectedUsers.contains(user);
        }
        return isAllSelected;
    }

    public void setOnClickItemListener(IOnClickItemListener<GiftUserInfo> itemListener) {
        itemClickListener = itemListener;
    }

    /**
     * selectedUser is always replaced, but the list only applies on the first call that passes a
     * non-null list. Neither change refreshes the rows.
     */
    public void setSelectedUser(GiftUserInfo mSelectedUser, List<GiftUserInfo> selectedUserList) {
        selectedUser = mSelectedUser;

        if (selectedUserList != null) {
            if (shouldInitSelection) {
                shouldInitSelection = false;
                this.selectedUsers.clear();
                selectedUsers.addAll(selectedUserList);
            }
        }

    }

    /**
     * 0 means single choice; any other value means multiple choice. The rows are not redrawn until
     * the next notify.
     */
    public void setSelectMode(int mode) {
        selectMode = mode;

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only GiftUserViewHolder.
        GiftUserViewHolder giftUserViewHolder = (GiftUserViewHolder) holder;
        giftUserViewHolder.bind(users.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View userView = LayoutInflater.from(context).inflate(R.layout.item_k_gift_select_user, parent, false);
        return new GiftUserViewHolder(userView);
    }

    /**
     * A null list simply leaves the adapter empty.
     */
    public void updateData(List<GiftUserInfo> users) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        // In mode 1 the listener is called with position 0 and a null user, so it must be set
        // before data arrives in that mode.
        if (selectMode == 1) {
            itemClickListener.onClickItem(0, null);

        }
        notifyDataSetChanged();
    }


    private class GiftUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView micIndexView;
        private TextView nameView;
        private ImageContentView photoView;
        private ImageView checkView;
        private TextView receiverNumberView;
        private ImageView identityView;
        private GiftUserInfo user;

        public GiftUserViewHolder(@NonNull View itemView) {
            super(itemView);
            micIndexView = itemView.findViewById(R.id.tv_gift_select_user_mic);
            nameView = itemView.findViewById(R.id.tv_gift_select_user_name);
            photoView = itemView.findViewById(R.id.sv_gift_select_user_photo);
            checkView = itemView.findViewById(R.id.iv_select);
            receiverNumberView = itemView.findViewById(R.id.gift_receiver_number);
            identityView=itemView.findViewById(R.id.gift_receiver_identity_iv);
            itemView.setOnClickListener(this);
        }


        //绑定标识信息
        private void bindIdentity(GiftUserInfo user) {
            // Both views are reset first because recycled rows may still show the previous user's
            // badge or number. The owner check runs before the mic checks, so an owner who is also
            // on a mic shows the owner badge.
            identityView.setVisibility(View.VISIBLE);
            receiverNumberView.setVisibility(View.INVISIBLE);
            if (user.isRoomOwner()) {
                identityView.setImageResource(R.drawable.ui_chatroom_room_icon_homeownervest_nor);
            } else if (user.isSpeechMic()) {
                identityView.setImageResource(R.drawable.ui_chatroom_room_icon_fieldcontrolvest_nor);
            } else if (user.isGuestMic()) {
                identityView.setVisibility(View.GONE);
                receiverNumberView.setVisibility(View.VISIBLE);
                receiverNumberView.setText(String.valueOf(user.getMicIndex()));
            }else {
                identityView.setVisibility(View.GONE);
                receiverNumberView.setVisibility(View.INVISIBLE);
            }
        }

        //设麦位置序号
        private void bindMicLabel(GiftUserInfo user) {
            // Visibility and white text are restored on every bind, because the row may have been
            // hidden or grey-text from an earlier user.
            micIndexView.setVisibility(View.VISIBLE);
            micIndexView.setTextColor(ResourceUtil.getColor(R.color.white));
            if (user.getMicLineType() == Const.MicLineType.HOMEOWNER) {
                micIndexView.setBackgroundResource(R.drawable.shape_mic_index_room_owner);
                micIndexView.setText(ResourceUtil.getString(R.string.room_owner3));
            } else if (user.getMicLineType() == Const.MicLineType.FIRST_MIC) {
                micIndexView.setText(ResourceUtil.getFormattedString(R.string.who_actor1, 1));
                micIndexView.setBackgroundResource(R.drawable.shape_mic_index_bg_e9e9e9);
                micIndexView.setTextColor(ResourceUtil.getColor(R.color.gray_888888));
            } else if (user.getMicLineType() == Const.MicLineType.SECOND_MIC) {
                micIndexView.setText(ResourceUtil.getFormattedString(R.string.who_actor1, 2));
                micIndexView.setBackgroundResource(R.drawable.shape_mic_index_bg_e9e9e9);
                micIndexView.setTextColor(ResourceUtil.getColor(R.color.gray_888888));
            } else if (user.getMicLineType() == Const.MicLineType.SPEECH_MIC) {
                micIndexView.setText(ResourceUtil.getString(R.string.who_speech3));
                micIndexView.setBackgroundResource(R.drawable.shape_mic_index_room_host);
            } else {
                micIndexView.setVisibility(View.INVISIBLE);
            }
        }

        public void bind(GiftUserInfo roomUser) {
            user = roomUser;
            int position = getAdapterPosition();

            //设置麦位置序号
            bindMicLabel(roomUser);

            //设置用户昵称
            nameView.setText(roomUser.getUserName());

            //设置用户头像
            ImageLoader2.loadImage(photoView,
                    PictureSizeFormatUtil.formatPictureUrl(roomUser.getPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG));
            // In single mode, rows that do not match selectedUser hide their check mark. Matching
            // uses equals, so a new instance of the same user still matches.
            if (selectMode == 0) {
                checkView.setVisibility(View.INVISIBLE);
                if (user.equals(selectedUser)) {
                    ImageUtil.loadImage(context, checkView, R.drawable.ui_chatroom_room_icon_selected_nor);
                    checkView.setVisibility(View.VISIBLE);
                }
            } else {
                // In multi mode, every row shows a box whose image reflects whether selectedUsers
                // contains this user.
                checkView.setVisibility(View.VISIBLE);
                if (selectedUsers.contains(user)) {
                    ImageUtil.loadImage(context, checkView, R.drawable.ui_message_icon_deletetick_sun_nor);
                } else {
                    ImageUtil.loadImage(context, checkView, R.drawable.co_bg_btu_greyunchecked_nor);
                }
            }
            //设置用户身份信息
            bindIdentity(roomUser);
        }

        @Override
        public void onClick(View view) {
            // Single mode only records the user here and does not refresh any row; multi mode
            // toggles the user and redraws all rows.
            if (selectMode == 0) {
                selectedUser = user;
            } else {
                if (selectedUsers.contains(user)) {
                    selectedUsers.remove(user);
                } else {
                    selectedUsers.add(user);
                }
                notifyDataSetChanged();
            }
            if (itemClickListener != null) {
                // Reports the holder's current adapter position along with the clicked user.
                itemClickListener.onClickItem(getAdapterPosition(), user);
            }
        }
    }


}
