/*
 * Backs the search list with a flat list of SocialSearchItem rows, where each row's type picks
 * both the holder and the layout: 1 contact, 2 group, 3 and 4 section titles, 5 and 6 "more" rows.
 * The activity fills the list with addLinkManResults, which puts its section at the front, and
 * addGroupResults, which appends. Callers must call notifyDataSetChanged themselves after adding
 * or clearing. The keyword set by the activity is copied into every item as it is bound. Holders
 * load avatars with Fresco and color name characters from a JSON index list. On click, holders
 * open a profile, a group chat or another search screen in "more" mode.
 */
package com.vv51.mvbox.society.socialsearch;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.http.LinkManSearchRsp;
import com.vv51.mvbox.repository.entities.http.MyGroupSearchRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.R;

public class SocialSearchAdapter extends RecyclerView.Adapter {
    /**
     * Because link-man rows are prepended and group rows appended, the contact section stays above
     * the group section whichever reply comes first.
     */
    private List<SocialSearchItem> items = new ArrayList<>();
    private Context context;
    private String keyword;

    public SocialSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * highlighted is a JSON array of character positions in allText, and each position gets a
     * one-character colored span; "[0,2]" on "abcd" colors a and c. Positions must lie inside
     * allText. If parsing yields null or an empty array, the plain text is shown.
     */
    public static void bindHighlightedText(String highlighted, String allText, TextView textView) {
        JSONArray searchKeyIndexList = JSON.parseArray(highlighted);
        if (searchKeyIndexList == null || searchKeyIndexList.size() == 0) {
            textView.setText(allText);
            return;
        }
        SpannableString span = new SpannableString(allText);
        for (int i = 0, andSize = searchKeyIndexList.size(); i < andSize; i++) {
            int index = searchKeyIndexList.getInteger(i);
            span.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ffe65048)),
                    index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    public void addLinkManResults(List<LinkManSearchRsp.LinkManSearchResult> linkManSearchResults,
                                  boolean disableMore) {
        // Rows are collected into a separate list so the title and its rows can be inserted
        // together at index 0, ahead of any rows already present.
        List<SocialSearchItem> newItems = new ArrayList<>();
        newItems.add(SocialSearchItem.linkManTitle());
        // Capping applies only when the flag is true and there are more than 3 results. For
        // example, with 5 results the list gets the title, 3 rows, a "more" row, and then the loop
        // stops. With the flag false, every result is listed.
        boolean showMore = disableMore && linkManSearchResults.size() > 3;
        int i = 0;
        for (LinkManSearchRsp.LinkManSearchResult result : linkManSearchResults) {
            SocialSearchItem item = SocialSearchItem.ofLinkMan(result);
            newItems.add(item);
            i++;
            if (shouldShowMore(showMore, i)) {
                newItems.add(SocialSearchItem.moreLinkMan());
                break;
            }
        }
        items.addAll(0, newItems);
    }

    /**
     * i is the number of result rows already added, so the cap takes effect right after the third
     * row.
     */
    public boolean shouldShowMore(boolean showMore, int i) {
        return showMore && i >= 3;
    }

    public void addGroupResults(List<MyGroupSearchRsp.MyGroupSearchResult> results, boolean disableMore) {
        // Appended at the end; an empty result list still adds this title row.
        items.add(SocialSearchItem.groupTitle());
        int i = 0;
        boolean showMore = disableMore && results.size() > 3;
        for (MyGroupSearchRsp.MyGroupSearchResult result : results) {
            SocialSearchItem item = SocialSearchItem.ofGroup(result);
            items.add(item);
            i++;
            if (shouldShowMore(showMore, i)) {
                items.add(SocialSearchItem.moreGroup());
                break;
            }
        }
    }

    /**
     * Linear scan for the first group title row; returns -1 when there is no group section.
     */
    public int indexOfGroupTitle() {
        for (int i = 0, size = items.size(); i < size; i++) {
            // 4: group chat title
            if (items.get(i).getType() == 4) {
                return i;
            }
        }
        return -1;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type becomes the view type, so it decides which holder onCreateViewHolder
        // builds.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        SocialSearchItem item = items.get(position);
        // Items receive the current keyword only when bound, so a keyword change reaches rows as
        // they are rebound.
        item.setKeyword(keyword);
        switch (type) {
            case 1:
                // Each cast relies on onCreateViewHolder having built the matching holder for this
                // type; types 3 and 4 share TitleHolder.
                LinkManItemHolder linkManItemHolder = (LinkManItemHolder) holder;
                linkManItemHolder.bind(item);
                break;
            case 2:
                GroupItemHolder groupItemHolder = (GroupItemHolder) holder;
                groupItemHolder.bind(item);
                break;
            case 3:
            case 4:
                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.bind(item);
                break;
            case 5:
                MoreLinkManHolder moreLinkManHolder = (MoreLinkManHolder) holder;
                moreLinkManHolder.bind(item);
                break;
            case 6:
                MoreGroupChatHolder moreGroupChatHolder = (MoreGroupChatHolder) holder;
                moreGroupChatHolder.bind(item);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        switch (viewType) {
            case 1: {
                // Inflated without a parent, so explicit RecyclerView layout params are set to
                // make the row fill the width; title rows are returned without them.
                View view = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_adapter_social_search, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new LinkManItemHolder(context, view);
            }
            case 2: {
                View view = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_adapter_social_search, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new GroupItemHolder(context, view);
            }
            case 4:
            case 3: {
                View view = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_adapter_social_search_title, null);
                return new TitleHolder(view);
            }
            case 5: {
                View view = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_adapter_social_search_more, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new MoreLinkManHolder(context, view);
            }
            case 6: {
                View view = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_adapter_social_search_more, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new MoreGroupChatHolder(context, view);
            }
            default:
                // An unknown type yields no holder.
                return null;
        }
    }

