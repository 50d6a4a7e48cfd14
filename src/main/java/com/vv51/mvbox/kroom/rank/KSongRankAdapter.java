/*
 * Backs an expandable ranking list for a room. Each group row shows one ranked user from either
 * the popularity list (SingLiveBean) or the wealth list (MoneyTotalInfo). Each child row is a
 * horizontal list of that user's detail entries, drawn by KSongRankDetailAdapter. Callers choose
 * the mode by calling setSingLiveList or setMoneyTotalList, which store the list, hand it to the
 * base adapter as groups and set rankType; every bind method then branches on rankType. Detail
 * lists arrive separately through putSingDetails and putMoneyDetails, keyed by position, and are
 * read back when a child row binds. Tapping an avatar opens a user card through KShowMaster's
 * dialog, subject to the clickable flag and the hidden-user rules.
 */
package com.vv51.mvbox.kroom.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;

import view.ShowActivityDialog;

import kroomlogin.RoomLoginHelper;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.TitleConfig;
import com.vv51.mvbox.customview.expandrecycler.BaseExpandableAdapter;
import com.vv51.mvbox.customview.expandrecycler.models.IExpandableGroup;
import com.vv51.mvbox.customview.expandrecycler.viewholders.ChildViewHolder;
import com.vv51.mvbox.customview.expandrecycler.viewholders.GroupViewHolder;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.KRoomConfigTitleBean;
import com.vv51.mvbox.repository.entities.MeneyDetailInfo;
import com.vv51.mvbox.repository.entities.MoneyTotalInfo;
import com.vv51.mvbox.repository.entities.SingDetailInfo;
import com.vv51.mvbox.repository.entities.SingLiveBean;
import com.vv51.mvbox.selfview.WidgetsViewGroup;
import com.vv51.mvbox.util.LevelDrawables;
import com.vv51.mvbox.util.fresco.PendantSizeFormatUtil;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class KSongRankAdapter extends
        BaseExpandableAdapter<KSongRankAdapter.KSongRankGroupViewHolder, KSongRankAdapter.KSongRankChildViewHolder> implements ImageCallback {

    private logging.Logger logger = logging.Logger.getLogger(getClass());
    private Context context;
    private List<SingLiveBean> singLiveList = new ArrayList<>();
    private List<MoneyTotalInfo> moneyTotalList = new ArrayList<>();
    /**
     * Detail lists per row position. putSingDetails and putMoneyDetails replace an entry whole,
     * and the getters create an empty entry on first read, so once read a position keeps handing
     * out one shared list instance.
     */
    private SparseArray<List<SingDetailInfo>> singDetailLists = new SparseArray<>();
    private SparseArray<List<MeneyDetailInfo>> moneyDetailLists = new SparseArray<>();
    /**
     * Held only to answer getListScrollState and setListScrollState for the ImageCallback
     * contract; no other method in this class reads it.
     */
    private ListScrollState listScrollState;
    /**
     * Captured from the first group holder's name text colors and never overwritten afterwards.
     */
    private ColorStateList textColors;
    /**
     * Read on every group avatar tap. It is copied into each child's detail adapter only when that
     * child holder is built, so later changes reach only newly created child holders.
     */
    private boolean clickable = true;// 可点击
    /**
     * Title config fetched from ConfigEngine once in the constructor; it maps a user's first VIP
     * id to a title image.
     */
    private TitleConfig configEngine;
    /**
     * 0:人气
     * 1:富豪
     */
    private int rankType;
    public KSongRankAdapter(Context context) {
        this.context = context;
        configEngine = (TitleConfig) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ConfigEngine.class).getConfig(100);
    }

    @Override
    public KSongRankGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_k_song_rank, parent,
                false);
        KSongRankGroupViewHolder holder = new KSongRankGroupViewHolder(view);
        return holder;
    }

    @Override
    public KSongRankChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.k_rankdetail_list, parent, false);
        KSongRankChildViewHolder holder = new KSongRankChildViewHolder(view);
        return holder;
    }

    @Override
    public void onBindGroupViewHolder(KSongRankGroupViewHolder holder, int position, IExpandableGroup group) {
        // Stored on the holder so the avatar listener reads the holder's position at tap time, not
        // a value frozen in the lambda.
        holder.position = position;
        // The position indexes singLiveList when rankType is 0 and moneyTotalList otherwise.
        if (0 == rankType) {
            bindSingRankItem(position, holder);
        } else {
            bindMoneyRankItem(position, holder);
        }
    }

    @Override
    public void onBindChildViewHolder(KSongRankChildViewHolder holder, int flatPosition, IExpandableGroup group,
            int childIndex) {
        if (0 == rankType) {
            // Details are looked up by flat position, so the position passed to putSingDetails
            // must be the same flat index the expandable list gives this child. A missing entry
            // binds an empty list.
            holder.updateSingDetails(getSingDetails(flatPosition));// 演唱detail
        } else {
            holder.updateMoneyDetails(getMoneyDetails(flatPosition));
        }
    }

    /**
     * A medal shows only when the row position and the rank agree. For example, position 0 with
     * rank 1 gets gold. Position 1 with rank 1 (a tie) hides the icon and shows the formatted
     * number string with 1. Position 5 with rank 6 shows the number 6.
     */
    private void bindRankBadge(KSongRankGroupViewHolder holder, int position, int rank) {
        holder.rankIcon.setVisibility(View.VISIBLE);
        // Cleared first because holders are recycled and a medal row must not keep a number from
        // an earlier bind.
        holder.rankText.setText("");
        if (position == 0 && 1 == rank) {
            holder.rankIcon.setBackgroundResource(R.drawable.gold);
        } else if (position == 1 && 2 == rank) {
            holder.rankIcon.setBackgroundResource(R.drawable.silver);
        } else if (position == 2 && 3 == rank) {
            holder.rankIcon.setBackgroundResource(R.drawable.copper);
        } else {
            holder.rankIcon.setVisibility(View.INVISIBLE);
            holder.rankText.setText(StringFormatUtil.format(context.getString(R.string.number), rank));
        }
    }

    /**
     * 点击头像回调，展示卡片
     */
    private void handleUserClick(int position, Integer invisibleStatus, Long userId,String source) {
        if (!clickable) {
            return;
        }

        final ShowActivityDialog iShowActivityDialog = getKShowMaster().getIShowActivityDialog();
        // -1 is the holder's initial position, meaning the row was never bound, so the tap is
        // ignored.
        if (position != -1) {
            // Hidden users (status 1): the viewer can always open their own card. For another
            // user's card, only the room owner gets it and everyone else gets the login tip.
            // Visible users open for anyone.
            if (invisibleStatus == 1) {
                if (!userId.equals(getLoginManager().queryUserInfo().getUserId())) {
                    if (getKShowMaster().isRoomOwner()) {
                        // The card id comes from getUserIdAt for the tapped position in the
                        // current mode's list, not from the userId argument.
                        iShowActivityDialog.showUserCard(getUserIdAt(position),source);
                    } else {
                        RoomLoginHelper.showLoginTip((BaseFragmentActivity) context);
                    }
                } else {
                    iShowActivityDialog.showUserCard(getUserIdAt(position),source);
                }
            } else {
                iShowActivityDialog.showUserCard(getUserIdAt(position),source);
            }
        }
    }

    private LoginManager getLoginManager() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }

    private KShowMaster getKShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    @SuppressLint("SetTextI18n")
    private void bindMoneyRankItem(final int position, final KSongRankGroupViewHolder holder) {
        final MoneyTotalInfo info = moneyTotalList.get(position);
        if (info.getRank() == null) {
            return;//个人排行或者没排行的那些
        }
        bindRankBadge(holder, position, info.getRank());
        holder.avatar.setTag(R.id.tag_source, "singer_rank");
        holder.avatar.setTag(R.id.tag_id, String.valueOf(info.getUserID()));
        holder.avatar.setNetworkImageResources(info.getPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG, this);
        holder.avatar.setNetworkImageResourcesForWidget(info.getPendant(), PendantSizeFormatUtil.PendantPosition.K_ROOM_RANK);
        holder.avatar.setHeadPortraitRadio(info.getPendantScale());
        // The nickname is ellipsized to the pixel size of R.dimen.dp_130 before it is set.
        CharSequence charSequence = TextViewUtil
                .ellipsize(holder.nameText, info.getNickName(), ResourceUtil.getDimensionPixelSize(R.dimen.dp_130));
        holder.nameText.setText(charSequence);
        // A missing money level falls back to level 0.
        int lvl = 0;
        if (info.getMoneyLevel() != null) {
            lvl = info.getMoneyLevel();
        }
        LevelDrawables.setMoneyLevel(holder.levelImage, context, lvl);
        // Only the first VIP id picks a title. A title found in config sets the image and turns
        // the name to the VIP color. A null or empty VIP list clears the image and uses black.
        if (info.getVip() != null && info.getVip().size() > 0) {
            KRoomConfigTitleBean bean = configEngine.getTitleById(info.getVip().get(0));
            if (bean != null) {
                String titile = bean.getTitleImg();
                holder.vipImage.setImageUri(titile);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.vip_color));
            }
        } else {
            holder.vipImage.setImageUri(Uri.EMPTY);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Worked example: diamonds 12, props 0, flowers 5 gives the consume label, a visible coin
        // icon and the text "12  5". Diamonds 0, props 3, flowers 0 gives the rich-song label, a
        // hidden icon and the text "  3".
        String flowerCount = "" + info.getFlowerNum();
        String diamondCount = "" + info.getDiamondNum();
        String propCount = "" + info.getPropNum();
        StringBuilder giftsDesText = new StringBuilder();
        StringBuilder giftStringBuilder = new StringBuilder();
        if (info.getDiamondNum() == 0) {
            giftsDesText.append(context.getString(R.string.k_rank_rich_song));
        } else {
            giftsDesText.append(context.getString(R.string.room_detail_consume));
        }
        holder.giftsDesText.setText(giftsDesText);
        if (info.getDiamondNum() > 0) {
            holder.giftsIcon.setVisibility(View.VISIBLE);
            holder.giftsIcon.setImageResource(R.drawable.ui_chatroom_room_icon_smallgoldcoins_nor);
            giftStringBuilder.append(diamondCount);
        } else {
            holder.giftsIcon.setVisibility(View.GONE);
        }

        if (info.getPropNum() > 0) {
            giftStringBuilder.append("  ");
            giftStringBuilder.append(propCount);
        }
        if (info.getFlowerNum() > 0) {
            giftStringBuilder.append("  ");
            giftStringBuilder.append(flowerCount);
        }
        holder.giftsText.setText(giftStringBuilder.toString());
        // Reset to visible before the hidden-user check, because a recycled holder may have had
        // them hidden by a previous hidden user.
        holder.levelImage.setVisibility(View.VISIBLE);
        holder.vipImage.setVisibility(View.VISIBLE);
        // This runs after the name is set, so it can overwrite it. The room owner and the hidden
        // user see the real row plus the hide flag. Everyone else sees the mystery-men name with
        // flag, level and VIP image hidden.
        if (info.getInvisibleStatus() == 1) {
            if (getKShowMaster().isRoomOwner()) {
                holder.hideFlag.setVisibility(View.VISIBLE);
            } else {
                if (info.getUserID().equals(getLoginManager().queryUserInfo().getUserId())) {
                    holder.hideFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setText(ResourceUtil.getString(R.string.mystery_men));
                    holder.hideFlag.setVisibility(View.GONE);
                    holder.levelImage.setVisibility(View.GONE);
                    holder.vipImage.setVisibility(View.GONE);
                }
            }
        } else {
            holder.hideFlag.setVisibility(View.GONE);
        }
        // The listener captures this bind's item for the hidden-status and id checks, while the
        // card itself follows holder.position; "wealthcard" is passed as the card source.
        holder.avatar.setOnClickListener(v -> handleUserClick(holder.position, info.getInvisibleStatus(), info.getUserID(), "wealthcard"));
    }

    /**
     * Same layout logic as bindMoneyRankItem, except the count uses ticket number with the diamond
     * icon, the label is always the receive string, the non-VIP name color is ff222222, and the
     * card source is "kareokcard".
     */
    @SuppressLint("SetTextI18n")
    private void bindSingRankItem(final int position, final KSongRankGroupViewHolder holder) {
        final SingLiveBean singLiveBean = singLiveList.get(position);
        if (singLiveBean.getRank() == null) {
            return;// 个人排行或者没排行的那些
        }
        bindRankBadge(holder, position, singLiveBean.getRank());
        holder.avatar.setTag(R.id.tag_source, "singer_rank");
        holder.avatar.setTag(R.id.tag_id, String.valueOf(singLiveBean.getUserID()));
        holder.avatar.setNetworkImageResources(singLiveBean.getPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG, this);
        holder.avatar.setNetworkImageResourcesForWidget(singLiveBean.getPendant(), PendantSizeFormatUtil.PendantPosition.K_ROOM_RANK);
        holder.avatar.setHeadPortraitRadio(singLiveBean.getPendantScale());
        CharSequence charSequence = TextViewUtil
                .ellipsize(holder.nameText, singLiveBean.getNickName(), ResourceUtil.getDimensionPixelSize(R.dimen.dp_130));
        holder.nameText.setText(charSequence);
        int lvl = 0;
        if (singLiveBean.getMoneyLevel() != null) {
            lvl = singLiveBean.getMoneyLevel();
        }
        LevelDrawables.setMoneyLevel(holder.levelImage, context, lvl);
        if (singLiveBean.getVip() != null && singLiveBean.getVip().size() > 0) {
            logger.info("singLiveBean:%s", singLiveBean.getNickName());
            KRoomConfigTitleBean bean = configEngine.getTitleById(singLiveBean.getVip().get(0));
            if (bean != null) {
                final String titile = bean.getTitleImg();
                holder.vipImage.setImageUri(titile);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.vip_color));
            }
        } else {
            holder.vipImage.setImageUri(Uri.EMPTY);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.ff222222));
        }

        String flowerCount = "" + singLiveBean.getFlowerNum();
        // Despite its name, diamondCount holds the ticket count in this mode.
        String diamondCount = "" + singLiveBean.getTicketNum();
        String propCount = "" + singLiveBean.getPropNum();
        StringBuilder giftStringBuilder = new StringBuilder();
        giftStringBuilder.append(context.getString(R.string.room_detail_receive));
        holder.giftsDesText.setText(giftStringBuilder);
        // A fresh builder, so the receive label set just above is not mixed into the count text.
        giftStringBuilder = new StringBuilder();
        if (singLiveBean.getTicketNum() > 0) {
            holder.giftsIcon.setVisibility(View.VISIBLE);
            holder.giftsIcon.setImageResource(R.drawable.ui_chatroom_room_icon_diamond_nor);
            giftStringBuilder.append(diamondCount);
        } else {
            holder.giftsIcon.setVisibility(View.GONE);
        }

        if (singLiveBean.getPropNum() > 0) {
            giftStringBuilder.append("  ");
            giftStringBuilder.append(propCount);
        }
        if (singLiveBean.getFlowerNum() > 0) {
            giftStringBuilder.append("  ");
            giftStringBuilder.append(flowerCount);

        }
        holder.giftsText.setText(giftStringBuilder.toString());
        holder.levelImage.setVisibility(View.VISIBLE);
        holder.vipImage.setVisibility(View.VISIBLE);
        // Same hidden-user rule as the wealth row: only the room owner and the hidden user see the
        // real name, level and VIP image.
        if (singLiveBean.getInvisibleStatus() == 1) {
            if (getKShowMaster().isRoomOwner()) {
                holder.hideFlag.setVisibility(View.VISIBLE);
            } else {
                if (singLiveBean.getUserID().equals(getLoginManager().queryUserInfo().getUserId())) {
                    holder.hideFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setText(ResourceUtil.getString(R.string.mystery_men));
                    holder.hideFlag.setVisibility(View.GONE);
                    holder.levelImage.setVisibility(View.GONE);
                    holder.vipImage.setVisibility(View.GONE);
                }
            }
        } else {
            holder.hideFlag.setVisibility(View.GONE);
        }
        holder.avatar.setOnClickListener(v -> handleUserClick(holder.position, singLiveBean.getInvisibleStatus(), singLiveBean.getUserID(), "kareokcard"));

    }

    /**
     * Group taps see the new value at once because handleUserClick reads it on each tap. Existing
     * child detail adapters keep the value they copied when built.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Stores the given list by reference for the position, replacing any earlier one. A stored
     * null is replaced by a fresh empty list on the next getSingDetails call.
     */
    public void putSingDetails(List<SingDetailInfo> list, int position) {
        if (singDetailLists.get(position) != null) {
            singDetailLists.remove(position);
        }
        List<SingDetailInfo> singDetails2 = new ArrayList<>();
        singDetailLists.put(position, list);
    }

    /**
     * Same replacement rule as putSingDetails, for the wealth detail lists.
     */
    public void putMoneyDetails(List<MeneyDetailInfo> list, int position) {
        if (moneyDetailLists.get(position) != null) {
            moneyDetailLists.remove(position);
        }
        List<MeneyDetailInfo> moneyDetails2 = new ArrayList<>();
        moneyDetailLists.put(position, list);
    }

    /**
     * Switches to wealth mode. A null list is ignored and leaves both data and mode unchanged.
     * Otherwise the list becomes the group list and rankType becomes 1.
     */
    public void setMoneyTotalList(List<MoneyTotalInfo> list) {
        if (list == null) {
            return;
        }
        moneyTotalList = list;
        setGroupList(list);
        rankType = 1;
    }

    /**
     * Switches to popularity mode with the same null rule. The list becomes the group list and
     * rankType becomes 0.
     */
    public void setSingLiveList(List<SingLiveBean> singLiveList) {
        if (singLiveList == null) {
            return;
        }
        this.singLiveList = singLiveList;
        setGroupList(singLiveList);
        rankType = 0;
    }

    /**
     * Returns the stored list, or creates, stores and returns an empty one, so repeated calls for
     * one position return the same instance.
     */
    public List<SingDetailInfo> getSingDetails(int position) {
        if (singDetailLists.get(position) != null) {
            return singDetailLists.get(position);
        }
        List<SingDetailInfo> singDetails2 = new ArrayList<>();
        singDetailLists.put(position, singDetails2);
        return singDetailLists.get(position);
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    /**
     * Same lookup-or-create rule as getSingDetails, for wealth details.
     */
    public List<MeneyDetailInfo> getMoneyDetails(int position) {
        if (moneyDetailLists.get(position) != null) {
            return moneyDetailLists.get(position);
        }
        List<MeneyDetailInfo> moneyDetails = new ArrayList<>();
        moneyDetailLists.put(position, moneyDetails);
        return moneyDetailLists.get(position);
    }

    /**
     * Counts the list for the current mode. It returns 0 when singLiveList is null, whichever mode
     * is active.
     */
    public int getRankCount() {
        if(singLiveList== null){
            return 0;
        }
        return rankType == 0 ? singLiveList.size() : moneyTotalList.size();
    }

    /**
     * Reads the user id at the position from the current mode's list, so the position must lie
     * inside that list.
     */
    public long getUserIdAt(int position) {
        if(singLiveList==null){
            return 0;
        }
        return rankType==0?singLiveList.get(position).getUserID(): moneyTotalList.get(position).getUserID();

    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }

    /**
     * Group row views, found once per inflated list_item_k_song_rank layout and rebound on every
     * group bind.
     */
    class KSongRankGroupViewHolder extends GroupViewHolder {
        ImageView rankIcon;
        TextView rankText;
        ImageView hideFlag;// 隐身标志
        WidgetsViewGroup avatar;
        TextView nameText;
        ImageContentView vipImage;
        TextView giftsText; //礼物
        ImageContentView levelImage;


        private TextView giftsDesText;
        private ImageView giftsIcon;// 礼物图标
        View itemView;
        /**
         * Stays -1 until the first bind; handleUserClick ignores taps while it is -1.
         */
        int position = -1;

        public KSongRankGroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rankIcon = (ImageView) itemView.findViewById(R.id.list_item_iv_k_song_rank_ranking);
            rankText = (TextView) itemView.findViewById(R.id.list_item_tv_k_song_rank_ranking);
            hideFlag = (ImageView) itemView.findViewById(R.id.iv_money_rank_hide_flag_img);
            avatar = (WidgetsViewGroup) itemView.findViewById(R.id.list_item_fre_bad_iv_k_song_rank_user_icon);
            nameText = (TextView) itemView.findViewById(R.id.list_item_tv_k_song_rank_user_name);
            vipImage = (ImageContentView) itemView.findViewById(R.id.list_item_iv_k_song_rank_vip);
            giftsText = (TextView) itemView.findViewById(R.id.list_item_tv_k_song_rank_receive_gifts);
            levelImage = (ImageContentView) itemView.findViewById(R.id.list_item_iv_k_song_rank_singer_level);

            giftsDesText = (TextView) itemView.findViewById(R.id.list_item_tv_k_song_rank_receive_gifts_des);
            giftsIcon = (ImageView) itemView.findViewById(R.id.list_item_tv_k_song_rank_receive_gifts_icon);
            // Only the first holder built fills the shared adapter field.
            if (textColors == null) {
                textColors = nameText.getTextColors();
            }
        }

    }

    /**
     * Child row holding a horizontal RecyclerView of one user's detail entries, backed by its own
     * KSongRankDetailAdapter.
     */
    class KSongRankChildViewHolder extends ChildViewHolder {

        /**
         * Owned by this holder and handed to its detail adapter by reference, so the update
         * methods change them in place and then notify the adapter.
         */
        private List<SingDetailInfo> singDetails = new ArrayList<>();
        private List<MeneyDetailInfo> moneyDetails = new ArrayList<>();
        private RecyclerView recyclerView;
        private KSongRankDetailAdapter detailAdapter;
        private TextView fansLabel;
        private View itemView;

        public KSongRankChildViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            recyclerView = (RecyclerView) itemView.findViewById(R.id.k_rankdetail_lv);
            fansLabel = (TextView) itemView.findViewById(R.id.k_rankdetail_fans_lable);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            detailAdapter = new KSongRankDetailAdapter(context);
            detailAdapter.setClickable(clickable);
            // rankType is read only here, so a child holder keeps the mode of the moment it was
            // created. The fans label is made visible only in popularity mode.
            if (0 == rankType) {
                fansLabel.setVisibility(View.VISIBLE);
                detailAdapter.setSingDetails(singDetails);
            } else {
                detailAdapter.setMoneyDetails(moneyDetails);
            }
            recyclerView.setAdapter(detailAdapter);
            RecyclerBinder.bind(recyclerView).setAdapter(detailAdapter);
        }

        /**
         * Null is ignored. Otherwise the entries are copied into the holder's list and the whole
         * detail row refreshes.
         */
        public void updateSingDetails(List<SingDetailInfo> singDetails) {
            if (singDetails == null) {
                return;
            }
            this.singDetails.clear();
            this.singDetails.addAll(singDetails);
            detailAdapter.notifyDataSetChanged();
        }

        /**
         * Same copy-and-refresh rule as updateSingDetails, for wealth details.
         */
        public void updateMoneyDetails(List<MeneyDetailInfo> moneyDetails) {
            if (moneyDetails == null) {
                return;
            }
            this.moneyDetails.clear();
            this.moneyDetails.addAll(moneyDetails);
            detailAdapter.notifyDataSetChanged();
        }

    }


}
