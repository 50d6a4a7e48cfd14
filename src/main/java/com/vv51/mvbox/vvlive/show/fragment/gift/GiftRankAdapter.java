/*
 * Feeds an expandable list of gift rankings. Each group row is a ranked user, and each group has a
 * single child row that shows that user's gifts in a horizontal recycler. Group rows come from
 * rankList. Child gift lists are stored per group position in a SparseArray and are created empty
 * when first asked for. Avatars load through Fresco with the adapter as the ImageCallback, which
 * lets the loader read the scroll state held here. Callers set the data through setRankList and
 * setChildGifts and then notify the list themselves.
 */
package com.vv51.mvbox.vvlive.show.fragment.gift;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.repository.entities.http.GuestGiftRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.NumberFormatUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.selfview.NickNameTextView;
import com.vv51.mvbox.vvlive.selfview.UserIdentityTextView;

import com.vv51.mvbox.R;

import com.vv51.mvbox.module.AuthBadgeHelper;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import showui.ShowActivityDialog;

import giftrank.GiftChildAdapter;

public class GiftRankAdapter extends BaseExpandableListAdapter implements
        ImageCallback {
    private List<GuestGiftRsp> rankList;
    private Context context;
    private Logger logger = Logger.getLogger(getClass());
    private ShowActivityDialog activityDialog;
    /**
     * Keyed by group position rather than by user, so the entries belong to positions in the
     * current rankList.
     */
    private SparseArray<List<GuestGiftRsp>> childGiftsByGroup;
    private ListScrollState listScrollState;

    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);

    public GiftRankAdapter(Context context) {
        rankList = new ArrayList<>();
        childGiftsByGroup = new SparseArray<>();
        this.context = context;
        activityDialog = showMaster.getIShowActivityDialog();
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return null;
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        return 0;
    }

    /**
     * Every group reports exactly one child, even with no gifts, because that one child row holds
     * the whole horizontal gift list.
     */
    @Override
    public int getChildrenCount(int arg0) {
        return 1;
    }

    /**
     * Never returns null. A position with no list, or one stored as null, gets a new empty list
     * that is cached. For example, group 3 asked for first gets an empty list, and later calls
     * return that same list.
     */
    public List<GuestGiftRsp> getChildGifts(int positon) {
        if (childGiftsByGroup.get(positon) != null) {
            return childGiftsByGroup.get(positon);
        }
        List<GuestGiftRsp> childs = new ArrayList<>();
        childGiftsByGroup.put(positon, childs);
        return childGiftsByGroup.get(positon);
    }

    /**
     * Replaces the list stored for this position. The list is stored by reference, so later
     * changes made by the caller show up in the child row.
     */
    public void setChildGifts(List<GuestGiftRsp> childs, int positon) {
        if (childGiftsByGroup.get(positon) != null) {
            childGiftsByGroup.remove(positon);
        }
        new ArrayList<>();
        childGiftsByGroup.put(positon, childs);
    }

    /**
     * Owns a single gifts list handed to GiftChildAdapter, and setGifts refills that list in place
     * so the adapter keeps the same instance.
     */
    class ChildViewHolder2 {
        private List<GuestGiftRsp> gifts;
        private RecyclerView giftRecycler;
        private GiftChildAdapter giftAdapter;
        private TextView fansLabel;
        private View itemView;

        public ChildViewHolder2(View view, int position) {
            itemView = view;
            gifts = new ArrayList<>();
            giftRecycler = (RecyclerView) view.findViewById(R.id.k_rankdetail_lv);
            fansLabel = (TextView) itemView.findViewById(R.id.k_rankdetail_fans_lable);

            giftRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            giftAdapter = new GiftChildAdapter(context, rankList.get(position));
            fansLabel.setVisibility(View.VISIBLE);
            giftAdapter.setData(gifts);
            giftRecycler.setAdapter(giftAdapter);
            RecyclerBinder.of(giftRecycler)
                    .bind(giftAdapter);
        }

        public void setGifts(List<GuestGiftRsp> gifts) {
            // A null argument leaves the gifts already shown unchanged.
            if (gifts == null) {
                return;
            }
            this.gifts.clear();
            this.gifts.addAll(gifts);
            giftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getChildView(int arg0, int arg1, boolean arg2, View convertView,
                             ViewGroup viewGroup) {

        ChildViewHolder2 vHolder;
        // A recycled view keeps the holder stored in its tag, and the holder's gift list is
        // refilled from the cache below for the group being drawn.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.k_rankdetail_list, null);
            vHolder = new ChildViewHolder2(convertView, arg0);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ChildViewHolder2) convertView.getTag();
        }

        if (vHolder != null) {
            vHolder.setGifts(getChildGifts(arg0));
        }
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return rankList.size();
    }

    @Override
    public Object getGroup(int arg0) {
        return rankList.get(arg0);
    }

    @Override
    public long getGroupId(int arg0) {
        // The group id is the user's id, but hasStableIds reports false, so the list does not rely
        // on ids across data changes.
        return rankList.get(arg0).getUserId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    class GroupViewHolder2 {
        /**
         * -1 until getGroupView first assigns the group this holder is showing.
         */
        int position = -1;
        View rootView;
        ImageView rankIcon;
        TextView rankText;
        BaseSimpleDrawee avatar;
        BaseSimpleDrawee authSign;
        NickNameTextView nickName;
        UserIdentityTextView identity;
        TextView receivedGiftsText;
        TextView receivedTicketText;
        View anonymousIcon;

        public GroupViewHolder2(View view) {
            rootView = view;
            rankIcon = (ImageView) view.findViewById(R.id.list_item_iv_k_song_rank_ranking);
            rankText = rootView.findViewById(R.id.list_item_tv_k_song_rank_ranking);
            avatar = rootView.findViewById(R.id.list_item_fre_bad_iv_k_song_rank_user_icon);
            receivedGiftsText = rootView.findViewById(R.id.list_item_tv_k_song_rank_receive_gifts);
            receivedTicketText = rootView.findViewById(R.id.tv_receive_ticket_gift);
            nickName = rootView.findViewById(R.id.tv_nick_name);
            identity = rootView.findViewById(R.id.tv_user_identity);
            anonymousIcon = rootView.findViewById(R.id.iv_anonymous_icon);
            authSign = rootView.findViewById(R.id.iv_authenticated_sign);
        }
    }

    /**
     * Colours only the number and not the unit. For "12.50" followed by a unit, the span covers 0
     * to 5, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended unit from taking the colour.
     */
    private SpannableStringBuilder buildGiftText(String giftNum, String unit) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        builder.append(giftNum);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ff4e46)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(unit);
        return builder;
    }

    private void bindGroupView(int groupPosition, GroupViewHolder2 holder) {
        GuestGiftRsp guestGift = rankList.get(groupPosition);
        // A medal appears only when both position and rank match the top three. For example,
        // position 0 with rank 1 gets gold, while a row at position 1 with rank 1 falls through to
        // the numbered text.
        if ((0 == groupPosition) && (1 == guestGift.getRank())) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setBackgroundResource(R.drawable.gold);
            holder.rankText.setText("");
        } else if ((1 == groupPosition) && (2 == guestGift.getRank())) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setBackgroundResource(R.drawable.silver);
            holder.rankText.setText("");
        } else if ((2 == groupPosition) && (3 == guestGift.getRank())) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setBackgroundResource(R.drawable.copper);
            holder.rankText.setText("");
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so numbered rows stay aligned
            // with medal rows.
            holder.rankIcon.setVisibility(View.INVISIBLE);
            holder.rankText.setText(StringFormatUtil.format(context.getString(R.string.number), guestGift.getRank()));
        }

        holder.avatar.setTag(R.id.tag_source, "singer_rank");
        holder.avatar.setTag(R.id.tag_id, String.valueOf(guestGift.getUserId()));
        FrescoImageLoader.loadImage(holder.avatar, guestGift.getUserImg(), PictureSizeFormatUtil.PictureResolution.TINY_IMG, this);

        LiveUser liveUser = guestGift.createUserInfo();
        // Only the value 1 shows the anonymous icon. Any other value hides it with GONE.
        if (liveUser.getAnonymous() == 1) {
            holder.anonymousIcon.setVisibility(View.VISIBLE);
        } else {
            holder.anonymousIcon.setVisibility(View.GONE);
        }
        AuthBadgeHelper.showAuthIcon(context, holder.authSign, guestGift.getVvmusicAuthType());
        holder.nickName.setNickName(liveUser);
        holder.identity.setUserIdentity((short) 7, liveUser);
        // A non-empty vip array selects the vip colour, and a null or empty array selects gray.
        // Both branches set the colour explicitly because rows are recycled.
        if (guestGift.getVip() != null && guestGift.getVip().length > 0) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.vip_color));
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.theme_text_color_gray));
        }
        holder.nickName.setTextSize(17);
        String giftMoney = NumberFormatUtil.format(guestGift.getGiftTotalMoney(), 2);
        holder.receivedGiftsText.setText(context.getString(R.string.kroom_rank_const_recv));
        // The coloured amount line appears only when the total is above zero; otherwise it is
        // removed from layout.
        if (guestGift.getGiftTotalMoney() > 0) {
            holder.receivedTicketText.setVisibility(View.VISIBLE);
            holder.receivedTicketText.setText(buildGiftText(giftMoney, context.getString(R.string.note)));
        } else {
            holder.receivedTicketText.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled row always opens the card of the
        // user it currently shows.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityDialog.showUserCard(guestGift.getUserId(), canOpenProfile(guestGift.getUserId()));
            }
        });
    }

    /**
     * True for every user except the logged-in one, whose card is opened with the flag set to
     * false.
     */
    private boolean canOpenProfile(long userId) {
        return userId != showMaster.getLoginUserID();
    }

    private void bindGroupViewSafely(int groupPosition, GroupViewHolder2 holder) {
        // Covers a recycled view whose tag holds no holder; such a row is returned without
        // binding.
        if (holder == null) {
            return;
        }
        this.bindGroupView(groupPosition, holder);
    }

    @Override
    public View getGroupView(int groupPosition, boolean arg1, View convertView,
                             ViewGroup viewGroup) {
        GroupViewHolder2 vHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_live_gift_rank, null);
            vHolder = new GroupViewHolder2(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (GroupViewHolder2) convertView.getTag();
        }

        if (vHolder != null) {
            vHolder.position = groupPosition;
        }

        this.bindGroupViewSafely(groupPosition, vHolder);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return false;
    }

    /**
     * Keeps the caller's list reference without notifying. The caller must call
     * notifyDataSetChanged, and child lists cached by position are not cleared.
     */
    public void setRankList(List<GuestGiftRsp> rankList) {
        this.rankList = rankList;
    }

    /**
     * Holds the scroll state given through ImageCallback; the adapter passes itself to
     * FrescoImageLoader as that callback.
     */
    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }
}
