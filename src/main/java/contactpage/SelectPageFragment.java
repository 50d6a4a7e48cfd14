/*
 * Builds a multiple-choice list of users for one picker page, fills it from the HTTP data source
 * on the main thread, and keeps its ticks in step with the picker's shared selection list. A tap
 * removes every entry for that user, or adds one when none matched and the picker is not full. It
 * then tells the picker and ticks the rows again. refreshData may be called from outside, for
 * instance after another page changed the selection, and does nothing until the view exists.
 */
package contactpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import contactdata.SelectedEntry;
import contactselect.AnonymousRelationshipTable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One page of the contact picker: the users of one list, ticked when picked; a tap picks or drops
 * a user through the picker (up to its limit). pageType: 1 friends, 2 the group's members,
 * 3 fans, 4 following, 6 recent chats.
 */
public class SelectPageFragment extends Fragment {

    /**
     * Only the first page of each list is requested, at most this many users.
     */
    private static final int PAGE_SIZE = 100;

    private int pageType;
    private AnonymousRelationshipTable host;
    private final List<SpaceUser> users = new ArrayList<>();
    private ListView listView;
    private ArrayAdapter<SpaceUser> adapter;
    private Subscription subscription;

    /**
     * The page type travels in the arguments bundle and is read back in onCreateView; the host is
     * set straight on the field.
     */
    public static SelectPageFragment newInstance(int pageType, AnonymousRelationshipTable host) {
        SelectPageFragment fragment = new SelectPageFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        fragment.host = host;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments the page type is 0, which requestUsers maps to no request, so the list
        // stays empty.
        pageType = getArguments() != null ? getArguments().getInt("pageType") : 0;
        listView = new ListView(inflater.getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The adapter wraps the users field itself, so new data reaches the rows by clearing and
        // refilling that list and then calling notifyDataSetChanged; each row shows the nickname.
        adapter = new ArrayAdapter<SpaceUser>(inflater.getContext(), android.R.layout.simple_list_item_multiple_choice, users) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getNickName());
                return view;
            }
        };
        listView.setAdapter(adapter);
        // A tap goes to the picker's selection, and refreshData then overwrites the ListView's own
        // check state.
        listView.setOnItemClickListener((parent, view, position, id) -> onUserClick(users.get(position)));
        loadUsers();
        return listView;
    }

    private void loadUsers() {
        Observable<List<SpaceUser>> request = requestUsers();
        if (request == null) {
            return;
        }
        // Results arrive on the main thread, so users is only changed there; a null list empties
        // the page.
        subscription = request.observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            users.clear();
            if (list != null) {
                users.addAll(list);
            }
            refreshData();
        }, error -> {
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing keeps a late answer from touching the list after its view is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Friends and following come from the following list, fans from the fans list. The group's
     * members and the recent chats have no list request in the program: those pages stay empty.
     */
    private Observable<List<SpaceUser>> requestUsers() {
        VVApplication app = VVApplication.getApplicationLike();
        DataSourceHttpApi httpApi = app.getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        LoginManager loginManager = app.getServiceFactory().getServiceProvider(LoginManager.class);
        String userId = loginManager == null ? null : loginManager.getStringLoginAccountID();
        // With no data source or no logged-in account, null makes loadUsers skip the request.
        if (httpApi == null || userId == null) {
            return null;
        }
        long accountId;
        // The list requests need the account id as a long; an id that does not parse, such as
        // "abc", also gives no request.
        try {
            accountId = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return null;
        }
        switch (pageType) {
            case 1:
            case 4:
                return httpApi.getAttentionListRsp(userId, accountId, 1, PAGE_SIZE);
            case 3:
                // The fans request passes an empty string where the following request passes the
                // user id; both ask for page 1.
                return httpApi.getFansListRsp("", accountId, 1, PAGE_SIZE);
            default:
                return null;
        }
    }

    private void onUserClick(SpaceUser user) {
        // The picker's list is edited in place, so every page sees the same selection.
        List<SelectedEntry> selected = host.getSelectedEntries();
        boolean removed = false;
        // Every entry with this user's id is removed, not just the first, so one tap drops the
        // user even if they were listed twice.
        for (Iterator<SelectedEntry> it = selected.iterator(); it.hasNext(); ) {
            if (it.next().isUser(user)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            // At the limit the tap changes nothing, but the rows are ticked again so the
            // ListView's own toggle of the tapped row is undone.
            if (host.isSelectionFull()) {
                refreshData();
                return;
            }
            selected.add(new SelectedEntry(user));
        }
        host.onSelectionChanged();
        refreshData();
    }

    /** Shows the list again with the picker's current picks ticked. */
    public void refreshData() {
        // This does nothing before the view exists or without a host.
        if (listView == null || host == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        List<SelectedEntry> selected = host.getSelectedEntries();
        // A row is ticked when any picked entry is that user: with three users and a selection
        // holding the second, the rows are set false, true, false.
        for (int i = 0; i < users.size(); i++) {
            boolean checked = false;
            for (SelectedEntry entry : selected) {
                checked |= entry.isUser(users.get(i));
            }
            listView.setItemChecked(i, checked);
        }
    }
}