    /**
     * 联系人
     */
    static class LinkManItemHolder extends RecyclerView.ViewHolder {
        Context context;
        BaseSimpleDrawee avatar;
        TextView nameView;

        public LinkManItemHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            avatar = itemView.findViewById(R.id.bsd_social_search_item_head);
            nameView = itemView.findViewById(R.id.tv_social_search_item_name);
        }

        private void openPersonalSpace(LinkManSearchRsp.LinkManSearchResult result, View v) {
            PersonalSpaceActivity.startDynamic(context, Long.toString(result.getUserId()), null);
        }

        public void bind(SocialSearchItem item) {
            LinkManSearchRsp.LinkManSearchResult result = item.getLinkManResult();
            // Loads the photo, colors the highlighted nickname characters and opens the user's
            // personal space on tap, passing the user id as a string.
            FrescoImageLoader.loadImage(avatar, result.getPhoto());
            bindHighlightedText(result.getNickNameHighlight(),
                    result.getNickname(), nameView);
            itemView.setOnClickListener(v -> openPersonalSpace(result, v));
        }
    }

    /**
     * 群聊
     */
    static class GroupItemHolder extends RecyclerView.ViewHolder {
        Context context;
        BaseSimpleDrawee avatar;
        TextView nameView;

        public GroupItemHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            avatar = itemView.findViewById(R.id.bsd_social_search_item_head);
            nameView = itemView.findViewById(R.id.tv_social_search_item_name);
        }

        private void openGroupChat(MyGroupSearchRsp.MyGroupSearchResult result, View v) {
            // The context must be a BaseFragmentActivity; the activity passes itself when it
            // creates the adapter.
            GroupChatActivity.startGroupChat((BaseFragmentActivity) context,
                    result.getGroupId());
        }

        public void bind(SocialSearchItem item) {
            MyGroupSearchRsp.MyGroupSearchResult result = item.getGroupResult();
            // The group name is highlighted with the indices from getNickNameHighlight.
            FrescoImageLoader.loadImage(avatar, result.getGroupHeadPhoto());
            bindHighlightedText(result.getNickNameHighlight(), result.getName(), nameView);
            // The listener captures this bind's result, so a recycled holder opens the group it
            // currently shows.
            itemView.setOnClickListener(v -> openGroupChat(result, v));
        }
    }

    /**
     * "联系人"、"群聊"
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_social_search_item_title);
        }

        public void bind(SocialSearchItem item) {
            // The title text follows the item's type: 3 shows the contact heading, 4 the group
            // chat heading.
            int t = item.getType();
            if (t == 3) {
                titleView.setText(ResourceUtil.getString(R.string.contact));
            } else if (t == 4) {
                titleView.setText(ResourceUtil.getString(R.string.group_chat));
            }
        }
    }

    /**
     * 更多联系人
     */
    static class MoreLinkManHolder extends RecyclerView.ViewHolder {
        private Context context;

        public MoreLinkManHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            // The label is the same on every bind, so it is set once when the holder is created.
            TextView more = itemView.findViewById(R.id.tv_social_search_more);
            more.setText(ResourceUtil.getString(R.string.fragment_social_search_more_link_man));
        }

        private void openMoreLinkMen(SocialSearchItem item, View v) {
            // Opens a new search screen in link-man mode with the item's text as its keyword;
            // context must be an Activity.
            SocialSearchActivity.startLinkManSearch(((Activity) context), item.getText());
        }

        public void bind(SocialSearchItem item) {
            // Binding only rewires the click to the current item.
            itemView.setOnClickListener(v -> openMoreLinkMen(item, v));
        }
    }

    /**
     * 更多群聊
     */
    static class MoreGroupChatHolder extends RecyclerView.ViewHolder {
        private Context context;

        public MoreGroupChatHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            TextView more = itemView.findViewById(R.id.tv_social_search_more);
            more.setText(ResourceUtil.getString(R.string.fragment_social_search_more_group_chat));
        }

        private void openMoreGroups(SocialSearchItem item, View v) {
            // Opens a new search screen in group mode with the item's text as its keyword; context
            // must be an Activity.
            SocialSearchActivity.startGroupSearch(((Activity) context), item.getText());
        }

        public void bind(SocialSearchItem item) {
            itemView.setOnClickListener(v -> openMoreGroups(item, v));
        }
    }
}
