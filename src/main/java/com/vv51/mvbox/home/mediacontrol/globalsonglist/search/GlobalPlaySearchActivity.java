/*
 * Runs the search screen opened from the global player. The screen switches between three panels:
 * default content with history, a live suggestion list, and a results fragment. Each text change
 * runs updateViewState, which either shows the default panel or clears the suggestions and asks
 * the presenter for new ones. Those arrive later in onSearchResult. A full search, started by
 * Enter, the search button, a history entry or a song suggestion, records history, shows the
 * results panel and hands a SearchRequest to the results fragment. The suppressSearch flag lets
 * code set the input text without also starting a suggestion lookup.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.musicbox.newsearch.SearchRequest;
import com.vv51.mvbox.repository.entities.ArtistInfoBean;
import com.vv51.mvbox.repository.entities.MusicSongIntent;
import com.vv51.mvbox.repository.entities.http.SearchAssossRsp;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import history.HistoryListener;

import globalsearch.HeaderFragment;
import globalsearch.SearchHistoryFragment;
import globalsearch.SearchPresenter;
import globalsearch.SearchResultFragment;
import globalsearch.SearchView;

import com.vv51.mvbox.util.KeyboardUtil;

import association.AssociationItem;

import logging.Logger;

import association.AssociationAdapter;
import association.SearchResponse;

import statistics.EventTracker;


public class GlobalPlaySearchActivity extends BaseFragmentActivity implements SearchView {

    private final Logger logger = Logger.getLogger(getClass());

    private long startTime;
    /**
     * One-shot flag read by the next updateViewState and then reset there. It is true when the
     * text was set for a full search, so that the text change does not also start a suggestion
     * lookup.
     */
    private boolean suppressSearch;
    private SearchPresenter presenter;

    private EditText searchInput;
    private View clearButton;
    private View searchButton;
    private View historyPlaceholder;
    private View historyDivider;
    private Group resultGroup;
    private View defaultContent;
    private RecyclerView associationList;
    private SearchHistoryFragment historyFragment;
    private SearchResultFragment resultFragment;
    private AssociationAdapter associationAdapter;

    private boolean isSearchEmpty() {
        return searchInput.getText().length() == 0;
    }

    /**
     * Called from afterTextChanged and once at the end of initView. The clear button is updated
     * before the suppress check, so its visibility stays right even when the lookup is skipped.
     */
    private void updateViewState() {
        boolean empty = isSearchEmpty();
        clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);

        if (suppressSearch) {
            suppressSearch = false;
            return;
        }

        if (empty) {
            showDefaultPanel();
        } else {
            showAssociationList();
            // Old suggestions are cleared before the new request, because onSearchResult appends
            // rather than replaces.
            associationAdapter.getDatas().clear();
            associationAdapter.notifyDataSetChanged();
            presenter.search(getInputText());
        }
    }

    /**
     * Input made only of spaces, such as "  ", counts as blank, so no search runs and a toast
     * prompts for a keyword.
     */
    private boolean isInputBlank() {
        return isSearchEmpty() || TextUtils.isEmpty(searchInput.getText().toString().trim());
    }

    private void submitSearch() {
        hideKeyboard();
        if (isInputBlank()) {
            ToastUtil2.show(R.string.toast_input_search_word);
            return;
        }

        String type = ResourceUtil.getString(R.string.search_type_confirm);
        int sid = 0;
        SearchRequest request = buildSearchRequest(type, sid);
        startSearch(request);
    }

    private boolean isResultVisible() {
        return resultGroup.getVisibility() == View.VISIBLE;
    }

    private void clearInput() {
        setInputText("", false);
    }

    /**
     * Returns false so the touch is not consumed and the list still scrolls and takes clicks; it
     * only hides the keyboard.
     */
    private boolean onAssociationTouch(View v, MotionEvent event) {
        if (searchInput.isFocused()) {
            hideKeyboard();
        }
        return false;
    }

    private String getInputText() {
        return searchInput.getText().toString();
    }

    private void onAssociationItemClick(View view, int position, AssociationItem item) {
        // item type 1 is an artist entry, anything else a song
        if (item.getItemType() == 1) {
            SearchAssossRsp.ResultBean.ArtistsBean artistsBean = (SearchAssossRsp.ResultBean.ArtistsBean) item.data;

            MusicSongIntent intent = new MusicSongIntent();
            intent.setRequestID(String.valueOf(artistsBean.getArtistID()));
            intent.setTitle(artistsBean.getName());
            ActivityUtil.openArtist(this,
                    intent, this::openArtistZone);
        } else {
            String name = ((SearchAssossRsp.ResultBean.SongsBean) item.data).getSongName();
            searchKeyword(name, ResourceUtil.getString(R.string.search_type_asso), 0);
        }
    }

    /**
     * Reads the keyword from the input field at call time, so callers must put the keyword into
     * the field before calling this.
     */
    private SearchRequest buildSearchRequest(String type, int sid) {
        SearchRequest searchRequest = new SearchRequest(getInputText(),
                10, "",
                type, "op", sid
        );
        searchRequest.setSearchType(29);
        searchRequest.setFromPage("svsearchlanding");
        return searchRequest;
    }

    /**
     * Shared by the back arrow and the system back key. From the results panel it returns to the
     * default panel and empties the input, and stays open. From any other panel it closes the
     * screen. Either way the page view is tracked first.
     */
    private void onBackAction() {
        boolean isResultVisible = isResultVisible();
        if (isResultVisible) {
            showDefaultPanel();
            clearInput();
            trackSearchPage(true);
        } else {
            trackSearchPage(false);
            finish();
        }
    }

    private void hideAllPanels() {
        defaultContent.setVisibility(View.GONE);
        associationList.setVisibility(View.GONE);
        resultGroup.setVisibility(View.GONE);
    }

    private void onClearClick(View view) {
        clearInput();
    }

    /**
     * Passing true hides both the history placeholder and the divider, and passing false shows
     * both.
     */
    private void setHistoryVisible(boolean visibility) {
        historyPlaceholder.setVisibility(visibility ? View.GONE : View.VISIBLE);
        historyDivider.setVisibility(!visibility ? View.VISIBLE : View.GONE);
    }

    private void initAssociationList() {
        associationList.setLayoutManager(new LinearLayoutManager(this));
        associationAdapter = new AssociationAdapter(null);
        associationList.setAdapter(associationAdapter);
        associationList.setOnTouchListener(this::onAssociationTouch);
        associationAdapter.setOnItemClickListener(this::onAssociationItemClick);
    }

    private boolean onDefaultContentTouch(View v, MotionEvent event) {
        if (searchInput.isFocused()) {
            hideKeyboard();
        }
        return false;
    }

    private void bindClearButton() {
        clearButton.setOnClickListener(this::onClearClick);
    }

    private void onSearchButtonClick(View view) {
        submitSearch();
    }

    private void bindDefaultTouch() {
        defaultContent.setOnTouchListener(this::onDefaultContentTouch);
    }

    /**
     * Registered as an idle handler. Returning false removes it after its first run, so focus and
     * keyboard are requested once, and only if this screen is the current one.
     */
    private boolean focusInputIfForeground() {
        if (isCurrentActivity()) {
            focusInput();
        }
        return false;
    }

    /**
     * Both the down and up events of Enter are consumed so neither reaches the field. The search
     * runs only on ACTION_DOWN, so it fires once for each key press.
     */
    private boolean onKeyEnter(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                submitSearch();
            }
            return true;
        }
        return false;
    }

    private void onBackClick(View view) {
        onBackAction();
    }

    private void bindSearchButton() {
        searchButton.setOnClickListener(this::onSearchButtonClick);
    }

    private void addSearchHeader() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_global_search_header, HeaderFragment.newInstance())
                .commitAllowingStateLoss();
    }

    private void hideKeyboard() {
        if (searchInput != null) {
            KeyboardUtil.hideKeyboard(searchInput.getContext(), searchInput);
        }
    }

    private void showAssociationList() {
        hideAllPanels();
        associationList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself instead of restoring its state, so the fragments
        // added in initView are only ever added to a fresh activity.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Start time for the duration reported by trackSearchPage.
        startTime = System.currentTimeMillis();
        presenter = new PlayControlCallback(this);
        setContentView(R.layout.activity_global_play_search);
        initView();
    }

    /**
     * The final updateViewState runs with empty input, so the screen opens on the default panel.
     * Every panel view must be found before it runs.
     */
    private void initView() {
        searchInput = findViewById(R.id.et_search_input);
        clearButton = findViewById(R.id.iv_clean_search);
        searchButton = findViewById(R.id.tv_search_action);
        historyPlaceholder = findViewById(R.id.fl_search_history_placeholder);
        historyDivider = findViewById(R.id.v_search_history_divider);
        defaultContent = findViewById(R.id.cl_default_content);
        associationList = findViewById(R.id.rv_associative_words);
        resultGroup = findViewById(R.id.group_search_result);
        findViewById(R.id.iv_back_action).setOnClickListener(this::onBackClick);

        addSearchHeader();
        bindInputListeners();
        bindClearButton();
        bindSearchButton();
        bindDefaultTouch();
        initHistoryFragment();
        initAssociationList();
        initResultFragment();
        setHintText(ResourceUtil.getString(R.string.i18n_Search_songs_singers));
        setHistoryVisible(true);
        updateViewState();
    }

    private void initHistoryFragment() {
        historyFragment = SearchHistoryFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_search_history_placeholder, historyFragment)
                .commitAllowingStateLoss();

        historyFragment.setHandlerCallback(new HistoryListener.HandlerCallback() {
            @Override
            public void onHideKeyboard() {
                hideKeyboard();
            }

            @Override
            public void onHistorySelected(SearchHistoryInfo item) {
                searchKeyword(item.getKeyword(), ResourceUtil.getString(R.string.search_type_history), 0);

            }
        });

        // The history fragment reports its empty state through setHistoryVisible.
        historyFragment.setOnEmptyStateListener(this::setHistoryVisible);
    }

    /**
     * The order matters. Setting the text with suppression skips the suggestion lookup, and
     * buildSearchRequest then reads the new text as its keyword.
     */
    private void searchKeyword(String word, String searchType, int sid) {
        logger.debug("search " + word +"," + searchType + "," + sid);
        hideKeyboard();
        setInputText(word, true);
        SearchRequest request = buildSearchRequest(searchType, sid);
        startSearch(request);
    }

    /**
     * Sets the flag before the text, because setText fires afterTextChanged, and that must see the
     * flag.
     */
    private void setInputText(CharSequence word, boolean supressSearch) {
        this.suppressSearch = supressSearch;
        this.searchInput.setText(word);
    }

    private void showDefaultPanel() {
        hideAllPanels();
        defaultContent.setVisibility(View.VISIBLE);
    }

    private void showResultPanel() {
        hideAllPanels();
        resultGroup.setVisibility(View.VISIBLE);
    }

    private void bindInputListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                logger.info("afterTextChanged s=%s", s);
                updateViewState();
            }
        });
        Looper.myQueue().addIdleHandler(this::focusInputIfForeground);
        searchInput.setOnKeyListener(this::onKeyEnter);
    }

    private void initResultFragment() {
        resultFragment = SearchResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_search_result_placeholder, resultFragment)
                .show(resultFragment)
                .commitAllowingStateLoss();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalPlaySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "gplayersearchlanding";
    }

    private void recordHistory(String keyword) {
        if (historyFragment != null) {
            SearchHistoryInfo item = new SearchHistoryInfo();
            item.setType(202);
            item.setTime(System.currentTimeMillis());
            item.setKeyword(keyword);
            historyFragment.addHistory(item);
        }
    }

    /**
     * Entry point for every full search: submitSearch, searchKeyword from history and song
     * suggestions.
     */
    public void startSearch(SearchRequest request) {
        //记录历史搜索
        recordHistory(request.keyword);

        //展示结果面板
        showResultPanel();

        //搜索
        logger.debug("dispatch search " + request.keyword);
        resultFragment.search(request);
    }

    /**
     * Callback after an artist suggestion opens the artist. It only tracks the event. The source
     * is "personalzone" when the artist has a user id above 0 and "songsofsinger" otherwise. The
     * "searchagain" entry is added when the results fragment is not on its first page.
     */
    private void openArtistZone(ArtistInfoBean artist) {
        if (artist == null) {
            return;
        }
        String source = "songsofsinger";
        if (artist.getUserId() > 0) {
            source = "personalzone";
        }
        String keyword = searchInput.getText().toString();
        EventTracker tracker = EventTracker.createSearchTracker().setSearchType(ResourceUtil.getString(R.string.search_type_asso))
                .setArtistId(artist.getArtistId())
                .setKeyword(keyword)
                .setSource(source)
                .setSearched(true);

        if (!resultFragment.isFirstPage()) {
            tracker.setEntry("searchagain");
        }
        tracker.track();
    }

    /**
     * Appends to the list that updateViewState cleared just before the request.
     */
    @Override
    public void onSearchResult(SearchResponse response) {
        associationAdapter.getDatas().addAll(response.getData().getResult().getDataList());
        associationAdapter.notifyDataSetChanged();
    }

    private void trackSearchPage(boolean hasResult) {
        EventTracker pageTracker = EventTracker.getPageTracker();
        if (hasResult) {
            pageTracker.setPage("gplayersearchresult");
            pageTracker.setRefPage("gplayersearchlanding");
        } else {
            pageTracker.setPage("gplayersearchlanding");
        }
        // Milliseconds since onCreate, narrowed to int for the tracker.
        pageTracker.setDuration((int) (System.currentTimeMillis() - startTime));
        pageTracker.track();
    }

    @Override
    public void onBackPressed() {
        onBackAction();
    }

    private void setHintText(String hint) {
        searchInput.setHint(hint);
    }

    /**
     * Null check because this can run from the idle handler, and hideKeyboard guards the same way.
     */
    private void focusInput() {
        if (searchInput != null) {
            searchInput.requestFocus();
            KeyboardUtil.showKeyboard(searchInput.getContext(), searchInput);
        }
    }

    private boolean isCurrentActivity() {
        return VVApplication.getApplicationLike().getCurrentActivity() instanceof GlobalPlaySearchActivity;
    }
}
