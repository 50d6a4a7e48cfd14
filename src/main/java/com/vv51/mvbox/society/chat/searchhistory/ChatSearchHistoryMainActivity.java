/*
 * Search screen for the chat history of either one user or one group, chosen by which start method
 * filled the intent. The screen switches among three states: the default content with a row of
 * search entries, a hint line echoing the typed keyword, and a result area holding a
 * SearchHistoryFragment. Typing moves between content and hint, and the search key or a tap on the
 * hint shows results. Each entry in the horizontal row opens a specialised search screen, for the
 * user when toUserId is non-empty and otherwise for the group; group chats get two extra entries.
 */
package com.vv51.mvbox.society.chat.searchhistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.groupmember.GroupSearchMember2Activity;
import com.vv51.mvbox.groupchat.search.business.SearchBusinessListActivity;
import com.vv51.mvbox.groupchat.search.picandvideo.SearchPicAndVideoActivity;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.ResourceUtil;
import yg0.TextWatcher2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(type = com.vv51.mvbox.util.statusbar.StatusBarType.PIC, isDark = true, paddingOffsetId = "search_edit_container")
public class ChatSearchHistoryMainActivity extends BaseSkinActivity implements View.OnClickListener{

    private String toUserId;
    private long groupId;
    private int maxMemberCount;
    private RelativeLayout contentLayout;

    private EditText inputBox;
    private ImageView closeView;
    private FrameLayout resultContainer;
    private LinearLayout searchLayout;
    private TextView searchTextView;

    private SearchHistoryFragment historyFragment;

    /**
     * Filled once by initEntries and read by EntryAdapter by position, so the order here is the
     * order shown.
     */
    private List<SearchEntry> entries = new ArrayList<>();

    public static void startWithUser(Activity act, String toUserId){
        Intent activityIntent = new Intent(act, ChatSearchHistoryMainActivity.class);
        activityIntent.putExtra("b_key_to_user_id", toUserId);
        act.startActivity(activityIntent);
    }

    public static void startWithGroup(Activity act, long groupId, int maxMemberCount){
        Intent activityIntent = new Intent(act, ChatSearchHistoryMainActivity.class);
        activityIntent.putExtra("b_key_group_id", groupId);
        activityIntent.putExtra("b_key_max_member_count", maxMemberCount);
        act.startActivity(activityIntent);
    }

    private void showContent(){
        contentLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        resultContainer.setVisibility(View.GONE);
    }

    private void showSearchHint(String keyword){
        contentLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchTextView.setText(getString(R.string.im_chat_search_history_search)
                + "\"" + keyword +"\"");
        resultContainer.setVisibility(View.GONE);
    }

