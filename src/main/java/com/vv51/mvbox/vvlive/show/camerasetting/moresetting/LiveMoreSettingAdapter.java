/*
 * Feeds a RecyclerView with the rows of a live-room "more settings" panel, built from two source
 * lists, interaction items and function items, each led by a title row. The setters copy the given
 * lists and call rebuildItems, which flattens them into visibleItems, the only list that the
 * count, view type and bind methods read. The item type picks the holder: 0 and 1 are titles, 2 is
 * a row that can show a private-chat badge and the current definition, and 3 is a plain function
 * row with optional right text. Holders of type 2 are kept so their badge bindings can be released
 * together.
 */
package com.vv51.mvbox.vvlive.show.camerasetting.moresetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.society.chat.SocietyChatManager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import jk0.MoreSettingItem;

import badge.AppSession;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import livedefinition.LiveDefinitionManager;

public class LiveMoreSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Derived list, rebuilt from the two source lists plus the title items and never edited
     * directly.
     */
    private final List<MoreSettingItem> visibleItems = new ArrayList<>();
    private final List<MoreSettingItem> functionItems = new ArrayList<>();
    private final List<MoreSettingItem> interactionItems = new ArrayList<>();
    /**
     * Fixed title rows whose type (0 or 1) selects the title layout in onCreateViewHolder.
     */
    private final MoreSettingItem functionTitleItem = new MoreSettingItem();
    private final MoreSettingItem interactionTitleItem = new MoreSettingItem();
    private final Context context;
    /**
     * Read only by rebuildItems, so a change takes effect on the next rebuild.
     */
    private boolean showFunctionTitle = true;
    /**
     * Shared by every DefinitionViewHolder of this adapter; it stays null until a private-chat row
     * is bound.
     */
    private AppSession chatHelper;
    /**
     * Holds every type-2 holder created, so releaseSongHolders can unbind their badge views; it is
     * emptied only there.
     */
    private List<DefinitionViewHolder> songViewHolders = new ArrayList<>();

    public LiveMoreSettingAdapter(Context context) {
        this.context = context;
        functionTitleItem.setName(ResourceUtil.getString(R.string.live_more_setting_function_title));
        functionTitleItem.setType(0);
        interactionTitleItem.setName(ResourceUtil.getString(R.string.live_more_setting_interaction_title));
        interactionTitleItem.setType(1);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not show until it is set
     * again.
     */
    public void setFunctionItems(List<MoreSettingItem> functionItems) {
        this.functionItems.clear();
        this.functionItems.addAll(functionItems);
        rebuildItems();
    }

    /**
     * Only indices from 0 to the current size inclusive are accepted, so the item is inserted or
     * appended; any other index is ignored without error.
     */
    public void addInteractionItem(int index, MoreSettingItem item) {
        if (index > -1 && index <= this.interactionItems.size()) {
            interactionItems.add(index, item);
            rebuildItems();
        }
    }

    public void setInteractionItems(List<MoreSettingItem> interactionItems) {
        this.interactionItems.clear();
        this.interactionItems.addAll(interactionItems);
        rebuildItems();
    }

    /**
     * Interaction rows come first, with their title only when there is at least one, then the
     * function title if enabled, then the function rows. Example: interaction [A], function [B, C]
     * and the title shown give [interaction title, A, function title, B, C]; with no interaction
     * items it gives [function title, B, C]. None of these methods notifies the RecyclerView, so
     * callers must do so after changing data.
     */
    public void rebuildItems() {
        visibleItems.clear();
        if (!interactionItems.isEmpty()){
            visibleItems.add(interactionTitleItem);
            visibleItems.addAll(interactionItems);
        }
        if (showFunctionTitle) {
            visibleItems.add(functionTitleItem);
        }
        visibleItems.addAll(functionItems);
    }

    /**
     * Returns a copy, so callers cannot reorder the rows, though the items themselves are the same
     * objects.
     */
    public List<MoreSettingItem> getItems() {
        return new ArrayList<>(visibleItems);
    }

    /**
     * Unbinds the badge of each recorded type-2 holder and forgets them; holders created later are
     * recorded again.
     */
    public void releaseSongHolders() {

        for (DefinitionViewHolder holder : this.songViewHolders) {
            holder.releasePrivateChat();
        }
        this.songViewHolders.clear();
    }

    /**
     * Does not rebuild; call rebuildItems or a setter afterwards for the title to appear or
     * vanish.
     */
    public void setShowFunctionTitle(boolean showFunctionTitle) {
        this.showFunctionTitle = showFunctionTitle;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type doubles as the view type, so it must be one that onCreateViewHolder
        // knows.
        return visibleItems.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        MoreSettingItem item = visibleItems.get(position);

        // Types 0 and 1 share the title holder. Types outside 0 to 3 are created as function
        // holders in onCreateViewHolder but left unbound here.
        switch (viewType) {
            case 0:
            case 1:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.bind(item);
                break;
            case 2:
                DefinitionViewHolder songViewHolder = (DefinitionViewHolder) holder;
                songViewHolder.bind(item);
                break;
            case 3:
                FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
                functionViewHolder.bind(item, position);
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_dialog_more_setting_title, null));
            // Type 1 is the second-level title; only the layout differs from type 0.
            case 1:
                /*二级标题*/
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_dialog_more_setting_title_second, null));
            case 2:
                DefinitionViewHolder songViewHolder = new DefinitionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_dialog_more_setting, null));
                // Recorded so that releaseSongHolders can later unbind this holder's badge view.
                songViewHolders.add(songViewHolder);
                return songViewHolder;
            case 3:
                return new FunctionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_dialog_more_setting, null));
            default:
                return new FunctionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_dialog_more_setting, null));
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_live_more_setting_title);
        }

        public void bind(MoreSettingItem item) {
            String title = item.getName();
            titleView.setText(title);
        }
    }

    /**
     * Inner rather than static so it can store the adapter's shared chatHelper.
     */
    class DefinitionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;
        private final TextView definitionView;
        private final TextView rightTextView;
        private ImageView newMarkView;

        public DefinitionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_live_more_setting_function);
            iconView = itemView.findViewById(R.id.iv_live_more_setting_function);
            rightTextView = itemView.findViewById(R.id.tv_head_right_text);
            newMarkView = itemView.findViewById(R.id.iv_more_setting_new_mark);
            definitionView = itemView.findViewById(R.id.tv_live_more_setting_function_definition);

        }

        /**
         * Rows are matched to private chat by their displayed name against the localized string.
         * For any other row the badge is released first and the tag cleared afterwards, because
         * releasePrivateChat only unbinds while the tag is set; this matters when a recycled
         * holder used to show private chat.
         */
        private void bindPrivateChat(MoreSettingItem item) {
            if (!StringUtils.isEqual(ResourceUtil.getString(R.string.userhome_private_chat), item.getName())) {
                releasePrivateChat();
                rightTextView.setTag(null);
                rightTextView.setVisibility(View.GONE);
                return;
            }
            chatHelper = AppSession.getInstance();
            // The tag marks the view as bound, which releasePrivateChat checks before unbinding.
            rightTextView.setTag("live_bottom_more_private_chat");
            chatHelper.bindBadgeView(131072, rightTextView);
            checkPrivateChat();
        }

        /**
         * Chooses the ultra or high label from the definition manager's current setting each time
         * a row is bound.
         */
        private String getDefinitionText() {
            return ResourceUtil.getString(LiveDefinitionManager.getInstance().isUltra() ? R.string.live_definition_ultra : R.string.live_definition_high);
        }

        private void hideNewMark() {
            newMarkView.setVisibility(View.GONE);
        }

        /**
         * Matched by name, so renaming the definition string resource changes which row shows the
         * label.
         */
        private boolean isDefinitionItem(MoreSettingItem item){
            return item.getName().equals(ResourceUtil.getString(R.string.live_definition));
        }



        /**
         * Creates an empty NotRecvDynamic, lets the badge helper fill it through showBadge, then
         * emits it and completes.
         */
        private void emitChatConfig(Subscriber<? super NotRecvDynamic> subscriber) {
            NotRecvDynamic friends = new NotRecvDynamic();
            chatHelper.showBadge(friends, 131072);
            subscriber.onNext(friends);
            subscriber.onCompleted();
        }

        private static void runItemAction(MoreSettingItem item, View view) {
            item.getAction().run();
        }

        /**
         * Subscribes only when some user is logged in and the social service provider is
         * available.
         */
        private void checkPrivateChat() {
            if (VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).hasAnyUserLogin()) {
                ISocialServiceManager manager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISocialServiceManager.class);
                if (manager != null) {
                    subscribePrivateChat();
                }
            }
        }

        /**
         * Emission runs on the chat manager's scheduler and results arrive on the main thread; the
         * observer's callbacks are empty, so the only effect is the showBadge call in
         * emitChatConfig.
         */
        private void subscribePrivateChat() {
            Observable.<NotRecvDynamic>create(subscriber -> emitChatConfig(subscriber))
                    .subscribeOn(SocietyChatManager.getInstance().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NotRecvDynamic>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(NotRecvDynamic friends) {

                        }
                    });
        }

        /**
         * Needs both the shared helper and the tag, so holders that never bound a private-chat row
         * skip the unbind.
         */
        public void releasePrivateChat() {
            if (chatHelper != null && rightTextView.getTag() != null ) {
                chatHelper.unbindBadgeView(131072, rightTextView);
            }
        }

        /**
         * Every view is set on each bind because RecyclerView reuses holders: the new mark is
         * always hidden, and the definition label is hidden on every row but the definition one.
         */
        public void bind(MoreSettingItem item) {
            String name = item.getName();
            nameView.setText(name);
            nameView.setTextColor(ResourceUtil.getColor(item.getTextColor()));
            int icon = item.getIconRes();
            iconView.setImageResource(icon);

            // 设置点击事件监听器
            itemView.setOnClickListener(view -> runItemAction(item, view));

            // 设置新标志
            hideNewMark();

            //bind right textview
            bindPrivateChat(item);

            //bind definition textview
            if (isDefinitionItem(item)) {
                definitionView.setVisibility(View.VISIBLE);
                definitionView.setText(getDefinitionText());
            } else {
                definitionView.setVisibility(View.GONE);
            }
        }
    }


    class FunctionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;
        private ImageView newMarkView;
        private TextView rightTextView;

        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_live_more_setting_function);
            iconView = itemView.findViewById(R.id.iv_live_more_setting_function);
            newMarkView = itemView.findViewById(R.id.iv_more_setting_new_mark);
            rightTextView = itemView.findViewById(R.id.tv_head_right_text);
        }

        /**
         * The new mark is always hidden, and the right text shows only when the item has non-empty
         * text, so a reused holder never keeps stale text visible.
         */
        private void bindRightText(MoreSettingItem item, int position) {
            newMarkView.setVisibility(View.GONE);
            if (StringUtils.isEmpty(item.getRightText())) {
                rightTextView.setVisibility(View.GONE);
                return;
            }
            rightTextView.setText(item.getRightText());
            rightTextView.setVisibility(View.VISIBLE);
        }

        private static void runItemAction(MoreSettingItem item, View view) {
            item.getAction().run();
        }

        /**
         * Each bind replaces the click listener, so a reused holder runs the action of the item it
         * now shows.
         */
        public void bind(MoreSettingItem item, int position) {
            String name = item.getName();
            nameView.setText(name);
            int icon = item.getIconRes();
            iconView.setImageResource(icon);

            // 设置点击事件监听器
            itemView.setOnClickListener(view -> runItemAction(item, view));

            bindRightText(item,position);
        }
    }
}
