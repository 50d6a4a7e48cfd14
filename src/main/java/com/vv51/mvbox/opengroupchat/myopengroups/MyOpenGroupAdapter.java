/*
 * Adapts a user's open groups for a RecyclerView as one flat displayList built from shownList and
 * hiddenList. Each non-empty section gets a title row followed by its groups, and a create button
 * row may be appended last. Items are typed 0 for titles, 1 for group rows and 2 for the create
 * button, and getItemViewType, onCreateViewHolder and the holders all branch on that type. Group
 * rows reach back into the adapter, which bind receives as its ImageCallback, to move a group
 * between sections or to the top. Each such change edits the backing lists first, rebuilds
 * displayList, then notifies RecyclerView.
 */
package com.vv51.mvbox.opengroupchat.myopengroups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.opengroupchat.create.OpenGroupChatTypeActivity;
import com.vv51.mvbox.opengroupchat.opengrouphome.OpenGroupHomeInfoActivity;
import com.vv51.mvbox.repository.entities.OpenGroupInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import imageload.ImageCallback;
import viewholder.ItemViewHolder;
import logging.Logger;
import opengroups.OpenGroupItem;

import java.util.ArrayList;
import java.util.List;

public class MyOpenGroupAdapter extends RecyclerView.Adapter implements ImageCallback {

    private static final Logger logger = Logger.create(MyOpenGroupAdapter.class);

    private final Context context;
    /**
     * Groups in the shown section, in display order. moveItemToTop reorders it and
     * toggleItemVisibility moves items between it and hiddenList, whose else-if only works if a
     * group sits in at most one of the two.
     */
    private final List<OpenGroupItem> shownList = new ArrayList<>();
    private final List<OpenGroupItem> hiddenList = new ArrayList<>();
    /**
     * Flattened rows that RecyclerView positions index into; only buildDisplayList fills it and
     * only it and clearAll change it.
     */
    private final List<OpenGroupItem> displayList = new ArrayList<>();
    /**
     * Marker rows created once in initTitleItems and reused on every rebuild, so rebuilds,
     * contains checks and DiffUtil all see the same instances.
     */
    private OpenGroupItem showTitleItem, hideTitleItem, createButtonItem;
    /**
     * The adapter only stores this and hands it back through the ImageCallback getter.
     */
    private ListScrollState scrollState;

    /**
     * Compares the displayList snapshot taken before a toggle with the rebuilt one. changedItem is
     * the group just toggled: it still counts as the same item but never as the same content, so
     * DiffUtil reports a change for it and RecyclerView rebinds it with its new switch icon and
     * top button.
     */
    private static class DiffCallback extends DiffUtil.Callback {

        private List<OpenGroupItem> oldList;
        private List<OpenGroupItem> newList;
        private OpenGroupItem changedItem; // 改变的项

        public DiffCallback(List<OpenGroupItem> oldList, List<OpenGroupItem> newList, OpenGroupItem changedItem) {
            this.oldList = oldList;
            this.newList = newList;
            this.changedItem = changedItem;
        }

        private interface ContentPredicate {
            boolean matches();
        }

        /**
         * Shared dispatch for both DiffUtil questions: different types never match, two titles
         * match on equal title text (getTitle must not be null), two create buttons always match,
         * and only group rows defer to predicate.
         */
        private boolean isSameContent(OpenGroupItem oldItem, OpenGroupItem newItem, ContentPredicate predicate) {
            // 如果类型一样
            int oldType = oldItem.getItemType();
            if (oldType == newItem.getItemType()) {
                 if (oldType == 0) {
                    // 如果item是标题
                    return oldItem.getTitle().equals(newItem.getTitle());
                } else if (oldType == 1) {
                    // 如果item是信息项
                    return predicate.matches();
                } else {
                    return true;
                }
            } else {
                // 类型不一样返回false
                return false;
            }
        }

        /**
         * Example: if group A was toggled, A's old and new rows give isSameGroupAs true, but the
         * old row is also the same group as changedItem, so the result is false and A is rebound;
         * an untouched group B gives true and is left alone.
         */
        private boolean isSameItemContent(OpenGroupItem oldItem, OpenGroupItem newItem) {
            return oldItem.isSameGroupAs(newItem) && !(oldItem.isSameGroupAs(changedItem));
        }

