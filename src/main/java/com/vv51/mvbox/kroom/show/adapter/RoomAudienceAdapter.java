/*
 * Builds a short audience strip straight from the live lists held by KShowMaster, with no local
 * copy, so every count and lookup reads the current lists. At most one kge entry sits at position
 * 0, followed by at most three TuHao entries whose index is the position minus the kge count. View
 * type, item lookup and the rank icon all share this offset. Tapping either kind of portrait opens
 * the show's list dialog and reports a tracking event.
 */
package com.vv51.mvbox.kroom.show.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import imageload.ImageCallback;
import statistics.EventTracker;

public class RoomAudienceAdapter extends RecyclerView.Adapter implements ImageCallback {
    private ListScrollState listScrollState;
    private Context context;
    /**
     * View type for the single kge row at position 0, while userViewType covers the TuHao rows.
     */
    private final int kgeViewType = 0;
    private final int userViewType = 1;
    private KShowMaster showMaster;

    public RoomAudienceAdapter(Context context) {
        this.context = context;
        showMaster = VVApplication.cast(context).getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    /**
     * Clamps the kge row count to 0 or 1, so a null list gives 0 and a list of 4 gives 1.
     */
    private int getKgeCount() {
        if (showMaster.getKgeList() != null) {
            if (showMaster.getKgeList().size() > 1) {
                return 1;
            } else {
                return showMaster.getKgeList().size();
            }
        } else {
            return 0;
        }
    }

    /**
     * Clamps TuHao rows to at most 3, so a null list gives 0, a list of 5 gives 3 and a list of 2
     * gives 2.
     */
    private int getTuHaoCount() {
        if (showMaster.getTuHaoList() != null) {
            if (showMaster.getTuHaoList().size() > 3) {
                return 3;
            } else {
                return showMaster.getTuHaoList().size();
            }
        } else {
            return 0;
        }
    }

    /**
     * Because getKgeCount is at most 1, this is true only for position 0 when a kge entry exists.
     */
    private boolean isKgePosition(int position) {
        return getKgeCount() > 0 && position < getKgeCount() && position >= 0;
    }

    /**
     * Given one kge entry and five TuHao entries, position 0 maps to kge[0] and position 2 maps to
     * TuHao[1]. Any position outside a list yields null.
     */
    private Object getItem(int position) {
        if (isKgePosition(position)) {
            if (showMaster.getKgeList() != null) {
                return showMaster.getKgeList().get(position);
            } else {
                return null;
            }
        } else {
            if (showMaster.getTuHaoList() != null) {
                int idx = position - getKgeCount();
                if (idx >= 0 && idx < showMaster.getTuHaoList().size()) {
                    return showMaster.getTuHaoList().get(idx);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }


    @Override
    public int getItemCount() {
        // With one kge entry and five TuHao entries, the total is 1 + 3 = 4 rows.
        return getTuHaoCount() + getKgeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isKgePosition(position)) {
            return kgeViewType;
        }
        return userViewType;
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item skips binding entirely and leaves the holder as it was.
        if (getItem(position) == null) {
            return;
        }


        if (holder instanceof RoomAudienceAdapter.UserViewHolder) {
            if (getItem(position) != null) {
                KRoomUser kRoomUser = (KRoomUser) getItem(position);
                ((UserViewHolder) holder).bindUser(kRoomUser, position, this);
            }
        } else if (holder instanceof RoomAudienceAdapter.KgeViewHolder) {
            KRoomUser kRoomUser = (KRoomUser) getItem(position);
            ((KgeViewHolder) holder).bindUser(kRoomUser);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout, so the kge row gets its own item
        // layout.
        if (viewType == kgeViewType) {
            return new KgeViewHolder(LayoutInflater.from(context).inflate(R.layout.k_room_user_item_for_kge, parent, false));
        } else {
            return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.k_room_user_item, parent, false));
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        ImageContentView portraitView;
        ImageContentView userTypeIconView;

        public UserViewHolder(View itemView) {
            super(itemView);

            portraitView = (ImageContentView) itemView.findViewById(R.id.user_portrait);
            userTypeIconView = (ImageContentView) itemView.findViewById(R.id.img_user_type);
        }

        /**
         * Loads the portrait from a tiny-format URL at SMALL size, then picks a rank badge from
         * the TuHao index.
         */
        public void bindUser(KRoomUser kRoomUser, int position, ImageCallback imageCallback) {
            com.vv51.imageloader.ImageLoader2.loadUrlWithSize(portraitView, PictureSizeFormatUtil.formatPictureUrl(kRoomUser.getUserImg(),
                    com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.PictureResolution.TINY_IMG), com.vv51.imageloader.PictureSizeFormatUtil.PictureResolution.SMALL_IMG);

            // The kge row shifts the index, so with one kge entry, position 1 becomes index 0 and
            // gets the first-place icon.
            int userTypeIcon = getRankIcon(position - getKgeCount());
            // A 0 result means no badge and hides the view. The VISIBLE branch is needed because a
            // recycled holder may have been hidden before.
            if (userTypeIcon == 0) {
                userTypeIconView.setVisibility(View.GONE);
            } else {
                com.vv51.imageloader.ImageLoader2.loadResource(userTypeIconView, userTypeIcon);
                userTypeIconView.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind and replaces the one from the holder's previous
            // row.
            portraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTuHaoItemClick();
                }
            });
        }

        /**
         * Maps TuHao indexes 0, 1 and 2 to the first, second and third place icons. Any other
         * index returns 0.
         */
        private int getRankIcon(int position) {
            if (position == 0) {
                return R.drawable.k_room_rich_list_first_icon;
            } else if (position == 1) {
                return R.drawable.k_room_rich_list_second_icon;
            } else if (position == 2) {
                return R.drawable.k_room_rich_list_third_icon;
            } else {
                return 0;
            }
        }

        /**
         * The dialog opens with argument 1 before the report checks run, so it still opens when no
         * event is reported.
         */
        private void onTuHaoItemClick() {
            showMaster.getIShowActivityDialog().showListDialog(1);

            //上报大数据。
            int position = getAdapterPosition() - getKgeCount();
            // A null list, or an index outside it, skips the report. A negative index, for example
            // a holder with no adapter position, also skips it. The reported rank is 1-based.
            if (showMaster.getTuHaoList() != null) {
                if (position >= showMaster.getTuHaoList().size() || position < 0) {
                    return;
                }
                EventTracker.richListUserClick().setLiveId(showMaster.getLiveId())
                        .setRoomId(showMaster.getKRoomInfo().getRoomID())
                        .setRank(position + 1)
                        .setUserId(showMaster.getTuHaoList().get(position).getUserID()).report();
            }
        }
    }

    class KgeViewHolder extends RecyclerView.ViewHolder {
        ImageContentView portraitView;

        public KgeViewHolder(View itemView) {
            super(itemView);
            portraitView = (ImageContentView) itemView.findViewById(R.id.user_portrait);
        }

        /**
         * Loads the portrait without a size argument, unlike UserViewHolder, and shows no rank
         * badge.
         */
        public void bindUser(KRoomUser kRoomUser) {
            com.vv51.imageloader.ImageLoader2.loadUrl(portraitView,
                    PictureSizeFormatUtil.formatPictureUrl(kRoomUser.getUserImg(),
                            com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.PictureResolution.TINY_IMG));
            portraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportAndOpenProfile();
                }
            });
        }

        /**
         * Opens the list dialog with 2, then reports a kge click with only the live id and the
         * room id.
         */
        private void reportAndOpenProfile() {
            showMaster.getIShowActivityDialog().showListDialog(2);
            EventTracker.kgeUserClick().setLiveId(showMaster.getLiveId())
                    .setRoomId(showMaster.getKRoomInfo().getRoomID()).report();
        }
    }
}
