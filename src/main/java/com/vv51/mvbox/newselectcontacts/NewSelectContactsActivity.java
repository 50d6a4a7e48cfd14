/*
 * Hosts a contact picker whose pages, title, button label and selection limit all depend on the
 * fromPage intent extra. onCreate reads the extras, builds one or more SelectPageFragment pages in
 * a ViewPager with tab labels and a cursor, and then moves listeners left in the static pending
 * fields into instance fields. Selection state lives in ContactAdapter; the pages reach it through
 * this activity's overridden methods such as onSelectionChanged, isSelectionFull and
 * getSelectedEntries. The header button shows the selected count. Confirming passes the chosen
 * users to SelectCallback, or users and groups to SelectFinishListener when fromPage is 6.
 */
package com.vv51.mvbox.newselectcontacts;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.PageAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.facetoface.CreateCodeActivity;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.opengroupchat.create.OpenGroupChatTypeActivity;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.PermissionConstants;

import java.util.ArrayList;
import java.util.List;

import contactselect.AnonymousRelationshipTable;

import logging.Logger;

import contactdata.SelectedContacts;
import contactdata.SelectedEntry;

import contactpage.ContactAdapter;
import contactpage.SelectPageFragment;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout")
public class NewSelectContactsActivity extends BaseSkinActivity implements AnonymousRelationshipTable {

    /**
     * Callers set one of these before starting the activity. restorePendingListeners copies the
     * matching one and nulls the static, so each value reaches one instance only.
     */
    public static SelectFinishListener pendingFinishListener;
    public static SelectCallback pendingCallback;

    private ContactAdapter contactAdapter;
    private CursorView cursorView;
    private TextView headRightButton;
    private View rootView;
    private ViewPager viewPager;
    private LinearLayout tagContainer;
    private String[] selectedEnableUsers;
    private long groupId;

    private Logger logger = Logger.getLogger(getClass());
    public SelectFinishListener finishListener = null;
    private SelectCallback callback = null;
    /**
     * Starts at 10, is replaced by the max_count extra, and is then overridden by resolveMaxCount.
     * For example, fromPage 6 with max_count 5 still ends at 20.
     */
    private int maxCount = 10;
    private int fromPage = -1;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<TextView> tagViews = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Selecting a page, by swipe or tab click, recolors the tabs and refreshes the newly shown
        // page.
        public void onPageSelected(int position) {
            updateTabColors();
            refreshCurrentPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes without building any UI. At that point callback is still
        // null, so finish() notifies no one.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        rootView = View.inflate(this, R.layout.activity_selcontract_main, null);
        setContentView(rootView);

        // Listeners are restored after init, so getSelectCallback returns null for anything that
        // runs during init.
        init();
        restorePendingListeners();
    }

    private void init() {
        // The default selected user is kept in SelectedContacts and read again in onResume.
        SelectedContacts.setDefaultSelected((SpaceUser) getIntent().getSerializableExtra("default_selected"));
        fromPage = getIntent().getIntExtra("fromPage", -1);
        groupId = getIntent().getLongExtra("groupid", -1);
        maxCount = getIntent().getIntExtra("max_count", maxCount);
        selectedEnableUsers = getIntent().getStringArrayExtra("selected_enable_user_arr");
        // The adapter must exist before refreshConfirmButton and before any page calls back into
        // this activity.
        contactAdapter = new ContactAdapter(this, rootView);
        initView();
        setup();
        resolveMaxCount();
        showPageTagIfMultiple();
        refreshConfirmButton();
    }

    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(getTitleText());

        viewPager = (ViewPager) findViewById(R.id.vp_select_contracts_pager);
        cursorView = (CursorView) findViewById(R.id.cv_select_contracts);
        tagContainer = (LinearLayout) findViewById(R.id.ll_control_pager_tag);
        headRightButton = (TextView) findViewById(R.id.tv_head_right);
        headRightButton.setVisibility(View.VISIBLE);
        // The button starts disabled; refreshConfirmButton enables it once at least one entry is
        // selected.
        headRightButton.setEnabled(false);
        headRightButton.setText(getRightButtonText());

