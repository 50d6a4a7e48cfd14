/*
 * Builds a full-screen dialog in code, with a one-line search field above a topic list, and runs a
 * topic search when the keyboard's search action or Enter is pressed. The search type and topic
 * parameter are written to the arguments by newInstance and read back in onCreateDialog, so the
 * fragment has to be made through newInstance. Each search asks the HTTP data source for page 1
 * with up to 20 topics. On the main thread, the result replaces the rows of the TopicRows adapter.
 */
package search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.TopicSearchRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;
import com.vv51.mvbox.topic.choosetopic.TopicFullListActivity;
import com.vv51.mvbox.topic.choosetopic.TopicParamBean;

import rx.android.schedulers.AndroidSchedulers;
import topiclist.TopicRows;

/**
 * The topic list screen's search: a word searched (getTopicSearchResult of the screen's search
 * type, 1 listing topics, 2 choosing one; the first 20) lists the topics found, which are tapped as
 * the screen's rows.
 */
public class TopicSearchFragment extends DialogFragment {

    /**
     * Only page 1 is ever requested, so this caps how many topics one search asks for.
     */
    private static final int PAGE_SIZE = 20;

    private int searchType;
    private TopicParamBean param;
    private TopicRows rows;

    public static TopicSearchFragment newInstance(int searchType, TopicParamBean param) {
        TopicSearchFragment fragment = new TopicSearchFragment();
        Bundle args = new Bundle();
        args.putInt("search_type", searchType);
        args.putParcelable("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without the arguments that
        // newInstance writes.
        Bundle args = requireArguments();
        searchType = args.getInt("search_type");
        param = args.getParcelable("param");
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Material_Light_NoActionBar);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(requireContext());
        input.setId(R.id.et_topic_search);
        input.setHint(R.string.search);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Enter on a hardware keyboard delivers both a down and an up event, so only the down
        // event, or a null event from the soft keyboard's action, starts a search; this gives one
        // search per press. Returning true for both keeps the field from handling the key itself.
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search(v.getText().toString().trim());
                }
                return true;
            }
            return false;
        });
        RecyclerView list = new RecyclerView(requireContext());
        list.setId(R.id.rv_topic_search);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The search callback writes to rows, so search relies on this dialog having been created
        // first.
        rows = new TopicRows(param);
        list.setAdapter(rows);
        content.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the list take all the height left under the input.
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(content);
        return dialog;
    }

    /** Lists the topics found for the word (nothing for an empty word). */
    public void search(String keyword) {
        // The editor listener trims the text first, so whitespace-only input arrives here as empty
        // and is ignored.
        if (keyword.isEmpty()) {
            return;
        }
        // The keyword is reported only when the host is a TopicFullListActivity; other hosts still
        // get the search.
        if (getActivity() instanceof TopicFullListActivity) {
            ((TopicFullListActivity) getActivity()).reportSearchKeyword(keyword);
        }
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // Passes the type from newInstance, the keyword, page 1, PAGE_SIZE and an empty string as
        // the last argument.
        api.getTopicSearchResult(searchType, keyword, 1, PAGE_SIZE, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<TopicSearchRsp>() {
                    @Override
                    public void call(TopicSearchRsp rsp) {
                        // Each response replaces the shown topics rather than adding to them.
                        rows.setTopics(rsp.getResult());
                    }
                });
    }
}
