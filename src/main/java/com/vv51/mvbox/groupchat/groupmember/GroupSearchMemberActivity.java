/*
 * Searches a group's members by the typed keyword. A text watcher trims the input, toggles the
 * clear button, and either empties the list or passes the keyword to SearchMemberPresenterImpl.
 * Results return through showSearchResult into an ItemAdapter, and tapping a row opens that
 * member's personal space. Cache and update callbacks are handed to SearchMemberViewHelper. As
 * elsewhere in this package, the presenter reaches presenter only through setPresenter, called
 * from its constructor, so it must exist before start() runs.
 */
package com.vv51.mvbox.groupchat.groupmember;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;

import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.my.newspace.PersonalSpacePageNum;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.util.recycleradapter.ItemAdapter;

import viewholder.ItemViewHolder;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import groupmembers.SearchMemberPresenter;
import groupmembers.SearchMemberPresenterImpl;
import groupmembers.SearchMemberView;
import groupmembers.SearchMemberViewHelper;

public class GroupSearchMemberActivity extends BaseGroupActivity implements SearchMemberView {
    private final Logger logger = Logger.create(getClass());
    private View contentView;
    private TextView noResultView;
    private ItemAdapter<ChatGroupMemberInfo> adapter;
    private EditText searchEditText;
    private SearchMemberPresenter presenter;
    private ImageView clearButton;
    /**
     * Last trimmed text from the search box; empty after a clear.
     */
    private String keyword;
    private long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        contentView = View.inflate(this, R.layout.activity_group_search_member, null);
        setContentView(contentView);
        initView();
        initRecyclerView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getLong("groupId");
        }
        // Not stored here; presenter.start() on the next line depends on this constructor having
        // called setPresenter.
        new SearchMemberPresenterImpl(this, this, groupId);
        presenter.start();
    }

    private void initView() {
        noResultView = (TextView) findViewById(R.id.group_search_no_result);
        clearButton = (ImageView) findViewById(R.id.search_clear_iv);
        searchEditText = (EditText) findViewById(R.id.search_et);
        clearButton.setOnClickListener(this::onClearClick);
        searchEditText.addTextChangedListener(textWatcher);
    }

    private void initRecyclerView() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.group_chat_member_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter<ChatGroupMemberInfo>(this, R.layout.item_group_search, new ArrayList<>()) {

            @Override
            protected void convert(ItemViewHolder viewHolder, ChatGroupMemberInfo groupMemberInfo, final int position, ImageCallback imageCallback) {
                viewHolder.setVisible(R.id.group_chat_member_authenticated_sign, false);
                viewHolder.setImage(R.id.iv_selectable_contract_headicon, groupMemberInfo.getPhoto1(), imageCallback);
                try {
                    // The nickname line appears only for members with a custom name and is
                    // prefixed with the remarks-nickname string; the main name line always shows
                    // GroupMemberListRsp.getShowName.
                    boolean hasCustomName = BaseGroupActivity.hasCustomName(groupMemberInfo);
                    viewHolder.setVisible(R.id.tv_member_nick_name, hasCustomName);
                    String memberShowName = GroupMemberListRsp.getShowName(groupMemberInfo);
                    if (hasCustomName) {
                        viewHolder.setText(R.id.tv_member_nick_name, GroupSearchMemberActivity.this.getString(R.string.group_remarks_nickname) + groupMemberInfo.getNickname());
                    }
                    viewHolder.setText(R.id.tv_selectable_contract_name, memberShowName);
                    // Host and manager get distinct icons; the icon view is hidden for
                    // ROLE_NORMAL.
                    if (groupMemberInfo.getRole() == GroupMemberRsp.ROLE_HOST)
                        viewHolder.setImageResource(R.id.group_chat_member_host, R.drawable.ui_message_icon_groupowner_nor);
                    else if (groupMemberInfo.getRole() == GroupMemberRsp.ROLE_MANAGER)
                        viewHolder.setImageResource(R.id.group_chat_member_host, R.drawable.ui_message_icon_manage_nor);

                    boolean roleIsUser = GroupMemberRsp.ROLE_NORMAL == groupMemberInfo.getRole();
                    viewHolder.setVisible(R.id.group_chat_member_host, !roleIsUser);

                    if (groupMemberInfo.getAuthType() > 0) {
                        viewHolder.setVisible(R.id.group_chat_member_authenticated_sign, true);
                        ImageView view = (ImageView) viewHolder.getView(R.id.group_chat_member_authenticated_sign);
                        AuthBadgeHelper.showAuthIcon(GroupSearchMemberActivity.this, view, groupMemberInfo.getAuthType());
                    }
                } catch (Exception e) {
                    logger.error(Logger.toStackString(e));
                }
            }
        };
        rv.setAdapter(adapter);
        RecyclerBinder.with(rv).bindAdapter(adapter);
        adapter.setOnItemClickListener((View view, RecyclerView.ViewHolder viewHolder, int position) -> onItemClick(view, viewHolder, position));
    }

    private void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The position indexes the adapter's current results, so it is valid only for the list
        // shown when the tap occurred.
        ChatGroupMemberInfo memberInfo = adapter.getItem(position);
        PersonalSpaceActivity.start(this, memberInfo.getUserId(), PersonalSpacePageNum.DYNAMIC, null);
    }

    private void onClearClick(View view) {
        // Setting the text also fires afterTextChanged, which hides the clear button and clears
        // the adapter. The next two lines repeat the reset directly.
        searchEditText.setText("");
        keyword = "";
        adapter.clear();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Surrounding spaces are dropped. For example, "  ab " searches "ab", while "   "
            // counts as empty and clears the results instead of searching.
            keyword = searchEditText.getText().toString().trim();
            if (keyword == null || TextUtils.isEmpty(keyword)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            if (keyword == null || TextUtils.isEmpty(keyword)) {
                adapter.clear();
            } else {
                presenter.search(keyword);
            }
        }
    };

    @Override
    public void setPresenter(SearchMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSearchResult(List<ChatGroupMemberInfo> result) {
        try {
            adapter.clear();
            if (result != null && result.size() > 0) {
                adapter.addAll(result);
            }

            if (adapter.getItemCount() < 1) {
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            logger.error(Logger.toStackString(e));
        }
    }

    @Override
    public void onCacheMembersLoaded(List searchRst, int start, int total) {
        SearchMemberViewHelper.onCacheMembersLoaded(this, searchRst, start, total);
    }

    @Override
    public void onMembersUpdated(boolean success, List searchRst, boolean goNext, int total) {
        SearchMemberViewHelper.onMembersUpdated(this, success, searchRst, goNext, total);
    }

    public void cancelSearch(View view) {
        finish();
    }

    @Override
    public void onSearchMore(List<ChatGroupMemberInfo> searchResultBeans) {
        if (presenter != null) {
            presenter.searchMore(searchResultBeans);
        }
    }

    @Override
    public String pageName() {
        return "groupmembersearch";
    }
}