        setupPages();

        // fromPage 7 has no confirm button, because onSelectionChanged confirms on every change.
        if (7 == fromPage) {
            headRightButton.setVisibility(View.GONE);
        }

        TextView createPublicGroup = (TextView) findViewById(R.id.tv_create_public_group);
        TextView createFaceGroup = (TextView) findViewById(R.id.tv_create_face_group);
        View createView = findViewById(R.id.ll_create_group_view);
        // The create-group row is shown only when fromPage is 0, though its click listeners are
        // always set.
        if (fromPage == 0) {
            createView.setVisibility(View.VISIBLE);
        }
        createPublicGroup.setOnClickListener(this::onCreatePublicGroupClick);
        createFaceGroup.setOnClickListener(this::onCreateFaceGroupClick);
    }

    private void setup() {
        headRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmSelect();
            }
        });
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void setupPages() {
        // fromPage picks the page types given to SelectPageFragment.newInstance. Only the
        // multi-page cases (6, 8 and default) add tags, and each tag's index equals its fragment's
        // position. Case 8 builds the same three pages as default.
        switch (fromPage) {
            case 0:
            case 10:
            case 12:
                fragments.add(SelectPageFragment.newInstance(1, this));
                break;
            case 1:
            case 2:
            case 7:
            case 9:
            case 11:
                fragments.add(SelectPageFragment.newInstance(2, this));
                break;
            case 6:
                fragments.add(SelectPageFragment.newInstance(6, this));
                fragments.add(SelectPageFragment.newInstance(1, this));
                fragments.add(SelectPageFragment.newInstance(4, this));
                fragments.add(SelectPageFragment.newInstance(3, this));
                addPageTag(0, StringFormatUtil.getString(R.string.share_recently));
                addPageTag(1, StringFormatUtil.getString(R.string.share_friends));
                addPageTag(2, StringFormatUtil.getString(R.string.share_following));
                addPageTag(3, StringFormatUtil.getString(R.string.share_followers));
                break;
            case 8:
                addSocialPages();
                break;
            default:
                fragments.add(SelectPageFragment.newInstance(1, this));
                fragments.add(SelectPageFragment.newInstance(4, this));
                fragments.add(SelectPageFragment.newInstance(3, this));
                addPageTag(0, ResourceUtil.getString(R.string.friends_tag));
                addPageTag(1, ResourceUtil.getString(R.string.social_attention));
                addPageTag(2, ResourceUtil.getString(R.string.social_fans));
                break;
        }
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps every page alive while swiping; with one page the
        // limit is 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The cursor is divided into one column per page.
        cursorView.setInitColoum(fragments.size());
        cursorView.setCursorBackgroundColor(getResources().getColor(R.color.white));
    }

    public SelectCallback getSelectCallback() {
        return callback;
    }

    public SelectFinishListener getSelectFinishListener() {
        return finishListener;
    }

    private void onCreatePublicGroupClick(View view) {
        OpenGroupChatTypeActivity.launchFromType(this, fromPage);
    }

    private void onCreateFaceGroupClick(View view) {
        showShareSheet();
    }

    private void onCreateCodeRequested() {
        CreateCodeActivity.startCreate(this);
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    private void onConfirmSelect() {
        // The 1000 ms double-click guard is skipped for fromPage 7, where each selection change
        // triggers a confirm.
        if (7 != fromPage && DensityUtil.isFastDoubleClick(1000L)) {
            return;
        }
        // fromPage 6 reports to finishListener with users and groups; every other value reports to
        // callback with users only. Nothing happens when the matching listener is null or nothing
        // is selected.
        if (fromPage != 6) {
            if (getSelectCallback() != null && contactAdapter.getSelectedEntries().size() > 0) {
                getSelectCallback().onSelected(this, contactAdapter.getSelectedUsers());
                // The event is fired after every successful onSelected, whatever the fromPage.
                VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).
                        fireEvent(EventId.eCreateFriendGroupSuccess, null);
            }
        } else {
            if (getSelectFinishListener() != null && contactAdapter.getSelectedEntries().size() > 0) {
                getSelectFinishListener().onSelecetedFinish(this, contactAdapter.getSelectedUsers(), contactAdapter.getSelectedGroups());
            }
        }

    }

    private void updateTabColors() {
        int pos = viewPager.getCurrentItem();
        if (pos == -1 || pos > fragments.size()) {
            return;
        }

        cursorView.setCurrentPosition(pos);
        for (TextView tagView : tagViews) {
            // Tags carry their page position as an Integer. The tag matching the current page
            // turns black and the rest turn gray.
            if ((int) tagView.getTag() == pos) {
                tagView.setTextColor(ResourceUtil.getColor(R.color.color_000000));
            } else {
                tagView.setTextColor(ResourceUtil.getColor(R.color.color_737373));
            }
        }
    }

    public void showPageTagIfMultiple() {
        // Only the multi-page layouts (fromPage 6, 8 and default) show the tag row.
        if (fragments.size() > 1) {
            rootView.findViewById(R.id.rl_page_tag).setVisibility(View.VISIBLE);
        }
    }

    public void refreshCurrentPage() {
        int pos = viewPager.getCurrentItem();
        if (pos < 0 || pos > fragments.size()) {
            return;
        }
        SelectPageFragment fragment = (SelectPageFragment) fragments.get(pos);
        // Pages that are not resumed are skipped, so a page not in the foreground is not refreshed
        // here.
        if (fragment != null && fragment.isResumed()) {
            fragment.refreshData();
        }
    }

    private void addPageTag(int pos, String titleText) {
        TextView tagView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        tagView.setLayoutParams(params);
        tagView.setTag(pos);
        tagView.setText(titleText);
        tagView.setTextSize(14);
        tagView.setTypeface(Typeface.DEFAULT_BOLD);
        // Tag 0 starts black because the pager opens on page 0.
        if (pos == 0) {
            tagView.setTextColor(ResourceUtil.getColor(R.color.color_000000));
        } else {
            tagView.setTextColor(ResourceUtil.getColor(R.color.color_737373));
        }
        tagView.setGravity(Gravity.CENTER);
        tagContainer.addView(tagView);
        tagViews.add(tagView);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked tag's Integer tag is the page to show.
                viewPager.setCurrentItem((int) v.getTag());
                updateTabColors();
            }
        });
    }

    private void restorePendingListeners() {
        // The listener that is restored follows the same fromPage 6 rule as onConfirmSelect, so
        // the other pending static keeps its value.
        if (fromPage != 6) {
            callback = pendingCallback;
            pendingCallback = null;
        } else {
            finishListener = pendingFinishListener;
            pendingFinishListener = null;
        }
    }

    private String getTitleText() {
        String description;
        switch (fromPage) {
            case 1:
                description = ResourceUtil.getString(
                        R.string.add_group_admin);
                break;

            case 2:
                description = ResourceUtil.getString(
                        R.string.msg_group_del_mem);
                break;

            case 6:
                description = ResourceUtil.getString(
                        R.string.share_friends);
                break;
            case 7:
                description = ResourceUtil.getString(
                        R.string.group_select_remind_user);
                break;
            case 9:
                description = ResourceUtil.getString(
                        R.string.select_new_owner);
                break;
            case 11:
                description = ResourceUtil.getString(
                        R.string.group_mute_add_member);
                break;

            default:
                description = ResourceUtil.getString(
                        R.string.select_contract);
                break;
        }
        return description;
    }

    private String getRightButtonText() {
        String text;
        // The label is reused by refreshConfirmButton, which appends the count.
        if (fromPage == 11) {
            text = getString(R.string.add);
        } else if (fromPage == 6) {
            text = getString(R.string.share_share);
        } else {
            text = getString(R.string.confirm);
        }
        return text;
    }

    private void resolveMaxCount() {
        // Any fromPage other than 0, 10 and 6 keeps the value from the extra or the default of 10.
        switch (fromPage) {
            case 0:
            case 10:
                maxCount = 50;
                break;

            case 6:
                maxCount = 20;
                break;
        }
    }

    private void addSocialPages() {
        fragments.add(SelectPageFragment.newInstance(1, this));
        fragments.add(SelectPageFragment.newInstance(4, this));
        fragments.add(SelectPageFragment.newInstance(3, this));
        addPageTag(0, ResourceUtil.getString(R.string.friends_tag));
        addPageTag(1, ResourceUtil.getString(R.string.social_attention));
        addPageTag(2, ResourceUtil.getString(R.string.social_fans));
    }

    private void showShareSheet() {
        // onCreateCodeRequested, which opens CreateCodeActivity, is passed as the callback for the
        // permission request.
        PermissionConstants.getInstance().request(this, getSupportFragmentManager(), this::onCreateCodeRequested);
    }

    @Override
    public void onSelectionChanged() {
        // With fromPage 7 each change is confirmed at once; otherwise the button count, the
        // adapter's selection and the visible page are refreshed.
        if (7 == getFromPage()) {
            onConfirmSelect();
        } else {
            refreshConfirmButton();
            contactAdapter.refreshSelected();
            refreshCurrentPage();
        }
    }

    @Override
    public String[] getSelectedEnableUsers() {
        return selectedEnableUsers;
    }

    @Override
    public int getFromPage() {
        return fromPage;
    }

    @Override
    public List<SelectedEntry> getSelectedEntries() {
        return contactAdapter.getSelectedEntries();
    }

    @Override
    public void resetContacts() {
        if (contactAdapter != null) {
            contactAdapter.resetContacts();
        }
    }

    @Override
    public void refreshContacts() {
        if (contactAdapter != null) {
            contactAdapter.refreshContacts();
        }
    }

    @Override
    public boolean isSelectionFull() {
        // Full only when the count equals maxCount exactly; for example, 20 entries with maxCount
        // 20 returns true.
        return maxCount == contactAdapter.getSelectedEntries().size();
    }

    @Override
    public String getSelectedSummary() {
        return contactAdapter.getSelectedSummary();
    }

    public void refreshConfirmButton() {
        // Zero selected shows "label(0)" in gray and disables the button. Otherwise, for example
        // with 3 selected, it shows "label(3)" in black and is enabled.
        if (contactAdapter.getSelectedEntries().size() == 0) {
            headRightButton.setText(
                    StringFormatUtil.format("%s(%d)", getRightButtonText(), 0));
            headRightButton.setEnabled(false);
            headRightButton.setTextColor(getResources().getColor(R.color.color_7E7E7E));
        } else {
            headRightButton.setText(
                    StringFormatUtil.format("%s(%d)", getRightButtonText(),
                            contactAdapter.getSelectedEntries().size()));
            headRightButton.setEnabled(true);
            headRightButton.setTextColor(getResources().getColor(R.color.color_000000));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Only SelectCallback is told of finishing; a SelectFinishListener receives no such call.
        if (getSelectCallback() != null) {
            getSelectCallback().onFinish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the callback, so results from activities launched by
        // it can reach the caller.
        if (getSelectCallback() != null) {
            getSelectCallback().onResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a default selection exists, the adapter's selection is re-synced every time the
        // activity resumes.
        if (SelectedContacts.getDefaultSelected() != null) {
            contactAdapter.refreshSelected();
        }
    }

    @Override
    public String pageName() {
        return "sharetovvfriend";
    }

    public interface SelectFinishListener {
        /**
         * Used only when fromPage is 6; it receives the chosen users and groups together.
         */
        void onSelecetedFinish(NewSelectContactsActivity activity, List<SpaceUser> users, List<GroupBaseInfo> groups);
    }

    public interface SelectCallback {
        /**
         * Called from onConfirmSelect with a non-empty user list, for any fromPage other than 6.
         */
        void onSelected(NewSelectContactsActivity activity, List<SpaceUser> users);

        // A picker's host that keeps no state past the pick need not be told of these.
        default void onFinish() {
        }

        default void onResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
