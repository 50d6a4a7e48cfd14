/*
 * Keeps one row list for the adapter, made of the conversations followed by the last contacts
 * result. onResume rebuilds the rows and starts a contacts query, keeping its key so that onPause
 * can cancel it. The query callback replaces the contacts and rebuilds the rows again.
 */
package q80;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.society.linkman.ILinkmanManager;
import com.vv51.mvbox.society.linkman.PYGroupData;

import java.util.ArrayList;
import java.util.List;

/**
 * The social tab's page shown when no search runs: the conversations the social service holds
 * (read from the local database), then the contacts LinkmanManager loads (the stored list, then the
 * server's), grouped by the first letter of their pinyin. A conversation opens its chat.
 */
public class DefaultFragment extends Fragment {

    /**
     * The adapter is built over this very list, so showRows refills it in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Holds the last contacts result so that each rebuild of the rows, which rereads the
     * conversations, keeps showing the contacts.
     */
    private final List<Object> contacts = new ArrayList<>();
    private ArrayAdapter<Object> adapter;
    /**
     * Stays -1 until the first onResume; getKey reports it as text, for example "-1" before any
     * query starts.
     */
    private int queryKey = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<Object>(inflater.getContext(), android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(rowText(getItem(position)));
                return row;
            }
        };
        list.setAdapter(adapter);
        // Only conversation rows act on a click; contact rows and any other rows do nothing.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object row = rows.get(position);
            if (row instanceof SocialChatOtherUserInfo) {
                SocietyChatActivity.show(requireActivity(), (SocialChatOtherUserInfo) row);
            }
        });
        return list;
    }

    private static String rowText(Object row) {
        if (row instanceof SocialChatOtherUserInfo) {
            SocialChatOtherUserInfo info = (SocialChatOtherUserInfo) row;
            return info.getShowName() + ": " + info.getLastContent();
        }
        if (row instanceof SpaceUser) {
            return ((SpaceUser) row).getNickName();
        }
        return String.valueOf(row);
    }

    @Override
    public void onResume() {
        super.onResume();
        showRows();
        // Rows are shown before the query starts, so conversations and earlier contacts appear at
        // once; the query's result later replaces the contacts.
        queryKey = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ILinkmanManager.class)
                .queryPYGroupData(contactsQuery);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels using the key from the latest onResume.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ILinkmanManager.class).cancleQuery(queryKey);
    }

    private void showRows() {
        rows.clear();
        List<SocialChatOtherUserInfo> conversations = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ISocialServiceManager.class).getSocialChatOtherUserInfos();
        if (conversations != null) {
            rows.addAll(conversations);
        }
        rows.addAll(contacts);
        // The adapter is null before onCreateView, for example if clearSearch runs first; the rows
        // are still rebuilt.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Drops what a search left on the page: the lists are read again. */
    public void clearSearch() {
        showRows();
    }

    private final ILinkmanManager.QueryCallback<PYGroupData> contactsQuery = new ILinkmanManager.QueryCallback<PYGroupData>() {
        @Override
        public String getKey() {
            return String.valueOf(queryKey);
        }

        @Override
        public boolean isCancelled() {
            // Once the fragment leaves the resumed state, the query counts as cancelled.
            return !isResumed();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResult(PYGroupData data, ILinkmanManager.ReturnSourch source, String updateTime) {
            // Clearing first makes each result replace the contacts rather than add to them, so
            // the stored list followed by the server's list shows no duplicates; null data leaves
            // no contacts.
            contacts.clear();
            if (data != null && data.getPinyinList() != null) {
                contacts.addAll(data.getPinyinList());
            }
            showRows();
        }

        @Override
        public void onError() {
        }

        @Override
        public boolean isValid() {
            return isAdded();
        }

        @Override
        public void onNoChange() {
        }

        @Override
        public String getUpdateTime() {
            return null;
        }
    };
}
