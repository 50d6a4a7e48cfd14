/*
 * Opens through startSelectWithList, which parks the callback and a copy of the already-picked
 * users in static fields. onCreate takes both over and clears them, or after a configuration
 * change uses the pair kept by onRetainCustomNonConfigurationInstance instead. The picked users
 * start the list, and loadUsers then appends the followed users fetched over HTTP, skipping any ID
 * already listed. The selected list alone decides the ticks: a tap toggles a user in it and
 * redraws, and confirm passes on a copy of it.
 */
package com.vv51.mvbox.selectcontracts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Picks the members of a contact group: the users the signed-in user follows, and the members
 * already picked, each ticked while picked; the head bar's confirm hands the picked users to the
 * caller's callback and closes the page.
 */
public class SelectContractsActivity extends BaseFragmentActivity {

    /**
     * Only the first page is requested, so at most this many followed users are added.
     */
    private static final int PAGE_SIZE = 200;

    public interface ContractSelectedCallback {
        void onSelected(List<SpaceUser> selectedList);
    }

    /**
     * The Intent carries no extras, so the callback and selection reach the next onCreate through
     * these, which it then empties.
     */
    private static ContractSelectedCallback pendingCallback;
    private static List<SpaceUser> pendingSelection;

    private ContractSelectedCallback callback;
    private final List<SpaceUser> users = new ArrayList<>();
    private final List<SpaceUser> selected = new ArrayList<>();
    private ArrayAdapter<SpaceUser> adapter;

    public static void startSelectWithList(Activity activity, ContractSelectedCallback callback, List<SpaceUser> selectedList) {
        pendingCallback = callback;
        // Copied so later changes to the caller's list do not reach this page.
        pendingSelection = new ArrayList<>(selectedList);
        activity.startActivity(new Intent(activity, SelectContractsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contracts);
        callback = pendingCallback;
        pendingCallback = null;
        // After a configuration change the retained pair replaces both the callback and the
        // selection, because the first onCreate already cleared the static hand-off.
        Object retained = getLastCustomNonConfigurationInstance();
        if (retained instanceof Object[] && ((Object[]) retained).length == 2) {
            callback = (ContractSelectedCallback) ((Object[]) retained)[0];
            pendingSelection = (List<SpaceUser>) ((Object[]) retained)[1];
        }
        if (pendingSelection != null) {
            selected.addAll(pendingSelection);
            // Picked users are listed first, so a picked user who is not followed still shows and
            // can be unticked.
            users.addAll(pendingSelection);
            pendingSelection = null;
        }
        setActivityTitle(R.string.tv_linkman_group_manage_title);
        setBackButtonEnable(true);
        TextView confirm = findViewById(R.id.tv_head_right);
        confirm.setVisibility(View.VISIBLE);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSelected(new ArrayList<>(selected));
            }
            finish();
        });

        ListView listView = findViewById(R.id.lv_select_contracts);
        // The list keeps no check state of its own; getView ticks each row from selected.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        adapter = new ArrayAdapter<SpaceUser>(this, android.R.layout.simple_list_item_multiple_choice, users) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getNickName());
                // Matched by user ID, so a fetched user and a picked one with the same ID count as
                // the same.
                view.setChecked(indexOf(selected, getItem(position)) >= 0);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A picked user is removed, any other is added, then all rows are redrawn.
            SpaceUser user = users.get(position);
            int index = indexOf(selected, user);
            if (index >= 0) {
                selected.remove(index);
            } else {
                selected.add(user);
            }
            adapter.notifyDataSetChanged();
        });
        loadUsers();
    }

    /** The followed users, after the picked ones (each user once). */
    private void loadUsers() {
        DataSourceHttpApi httpApi = getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        LoginManager loginManager = getServiceProvider(LoginManager.class);
        // Without a signed-in account or an HTTP source, or with an ID that is not a number,
        // nothing loads and only the picked users stay listed.
        String userId = loginManager == null ? null : loginManager.getStringLoginAccountID();
        if (httpApi == null || userId == null) {
            return;
        }
        long accountId;
        try {
            accountId = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return;
        }
        httpApi.getAttentionListRsp(userId, accountId, 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null) {
                        for (SpaceUser user : list) {
                            // Users already listed, including the picked ones added in onCreate,
                            // are skipped so each ID shows once.
                            if (indexOf(users, user) < 0) {
                                users.add(user);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, error -> {
                });
    }

    private static int indexOf(List<SpaceUser> list, SpaceUser user) {
        for (int i = 0; i < list.size(); i++) {
            // An entry with a null user ID never matches.
            String id = list.get(i).getUserID();
            if (id != null && id.equals(user.getUserID())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Copied so the retained list does not change with this instance's list.
        return new Object[]{callback, new ArrayList<>(selected)};
    }

    @Override
    public String pageName() {
        return "selectcontracts";
    }
}
