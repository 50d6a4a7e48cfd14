/*
 * Draws the horizontal detail row under one ranked user. In mode 0 (set by setSingDetails) each
 * item is a SingDetailInfo showing avatar, a count, a gift icon and a top-three badge; in mode 1
 * (setMoneyDetails) each item is a MeneyDetailInfo showing an image, gift name and amount.
 * listType then chooses the layout in onCreateViewHolder, the list in getItem and getItemCount,
 * and the bind method in onBindViewHolder. The lists are kept by reference, so the owner can
 * change their contents and call notifyDataSetChanged.
 */
package com.vv51.mvbox.kroom.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.util.DensityUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.VVApplication;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.repository.entities.MeneyDetailInfo;
import com.vv51.mvbox.repository.entities.SingDetailInfo;
import com.vv51.mvbox.util.NumberFormatUtil;
import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import imageload.ImageCallback;

import view.ShowActivityDialog;

import settings.SettingsManager;

public class KSongRankDetailAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageCallback {

    private Context context;
    private ListScrollState listScrollState;
    private List<SingDetailInfo> singDetails = new ArrayList<>();
    private List<MeneyDetailInfo> moneyDetails = new ArrayList<>();
    private boolean clickable = true;// 可点击

    /**
     * Fetched once at construction through VVApplication.cast(context); used to open user cards
     * from popularity items.
     */
    private KShowMaster showMaster;
    /**
     * 0:演唱人气
     * 1:消费排行
     */
    private int listType;

    public KSongRankDetailAdapter(Context context) {
        this.context = context;
        showMaster = VVApplication.cast(context).getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    /**
     * Keeps the caller's list by reference and switches to mode 0, so holders created afterwards
     * use the sing layout.
     */
    public void setSingDetails(List<SingDetailInfo> singDetails) {
        this.singDetails = singDetails;
        listType = 0;
    }

    public void setMoneyDetails(List<MeneyDetailInfo> moneyDetails) {
        this.moneyDetails = moneyDetails;
        listType = 1;
    }

    /**
     * Always indexes singDetails regardless of listType; only the sing item's click calls it.
     */
    public long getUserIdAt(int position) {
        return singDetails.get(position).getUserID();
    }

    /**
     * Read on each avatar tap, so a change affects existing items too.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getItem(int position) {
        if (listType == 0) {
            return singDetails.get(position);
        } else {
            return moneyDetails.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return listType == 0 ? singDetails.size() : moneyDetails.size();
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }

    /**
     * A single view type; the layout is instead chosen from listType in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (listType == 0) {
            if (holder instanceof KSongRankDetailViewHolder) {
                ((KSongRankDetailViewHolder) holder).bindSingDetail((SingDetailInfo) getItem(position), position, this);
            }
        } else {
            if (holder instanceof KSongRankDetailViewHolder) {
                ((KSongRankDetailViewHolder) holder).bindMoneyDetail((MeneyDetailInfo) getItem(position), position, this);
            }
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both layouts share one holder class. findViewById returns null for ids a layout lacks,
        // which is why subLabel and giftIcon are null-checked when binding.
        if (listType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.k_singrankdetail_list_item, viewGroup, false);
            return new KSongRankDetailViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.k_richrankdetail_list_item, viewGroup, false);
            return new KSongRankDetailViewHolder(view);
        }
    }

    class KSongRankDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageContentView avatar;
        private TextView label;
        private ImageView rankIcon;
        private TextView subLabel;
        private ImageView giftIcon;

        public KSongRankDetailViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageContentView) itemView.findViewById(R.id.user_portrait);
            rankIcon = (ImageView) itemView.findViewById(R.id.k_rankdetail_rank_iv);
            label = (TextView) itemView.findViewById(R.id.k_rankdetail_lable);
            subLabel = (TextView) itemView.findViewById(R.id.k_rankdetail_lable_2);
            giftIcon = (ImageView) itemView.findViewById(R.id.list_item_tv_k_song_rank_receive_gifts_icon);
            adjustRankIconMargin();
        }

        /**
         * Badges mark the first three positions; 0 means no badge. For example, position 3 returns
         * 0 and the badge is hidden.
         */
        private int getRankIconRes(int position) {
            if (position == 0) {
                return R.drawable.ui_chatroom_songlist_fansheadportrait_first_nor;
            } else if (position == 1) {
                return R.drawable.ui_chatroom_songlist_fansheadportrait_second_nor;
            } else if (position == 2) {
                return R.drawable.ui_chatroom_songlist_fansheadportrait_thirdly_nor;
            } else {
                return 0;
            }
        }

        /**
         * 根据语言方向调整区别排名标识的间距方向
         */
        private void adjustRankIconMargin() {
            if (rankIcon != null) {
                // isReserve is true for left-to-right layouts. The 5.5dp margin goes on the start
                // side there and on the end side under RTL.
                boolean isReserve = !SettingsManager.getInstance().isRtl();
                int marginSpace = DensityUtil.dpToPx(VVApplication.getApplicationLike(), 5.5f);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rankIcon.getLayoutParams();
                if (isReserve) {
                    params.setMarginStart(marginSpace);
                } else {
                    params.setMarginEnd(marginSpace);
                }
                rankIcon.setLayoutParams(params);
            }
        }

        public void bindMoneyDetail(MeneyDetailInfo detailInfo, int position, ImageCallback callback) {
            avatar.setImageUri(detailInfo.getImgUrl());
            label.setText(detailInfo.getGiftName());
            if (subLabel != null) {
                // Shows the amount formatted by NumberFormatUtil, prefixed with "x".
                subLabel.setText("x" + NumberFormatUtil.format(detailInfo.getAmount(), 0));
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });
        }

        public void bindSingDetail(SingDetailInfo detailInfo, int position, ImageCallback callback) {

            avatar.setImageUri(detailInfo.getPhoto());

            // The prop count wins over the flower count, and either wins over the ticket count.
            // For example, tickets 8, props 0, flowers 3 shows "3" with the diamond icon visible,
            // while tickets 8 with no props or flowers shows "8".
            String countStr = "";
            if (detailInfo.getTicketNum() > 0) {
                if (giftIcon != null) {
                    giftIcon.setImageResource(R.drawable.ui_chatroom_room_icon_diamond_nor);
                    giftIcon.setVisibility(View.VISIBLE);
                }
                countStr += detailInfo.getTicketNum();
            } else {
                if (giftIcon != null) {
                    giftIcon.setVisibility(View.GONE);
                }
            }

            if (detailInfo.getPropNum() > 0) {
                countStr = "" + detailInfo.getPropNum();
            } else if (detailInfo.getFloweCount() > 0) {
                countStr = "" + detailInfo.getFloweCount();
            }

            label.setText(countStr);

            // Badge choice uses the bind-time position, so the first three items of the row get
            // first, second and third badges.
            int iconRes = getRankIconRes(position);
            if (iconRes == 0) {
                rankIcon.setVisibility(View.GONE);
            } else {
                rankIcon.setImageResource(iconRes);
                rankIcon.setVisibility(View.VISIBLE);
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickable is read at tap time. The user id comes from singDetails at the
                    // position captured when this item was bound.
                    if (!clickable) {
                        return;
                    }
                    ShowActivityDialog iShowActivityDialog = showMaster.getIShowActivityDialog();
                    iShowActivityDialog.showUserCard(getUserIdAt(position), "kareokcard");
                }
            });
        }
    }
}
