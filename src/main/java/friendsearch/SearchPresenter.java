/*
 * Shows the users that match the keyword from the launching intent, loading them a page at a time
 * into one shared list that the adapter draws and getUsers returns. onInit must run first: it
 * reads the extras, sets the title, attaches the adapter and connects the footer pull to a
 * follow-up search. refresh starts again at offset 0 and replaces the list, while a footer pull
 * appends the next page at the current list size. Each request ends by stopping the footer
 * spinner, whether it succeeds, fails or is skipped.
 */
package friendsearch;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.JsonFieldExtractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import extras.SearchExtras;
import logging.Logger;
import mj.PlayPermission;
import rx.android.schedulers.AndroidSchedulers;
import viewaction.ChorusView;

/**
 * The friend search results (SearchFriendActivity): the users found for the page's keyword
 * (SearchEsUser: user, words, relation, first row, rows; the page's search kind is sent as the
 * relation: a guess), a page at a time as the list is pulled up; a user's row opens the user's
 * space.
 */
public class SearchPresenter extends ChorusView {

    private static final Logger log = Logger.create(SearchPresenter.class);
    /**
     * The row count of every request and also the end-of-results test: a full page of 20 means
     * more may follow, and 19 or fewer means the end was reached.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The same instance backs the adapter and getUsers. A first-page response clears it; any other
     * response appends to it.
     */
    private final List<SpaceUser> users = new ArrayList<>();
    private String accountId;
    private String keyword;
    private int searchType;
    private PullToRefreshForListView listView;
    private UserAdapter adapter;
    /**
     * Checked only for follow-up pages, so refresh still runs after the end was reached and
     * recomputes this value from its own response.
     */
    private boolean hasMore = true;

    public SearchPresenter(BaseFragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getViewId() {
        return R.id.search_view;
    }

    @Override
    public void onInit() {
        // With no extras, accountId and keyword stay null and searchType stays 0. The title is
        // then empty and every search returns at the guard.
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            accountId = extras.getString(SearchExtras.Keys.ACCOUNT_ID);
            keyword = extras.getString(SearchExtras.Keys.KEYWORD);
            searchType = extras.getInt(SearchExtras.Keys.TYPE);
        }
        activity.setActivityTitle(keyword == null ? "" : keyword);
        listView = activity.findViewById(R.id.ptrf_search_friend_list);
        adapter = new UserAdapter();
        ListView list = listView.getRefreshableView();
        list.setAdapter(adapter);
        // Pulling down does nothing; only pulling up at the footer loads more.
        listView.setCanNotHeaderRefresh(true);
        listView.setOnFooterRefreshListener(view -> search(false));
    }

    /** Searches again from the first page. */
    public void refresh() {
        search(true);
    }

    public String getKeyword() {
        return keyword;
    }

    public List<SpaceUser> getUsers() {
        return users;
    }

    /**
     * first is true for a fresh search from row 0 that replaces the list, and false for the next
     * page appended after the rows already held.
     */
    private void search(boolean first) {
        // Every early exit still calls onFooterRefreshComplete, so the footer never stays in its
        // loading state.
        if (keyword == null || keyword.isEmpty() || (!first && !hasMore) || !PlayPermission.check(true)) {
            listView.onFooterRefreshComplete();
            return;
        }
        // After 40 users have been loaded, a follow-up request asks for 20 rows starting at row
        // 40.
        int begin = first ? 0 : users.size();
        DataSourceHttpApi api = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The arguments go in this order: account id (empty when null), keyword, search type,
        // first row and row count.
        api.SearchEsUser(new ArrayList<>(Arrays.asList(accountId == null ? "" : accountId, keyword, searchType, begin, PAGE_SIZE)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    List<SpaceUser> found = JsonFieldExtractor.getSpaceUsers(json);
                    if (first) {
                        // The list is cleared only when the new first page arrives, so a failed
                        // refresh leaves the old rows on screen.
                        users.clear();
                    }
                    users.addAll(found);
                    // 20 users found sets this to true; 7 found sets it to false, and later footer
                    // pulls stop at the guard.
                    hasMore = found.size() >= PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                    listView.onFooterRefreshComplete();
                }, error -> {
                    // On failure the list and hasMore are left as they were, so a later pull asks
                    // for the same offset again.
                    log.error(error, "search friend");
                    listView.onFooterRefreshComplete();
                });
    }

    @Override
    public void release() {
    }

    @Override
    public void onAction(int code) {
    }

    @Override
    public void onMessage(Message message) {
    }

    private class UserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public SpaceUser getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as it is, and all three fields are overwritten below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.item_space_user_p10, parent, false);
            SpaceUser user = users.get(position);
            ((BaseSimpleDrawee) view.findViewById(R.id.bsd_space_user_photo)).setImageURI(user.getPhoto1());
            ((TextView) view.findViewById(R.id.tv_space_user_name)).setText(user.getNickName());
            ((TextView) view.findViewById(R.id.tv_space_user_description)).setText(user.getDescription());
            // The listener is set again on every bind, so a recycled row opens the user now shown
            // at its position.
            view.setOnClickListener(v -> PersonalSpaceActivity.startDynamic(activity, user.getUserID(), null));
            return view;
        }
    }
}