        private static boolean isSameGroup(OpenGroupItem oldItem, OpenGroupItem newItem) {
            return oldItem.isSameGroupAs(newItem);
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // 如果相同类型相同内容
            OpenGroupItem oldItem = oldList.get(oldItemPosition);
            OpenGroupItem newItem = newList.get(newItemPosition);
            return isSameContent(
                    oldItem,
                    newItem,
                    () -> isSameGroup(oldItem, newItem)
            );
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            OpenGroupItem oldItem = oldList.get(oldItemPosition);
            OpenGroupItem newItem = newList.get(newItemPosition);
            return isSameContent(
                    oldItem,
                    newItem,
                     () -> isSameItemContent(oldItem, newItem)
            );
        }
    }

    public MyOpenGroupAdapter(Context context) {
        this.context = context;
        initTitleItems();
    }

    // 切换显隐
    private void toggleItemVisibility(OpenGroupItem item) {
        if (shownList.contains(item)) {
            logger.log("changeList move item : %d to hide list", item.hashCode());
            shownList.remove(item);
            hiddenList.add(item);
        } else if (hiddenList.contains(item)) {
            logger.log("changeList move item : %d to show list", item.hashCode());
            hiddenList.remove(item);
            shownList.add(item);
        }
        // The copy is needed because rebuildDisplayList clears and refills displayList in place;
        // without it DiffUtil would compare the new list with itself and report nothing.
        List<OpenGroupItem> oldList = new ArrayList<>(displayList); // 保存旧数据
        rebuildDisplayList(); // 重建新数据
        List<OpenGroupItem> newList = displayList;
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(oldList, newList, item));
        // Besides the moved row, a section that empties or first fills shows up here as a removed
        // or inserted title row.
        diff.dispatchUpdatesTo(this);
    }

    // 将项移到最上面
    private void moveItemToTop(OpenGroupItem item) {
        // Both positions are read before the rebuild. Example: rows [show title, A, B, C, hide
        // title, D]; topping C gives oldPos 3 and newPos 1 (A's index), shownList becomes [C, A,
        // B], and notifyItemMoved(3, 1) moves just that row.
        int oldPos = displayList.indexOf(item);
        int newPos = getFirstShownIndex();
        // 从展示列表中移除
        shownList.remove(item);
        // 移动到展示列表首位
        shownList.add(0, item);
        rebuildDisplayList(); // 重建列表, 其实就是把顺序改变
        notifyItemMoved(oldPos, newPos);
    }

    private int getFirstShownIndex() {
        // With groups in shownList this is always 1, since the shown title sits at row 0; the
        // empty case returns 1 as well.
        if (!shownList.isEmpty()) {
            return displayList.indexOf(shownList.get(0));
        }
        return 1;
    }

    private void initTitleItems() {
        showTitleItem = new OpenGroupItem();
        showTitleItem.setItemType(0);
        showTitleItem.setTitle(ResourceUtil.getString(R.string.open_group_my_group_title_show));
        hideTitleItem = new OpenGroupItem();
        hideTitleItem.setItemType(0);
        hideTitleItem.setTitle(ResourceUtil.getString(R.string.open_group_my_group_title_unshow));

        // 创建按钮
        createButtonItem = new OpenGroupItem();
        createButtonItem.setItemType(2);
    }

    /**
     * With skipEmptyTitles true, a section with no groups gets no title row. createFirst only
     * decides whether the create button is appended as the last row. Example: shown [A], hidden
     * empty, createFirst true gives [show title, A, create button].
     */
    private void buildDisplayList(boolean skipEmptyTitles, boolean createFirst) {
        displayList.clear();
        if (!shownList.isEmpty()) {
            displayList.add(showTitleItem);
            displayList.addAll(shownList);
        } else if (!skipEmptyTitles) {
            displayList.add(showTitleItem);
        }
        if (!hiddenList.isEmpty()) {
            displayList.add(hideTitleItem);
            displayList.addAll(hiddenList);
        } else if (!skipEmptyTitles) {
            displayList.add(hideTitleItem);
        }
        if (createFirst) {
            displayList.add(createButtonItem);
        }
    }

    private void refreshList(){
        // Used after data is replaced, so the create button row is always appended here.
        buildDisplayList(true, true);
    }

    private void updateDisplayList(boolean createFirst) {
        // The flag is inverted: the create button is kept only when createFirst is false.
        buildDisplayList(true, !createFirst);
    }

    private void rebuildDisplayList() {
        // This rebuild keeps the create button only if it is already shown.
        buildDisplayList(true, displayList.contains(createButtonItem));
    }

    /**
     * Selecting all drops the create button row and clearing the selection brings it back. Because
     * the row set can change with no diff, a full notifyDataSetChanged follows.
     */
    public void setAllItemsSelected(boolean selected) {
        for (OpenGroupItem item : shownList) {
            item.setChecked(selected);
        }
        for (OpenGroupItem item : hiddenList) {
            item.setChecked(selected);
        }
        updateDisplayList(selected);
        notifyDataSetChanged();
    }

    public String getShownGroupIds() {
        // Relies on List.toString, so three groups give a string like "[11, 12, 13]" and no shown
        // groups give "[]"; the order follows shownList and so reflects moveItemToTop.
        List<Long> ids = new ArrayList<>();
        for (OpenGroupItem item : shownList) {
            ids.add(item.getGroupInfo().getGroupId());
        }
        return ids.toString();
    }

    public boolean isSecondaryTitle(int position) {
        // 位置不为首位且类型为标题
        return displayList.get(position).getItemType() == 0 && position != 0;
    }

    public boolean isShownListEmpty() {
        return shownList.isEmpty();
    }

    public boolean isHeaderAt(int position) {
        // NO_POSITION counts as a header. Any other out-of-range position throws from
        // displayList.get.
        if (position == RecyclerView.NO_POSITION) return true;
        // Only a title in row 0 qualifies: the shown title when shown groups exist, or the hidden
        // title when only hidden groups exist.
        return displayList.get(position).getItemType() == 0 && position == 0;
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return displayList.get(position).getItemType();
    }

    @Override
    public ListScrollState getListScrollState() {
        return scrollState;
    }

    public void setHiddenGroups(List<OpenGroupItem> hiddenGroups) {
        // The given list's items are copied into hiddenList; displayList is rebuilt but no notify
        // call is made here, so the caller has to refresh the view.
        hiddenList.clear();
        hiddenList.addAll(hiddenGroups);
        refreshList();
    }

    public void setShownGroups(List<OpenGroupItem> shownGroups) {
        // Same contract as setHiddenGroups: rebuilt with the create button appended, but not
        // notified.
        shownList.clear();
        shownList.addAll(shownGroups);
        refreshList();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        logger.log("onBindViewHolder position : %d", position);
        // Passes the adapter itself as the ImageCallback so GroupInfoViewHolder can cast it back
        // and call toggleItemVisibility or moveItemToTop. Holders that are not ItemViewHolder are
        // left unbound.
        if (holder instanceof ItemViewHolder) {
            @SuppressWarnings("unchecked") final ItemViewHolder<OpenGroupItem> viewHolder = (ItemViewHolder<OpenGroupItem>) holder;
            final int viewType = holder.getItemViewType();
            switch (viewType) {
                case 0:
                case 1:
                case 2:
                    viewHolder.bind(displayList.get(position), position, this);
                    break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated with a null parent, which drops the root's XML layout params, so
        // group and create rows set full width and wrapped height themselves. An unknown type
        // falls through to null.
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_open_group_my_group_title, null);
                return new TitleViewHolder(view1);
            case 1:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_open_group_my_group_info, null);
                view2.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new GroupInfoViewHolder(view2);
            case 2:
                View view3 = LayoutInflater.from(context).inflate(R.layout.item_open_group_my_group_create_button, null);
                view3.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new CreateButtonViewHolder(view3);
            default:
                break;
        }
        return null;
    }

    /**
     * Static because it uses nothing from the adapter; it only shows the title text.
     */
    static class TitleViewHolder extends ItemViewHolder<OpenGroupItem> {

        final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView)itemView.findViewById(R.id.tv_item_open_group_my_group_title);
        }

        @Override
        public void bind(OpenGroupItem item, int position, ImageCallback callback) {
            titleText.setText(item.getTitle());
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Inner, not static, because onItemClicked uses the adapter's context to open the group's home
     * page.
     */
    class GroupInfoViewHolder extends ItemViewHolder<OpenGroupItem> {

        private ConstraintLayout rootLayout;
        private BaseSimpleDrawee headImage;
        private TextView nameText, numberText;
        private ImageView switchButton, topButton;

        public GroupInfoViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindSwitchButton(final OpenGroupItem item, final MyOpenGroupAdapter adapter) {
            if (item.isSwitchable()) {
                switchButton.setVisibility(View.VISIBLE);
                // The icon follows item.isShown(), and the listener is set again on every bind so
                // a recycled view always acts on its current item.
                switchButton.setImageResource(item.isShown() ? R.drawable.ui_message_icon_opengroup_notshow_nor : R.drawable.ui_message_icon_opengroup_show_nor);
                switchButton.setOnClickListener(view -> onSwitchClicked(item, adapter, view));
            } else {
                switchButton.setVisibility(View.GONE);
            }
        }

        private void bindViews(View itemView) {
            rootLayout = (ConstraintLayout)itemView.findViewById(R.id.cl_item_open_group_my_root);
            headImage = (BaseSimpleDrawee)itemView.findViewById(R.id.bsd_item_open_group_my_group_info_head);
            nameText = (TextView)itemView.findViewById(R.id.tv_item_open_group_my_group_info_name);
            numberText = (TextView)itemView.findViewById(R.id.tv_item_open_group_my_group_info_num);
            switchButton = (ImageView)itemView.findViewById(R.id.iv_item_open_group_my_group_info_switch_btn);
            topButton = (ImageView)itemView.findViewById(R.id.iv_item_open_group_my_group_info_top);
        }

        private void onSwitchClicked(OpenGroupItem item, MyOpenGroupAdapter adapter, View view) {
            // Rapid repeat taps are dropped. toggle() updates the item's own state before the list
            // move, so the row rebound by the diff already shows it.
            if (DensityUtil.isFastDoubleClick(switchButton)) return;
            item.toggle();
            adapter.toggleItemVisibility(item);
        }

        private void onItemClicked(OpenGroupInfo groupInfo, View v) {
            OpenGroupHomeInfoActivity.start(context, groupInfo.getGroupId());
        }

        private static void onTopClicked(MyOpenGroupAdapter adapter, OpenGroupItem item, View view) {
            adapter.moveItemToTop(item);
        }

        private void bindTopButton(OpenGroupItem item, MyOpenGroupAdapter adapter) {
            if (canBeTopped(item)) {
                topButton.setOnClickListener(view -> onTopClicked(adapter, item, view));
                topButton.setVisibility(View.VISIBLE);
            } else {
                topButton.setVisibility(View.GONE);
            }
        }

        private boolean canBeTopped(OpenGroupItem item) {
            // Only switchable groups that report isShown get the top button.
            return item.isSwitchable() && item.isShown();
        }

        @Override
        public void bind(OpenGroupItem item, int position, ImageCallback callback) {
            // Binds only when the callback is this adapter; otherwise a recycled view keeps what
            // it last showed. The member count is shown in parentheses, e.g. "(25)".
            if (callback instanceof MyOpenGroupAdapter) {
                final MyOpenGroupAdapter adapter = (MyOpenGroupAdapter)callback;
                final OpenGroupInfo groupInfo = item.getGroupInfo();
                headImage.setImageURI(groupInfo.getPhoto());
                nameText.setText(groupInfo.getName());
                numberText.setText("(" + groupInfo.getMemberCount() + ")");
                bindSwitchButton(item, adapter);
                bindTopButton(item, adapter);
                rootLayout.setOnClickListener(view -> onItemClicked(groupInfo, view));
            }
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * The click listener is set once in the constructor since this row carries no per-item data.
     * onCreateClicked needs context to be a BaseFragmentActivity or its cast fails.
     */
    class CreateButtonViewHolder extends ItemViewHolder<OpenGroupItem> {

        public CreateButtonViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.tv_item_open_group_my_group_create).setOnClickListener(v -> onCreateClicked(v));
        }

        private void onCreateClicked(View v) {
            OpenGroupChatTypeActivity.launchFromType((BaseFragmentActivity) context, 111);
        }

        @Override
        public void bind(OpenGroupItem item, int position, ImageCallback callback) {
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * The title and create button items are kept, so later setters can rebuild with them.
     */
    public void clearAll() {
        shownList.clear();
        hiddenList.clear();
        displayList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        scrollState = listScrollState;
    }
}