    /**
     * Relies on historyFragment, which onCreate creates after initView, so this is only reached
     * from user actions after setup.
     */
    private void showSearchResult(String keyword){
        contentLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        historyFragment.search(keyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 划重点，上层在被系统杀死后再进来直接结束activity
        if (savedInstanceState != null) {
            finish();
            return;
        }
        initData();
        initView();
        initHistoryFragment();
    }

    private void hideKeyboard(){
        // inputBox is null when onCreate finished early for a restored instance, yet onPause still
        // calls this method.
        if (inputBox == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
    }

    private void showKeyboard() {
        inputBox.setFocusable(true);
        inputBox.setFocusableInTouchMode(true);
        inputBox.requestFocus();
        inputBox.requestFocusFromTouch();
        KeyboardUtil.showSoftInput(this, inputBox);
    }

    private void delayShowKeyboard(){
        // Posted to the view's message queue to run 200 ms later rather than during onCreate.
        inputBox.postDelayed(this::showKeyboard, 200);
    }

    private void initData(){
        Intent intent = getIntent();
        if (intent != null){
            toUserId = intent.getStringExtra("b_key_to_user_id");
            // A missing group id stays 0, which the rest of the class reads as a one-to-one chat;
            // the member limit defaults to 500 and is only passed on to the member search.
            groupId = intent.getLongExtra("b_key_group_id", 0);
            maxMemberCount = intent.getIntExtra("b_key_max_member_count", 500);
        }
    }

    private void initHistoryFragment(){
        if (historyFragment == null){
            // Added to fl_container, the same view as resultContainer, so its results appear only
            // while that container is visible.
            historyFragment = SearchHistoryFragment.newInstance(1, false, toUserId, groupId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, historyFragment).commit();
            historyFragment.setDismissListener(new SearchDismissListener() {
                @Override
                public void onDismiss() {
                    // Lets the fragment close the keyboard through the activity, which owns the
                    // input box.
                    hideKeyboard();
                }
            });
        }
    }

    private void initView(){
        setContentView(R.layout.activity_chat_search_history);
        contentLayout = findViewById(R.id.rl_content);
        inputBox = findViewById(R.id.et_input_box);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        TextView cancel = findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(this);
        resultContainer = findViewById(R.id.fl_container);
        searchLayout = findViewById(R.id.ll_search);
        searchTextView = findViewById(R.id.tv_search);
        searchTextView.setOnClickListener(this);
        inputBox.addTextChangedListener(new TextWatcher2(){
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns this, so typing after a result view returns to the hint with
                // the new keyword, and clearing the text returns to the entry row.
                if (StringUtils.isEmpty(s.toString())){
                    showContent();
                    closeView.setVisibility(View.GONE);
                } else {
                    showSearchHint(s.toString());
                    closeView.setVisibility(View.VISIBLE);
                }
            }
        });
        inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId){
                    // A blank query is not searched, but the keyboard still closes and the action
                    // is consumed by returning true.
                    if (!StringUtils.isEmpty(inputBox.getText().toString())) {
                        showSearchResult(inputBox.getText().toString());
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        delayShowKeyboard();
        initEntries();
    }

    private void initEntries(){
        RecyclerView entryRecycle = findViewById(R.id.entry_rv);
        entryRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        entryRecycle.setAdapter(new EntryAdapter());

        // With a non-zero group id the row is members, date, pictures and videos, business; for a
        // user it is just date, pictures and videos.
        if (groupId != 0){
            SearchEntry memberEntry = new SearchEntry();
            memberEntry.setTitle(ResourceUtil.getString(R.string.search_chat_history_group_memebers));
            // The view id set here is copied onto the item view in onBindViewHolder and becomes
            // the key onClick dispatches on.
            memberEntry.setId(R.id.tv_group_members);
            entries.add(memberEntry);
        }
        // 时间
        SearchEntry dateEntry = new SearchEntry();
        dateEntry.setTitle(ResourceUtil.getString(R.string.im_search_chat_history_date));
        dateEntry.setId(R.id.tv_date);
        entries.add(dateEntry);
        // 图片视频
        SearchEntry picEntry = new SearchEntry();
        picEntry.setTitle(ResourceUtil.getString(R.string.im_search_chat_history_pic_video_));
        picEntry.setId(R.id.tv_pic_and_video);
        entries.add(picEntry);

        if (groupId != 0) {
            SearchEntry businessEntry = new SearchEntry();
            businessEntry.setTitle(ResourceUtil.getString(R.string.search_chat_history_trade));
            businessEntry.setId(R.id.tv_business);
            entries.add(businessEntry);
        }
    }

    private void openMemberSearch(){
        Bundle data = new Bundle();
        data.putInt("maxMemberCount", maxMemberCount);
        data.putLong("groupId", groupId);
        Intent intent = new Intent();
        intent.setClass(this, GroupSearchMember2Activity.class);
        intent.putExtras(data);
        this.startActivity(intent);
    }

    private void openDateSearch() {
        // A non-empty user id wins; otherwise the group id is used, even if it is 0.
        if (!StringUtils.isEmpty(toUserId)){
            DateSearchHistoryActivity.startForUser(this, toUserId);
        } else {
            DateSearchHistoryActivity.startForGroup(this, groupId);
        }
    }

    private void openPicAndVideoSearch(){
        if (!StringUtils.isEmpty(toUserId)) {
            SearchPicAndVideoActivity.startWithUserId(this, toUserId);
        } else {
            SearchPicAndVideoActivity.startWithGroupId(this, groupId);
        }
    }

    private void openBusinessSearch() {
        if (!StringUtils.isEmpty(toUserId)){
            SearchBusinessListActivity.startWithUserId(this, toUserId);
        } else {
            SearchBusinessListActivity.startWithGroupId(this, groupId);
        }
    }

    private void openWorkSearch() {
        if (!StringUtils.isEmpty(toUserId)){
            WorkSearchHistoryActivity.startForUser(this, toUserId);
        } else {
            WorkSearchHistoryActivity.startForGroup(this, groupId);
        }
    }


    @Override
    public String pageName() {
        return "search_chat_history";
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        // Handles both the fixed header views and the entry items, which it tells apart only by
        // view id.
        int id = v.getId();
        if (R.id.tv_pic_and_video == id){
            openPicAndVideoSearch();
        } else if (R.id.cancel_tv == id){
            finish();
        } else if (R.id.iv_close == id){
            // Clearing the text goes through the watcher, which switches back to the entry row and
            // hides this close button.
            inputBox.setText("");
            hideKeyboard();
        } else if (R.id.tv_search == id){
            // The hint is only visible while the text is non-empty, so the keyword passed here is
            // not blank.
            showSearchResult(inputBox.getText().toString());
            hideKeyboard();
        } else if (R.id.tv_work == id){
            openWorkSearch();
        } else if (R.id.tv_business == id){
            openBusinessSearch();
        } else if (R.id.tv_date == id){
            openDateSearch();
        } else if (R.id.tv_group_members == id){
            openMemberSearch();
        }
    }

    public class EntryAdapter extends RecyclerView.Adapter<EntryViewHolder>{
        @Override
        public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
            SearchEntry entry = entries.get(position);
            holder.titleView.setText(entry.getTitle());
            // Replaces the layout id of tv_title with the entry's id so this activity's onClick
            // can tell entries apart.
            holder.titleView.setId(entry.getId());
            holder.titleView.setOnClickListener(ChatSearchHistoryMainActivity.this);
            // Dividers show only at even positions that are not last. With four group entries,
            // positions 0 and 2 show one and 1 and 3 do not; with two user entries, only position
            // 0 does.
            if (position % 2 == 1 || position == getItemCount() -1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_search_history_entry_item,
                    parent, false);
            return new EntryViewHolder(view);
        }
        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    public class EntryViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private View divider;

        public EntryViewHolder(@NonNull View rootView) {
            super(rootView);
            titleView = rootView.findViewById(R.id.tv_title);
            divider = rootView.findViewById(R.id.divider);
        }
    }

    /**
     * One item of the entry row: the label text and the view id that routes its click.
     */
    public class SearchEntry {
        private String title;
        private int id;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
