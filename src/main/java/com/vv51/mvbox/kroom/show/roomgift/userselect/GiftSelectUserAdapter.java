/*
 * Shows a list of gift recipients in a RecyclerView. Each row gets a mic-position badge, the
 * user's name and a small avatar. The click on a row goes to the registered listener together with
 * its adapter position and the item that row shows. updateData replaces the whole list and asks
 * RecyclerView to rebind every row.
 */
package com.vv51.mvbox.kroom.show.roomgift.userselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.IOnClickItemListener;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftSelectUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IOnClickItemListener<GiftUserInfo> listener;
    /**
     * updateData adds the entries into this list, which the adapter owns. Adding or removing items
     * in the caller's list later does not change the rows that are shown.
     */
    private List<GiftUserInfo> dataList = new ArrayList<>();
    private Context context;

    public GiftSelectUserAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickItemListener(IOnClickItemListener<GiftUserInfo> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GiftUserViewHolder) holder).bind(dataList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are read from the XML.
        return new GiftUserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_k_gift_select_user, parent, false));
    }

    public void updateData(List<GiftUserInfo> list) {
        // The list is cleared before the null check, so updateData(null) empties the list.
        // notifyDataSetChanged then rebinds every visible row, because no finer change events are
        // sent.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so onClick reads the adapter's current listener at click time,
     * including one set after this holder was created.
     */
    private class GiftUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView micLabel;
        private TextView nameLabel;
        private BaseSimpleDrawee photoView;
        private View dividerView;
        /**
         * Set on every bind, so a recycled holder always reports the item it currently shows.
         */
        private GiftUserInfo userInfo;

        public GiftUserViewHolder(View itemView) {
            super(itemView);
            micLabel = (TextView) itemView.findViewById(R.id.tv_gift_select_user_mic);
            nameLabel = (TextView) itemView.findViewById(R.id.tv_gift_select_user_name);
            photoView = (BaseSimpleDrawee) itemView.findViewById(R.id.sv_gift_select_user_photo);
            dividerView = itemView.findViewById(R.id.v_gift_select_user_divi);
            itemView.setOnClickListener(this);
        }

        private void bindMicLabel(GiftUserInfo userInfo) {
            // The default grey style is restored first because recycled holders may still carry
            // the red homeowner style from an earlier row.
            micLabel.setBackgroundResource(R.drawable.shape_mic_index_bg_e9e9e9);
            micLabel.setTextColor(ResourceUtil.getColor(R.color.gray_888888));
            if (userInfo.getMicLineType() == Const.MicLineType.HOMEOWNER) {
                micLabel.setTextColor(ResourceUtil.getColor(R.color.white));
                micLabel.setBackgroundResource(R.drawable.shape_mic_index_bg_ff2222);
                // 房主
                micLabel.setText(ResourceUtil.getString(R.string.room_owner));
            } else if (userInfo.getMicLineType() == Const.MicLineType.FIRST_MIC) {
                // The first and second mic share one format string with a fixed number. FIRST_MIC
                // gives who_wheat1 formatted with 1, and SECOND_MIC formats it with 2.
                micLabel.setText(ResourceUtil.getFormattedString(R.string.who_wheat1, 1));
            } else if (userInfo.getMicLineType() == Const.MicLineType.SECOND_MIC) {
                micLabel.setText(ResourceUtil.getFormattedString(R.string.who_wheat1, 2));
            } else if (userInfo.getMicLineType() == Const.MicLineType.SPEECH_MIC) {
                micLabel.setText(ResourceUtil.getString(R.string.who_speech1));
            } else {
                // Any type not matched above falls back to the guest label, numbered with the
                // item's own mic index.
                micLabel.setText(ResourceUtil.getFormattedString(R.string.who_guest1, userInfo.getMicIndex()));
            }
        }

        public void bind(GiftUserInfo data) {
            userInfo = data;
            int currPos = getAdapterPosition();
            bindMicLabel(data);
            nameLabel.setText(data.getUserName());
            // Asks for the tiny-resolution variant of the photo URL, since the avatar is small.
            String avatar = PictureSizeFormatUtil.formatPictureUrl(data.getPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
            FrescoImageLoader.loadImage(photoView, avatar);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at click time, not cached at bind, so it reflects moves
                // since then. RecyclerView returns NO_POSITION (-1) while the item is being
                // removed.
                listener.onClickItem(getAdapterPosition(), userInfo);
            }
        }
    }

}
