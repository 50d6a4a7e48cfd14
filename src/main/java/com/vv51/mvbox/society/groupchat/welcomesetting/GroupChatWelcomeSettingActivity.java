/*
 * Screen for setting a group's welcome message to one of three modes: none (0), system (1) or
 * custom text (2). On create it reads the group id and any mode and text passed by the caller, and
 * shows that selection at once. It then asks GroupWelcomeLoader for the group info and redraws the
 * selection when onGroupInfoLoaded arrives. Tapping a mode row goes through onClick to
 * selectWelcomeType, which sends modes 0 and 1 to the loader straight away; mode 2 only reveals
 * the text box, and its send button posts the text. When the listener callback onWelcomeChosen
 * fires, the mode and text become this screen's result and it closes.
 */
package com.vv51.mvbox.society.groupchat.welcomesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.selfview.KeyboardListenHelper;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import yg0.TextWatcher2;
import com.vv51.mvbox.util.StringUtils;

import com.vv51.mvbox.util.KeyboardUtil;

import l80.ContentShifter;
import l80.GroupInfoListener;
import l80.GroupWelcomeLoader;

/**
 * 群欢迎语
 */
public class GroupChatWelcomeSettingActivity  extends BaseFragmentActivity implements View.OnClickListener, GroupInfoListener {

    /**
     * Created in initData with this activity as its listener, so it is null until then.
     */
    private GroupWelcomeLoader welcomeLoader;
    private long groupId;
    /**
     * Mode code as used by applyWelcomeType and the loader calls: 0 none, 1 system, 2 custom.
     */
    private int welcomeType;
    private String customWelcome;
    private LinearLayout contentLayout;
    private EditText customWelcomeEdit;
    private Button customWelcomeButton;
    private FrameLayout noUseLayout;
    private FrameLayout useSystemLayout;
    private FrameLayout useCustomLayout;
    private ImageView noUseIcon;
    private ImageView useSystemIcon;
    private ImageView useCustomIcon;
    /**
     * Non-null only while the content is pushed up for the keyboard; reset to null when the
     * keyboard hides.
     */
    private ContentShifter contentShifter;
    /**
     * Set by onKeyboardStateChanged; onClick reads it to close the keyboard before switching
     * modes.
     */
    private boolean keyboardVisible;

    /**
     * Whitespace-only input is ignored, but the untrimmed text is what gets sent, so leading and
     * trailing spaces are kept.
     */
    private void sendCustomWelcome() {
        String welcome = customWelcomeEdit.getText().toString();
        if(TextUtils.isEmpty(welcome.trim()))return;
        // 2: custom welcome
        welcomeLoader.updateWelcome(2, welcome);
    }

    /**
     * Passes no mode or text, so readIntent falls back to mode 1 and a null custom text until the
     * server info loads.
     */
    public static void start(Context context, long groupId) {
        Intent intent = new Intent(context, GroupChatWelcomeSettingActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    /**
     * The caller gets back the welcomeType and custom_welcome extras that onWelcomeChosen puts in
     * the result.
     */
    public static void startForResult(BaseFragmentActivity context, long groupId, int welcomeType, String custom_welcome, int requestCode) {
        Intent intent = new Intent(context, GroupChatWelcomeSettingActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("welcomeType", welcomeType);
        intent.putExtra("custom_welcome", custom_welcome);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes immediately instead of rebuilding its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_group_chat_welcome_setting);
        // Order matters: bindListeners and initData need the views from initView, and initData
        // needs the values from readIntent.
        readIntent();
        initView();
        bindListeners();
        initData();
    }

    private void initData() {
        // Runs before the loader exists; this works because applyWelcomeType always passes
        // sendToServer false.
        applyWelcomeType(welcomeType, customWelcome);
        welcomeLoader = new GroupWelcomeLoader(this, groupId);
        welcomeLoader.loadGroupInfo();
    }

    private void bindListeners() {
        customWelcomeButton.setOnClickListener(this);
        customWelcomeEdit.addTextChangedListener(new TextWatcher2(){
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the button's enabled state in step with the trimmed-empty check in
                // sendCustomWelcome.
                customWelcomeButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit passes the field to StringUtils.limitLength with 50, plus a toast
                // string formatted with 50.
                StringUtils.limitLength(customWelcomeEdit, 50, ResourceUtil.formatString(R.string.topic_search_more_toast, 50));
            }
        });
        noUseLayout.setOnClickListener(this);
        useSystemLayout.setOnClickListener(this);
        useCustomLayout.setOnClickListener(this);
        KeyboardListenHelper keyboardListenHelper = new KeyboardListenHelper(this);
        keyboardListenHelper.setOnKeyboardStateChangeListener((keyboardStatus, keyboardHeight) -> onKeyboardStateChanged(keyboardStatus, keyboardHeight));
    }

    private void readIntent() {
        groupId = getIntent().getLongExtra("group_id", 0);
        welcomeType = getIntent().getIntExtra("welcomeType", 1);
        customWelcome = getIntent().getStringExtra("custom_welcome");
    }

    // -3: keyboard shown, -2: keyboard hidden
    private void onKeyboardStateChanged(int keyboardStatus, int keyboardHeight) {
        // Shift amount = keyboard height + 40dp margin − space below the button. Example: keyboard
        // 800px, 40dp = 120px at 3x density, screen 2340px, button bottom at 1500px. The space
        // below is 840px, so diff = 80 and the content moves up 80px. With the button bottom at
        // 1300px, diff = −120 and nothing moves.
        if(keyboardStatus == -3){
            Pair2<Integer, Integer> pair = DensityUtil.getViewLocation(customWelcomeButton);
            int diff = keyboardHeight + DensityUtil.dpToPx(getVVApplication(), 40f) -
                    (ScreenUtils.getScreenHeight(getVVApplication()) - (pair.getSecond() + customWelcomeButton.getHeight()));
            if(diff > 0){
                contentShifter = new ContentShifter(contentLayout);
                contentShifter.shift(diff);
            }
            keyboardVisible = true;
        }else if(keyboardStatus == -2){
            // Moves the content back to offset 0 before dropping the shifter, so the next keyboard
            // show starts from the original layout.
            if(contentShifter != null) {
                contentShifter.shift(0);
                contentShifter = null;
            }
            keyboardVisible = false;
        }
    }

    /**
     * All three icons are hidden first, so exactly one stays visible. The custom row never calls
     * updateWelcomeType; mode 2 reaches the server only through the send button.
     */
    private void selectWelcomeType(int id, boolean sendToServer) {
        hideIcons();
        if (id == R.id.fl_no_use) {
            noUseIcon.setVisibility(View.VISIBLE);
            setCustomInputVisible(false);
            if(sendToServer){
                welcomeLoader.updateWelcomeType(0);
            }
        } else if (id == R.id.fl_use_system) {
            useSystemIcon.setVisibility(View.VISIBLE);
            setCustomInputVisible(false);
            if(sendToServer) {
                welcomeLoader.updateWelcomeType(1);
            }
        } else if(id == R.id.fl_use_custom){
            useCustomIcon.setVisibility(View.VISIBLE);
            setCustomInputVisible(true);
        }
    }

    private void setCustomInputVisible(boolean visible) {
        customWelcomeEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
        customWelcomeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hideIcons() {
        noUseIcon.setVisibility(View.GONE);
        useSystemIcon.setVisibility(View.GONE);
        useCustomIcon.setVisibility(View.GONE);
    }

    private void initView(){
        super.setActivityTitle(R.string.group_chat_welcome_speech_title);
        setBackButtonEnable(true);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        noUseLayout = (FrameLayout) findViewById(R.id.fl_no_use);
        useSystemLayout = (FrameLayout) findViewById(R.id.fl_use_system);
        useCustomLayout = (FrameLayout) findViewById(R.id.fl_use_custom);
        noUseIcon = (ImageView) findViewById(R.id.iv_no_use);
        useSystemIcon = (ImageView) findViewById(R.id.iv_use_system);
        useCustomIcon = (ImageView) findViewById(R.id.iv_use_custom);
        customWelcomeEdit = (EditText) findViewById(R.id.et_custom);
        customWelcomeButton = (Button) findViewById(R.id.btn_custom);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_custom){
            sendCustomWelcome();
        }else if(v.getId() == R.id.fl_no_use || v.getId() == R.id.fl_use_system || v.getId() == R.id.fl_use_custom){
            // Drops rapid repeat taps so a mode update is not sent twice.
            if(NetworkUtils.isFastClick()) return;
            if (keyboardVisible) {
                KeyboardUtil.hideKeyboard(this, customWelcomeEdit);
            }
            selectWelcomeType(v.getId(), true);
        }
    }

    @Override
    public void onGroupInfoLoaded(GroupInfoRsp.GroupInfoBean bean) {
        // Server values replace whatever the intent supplied.
        applyWelcomeType(bean.getWelcomeType(), bean.getCustomWelcome());
    }

    private void applyWelcomeType(int welcomeType, String customWelcome) {
        // Unknown codes fall through to default and show "none", the same as 0. Case 2 fills in
        // the text before the input is made visible.
        switch (welcomeType) {
            case 1:
                selectWelcomeType(R.id.fl_use_system, false);
                break;
            case 0:
            default:
                selectWelcomeType(R.id.fl_no_use, false);
                break;
            case 2:
                customWelcomeEdit.setText(customWelcome);
                selectWelcomeType(R.id.fl_use_custom, false);
                break;
        }
    }

    @Override
    public void onWelcomeChosen(int welcomeType, String customWelcome) {
        Intent intent = new Intent();
        intent.putExtra("welcomeType", welcomeType);
        intent.putExtra("custom_welcome", customWelcome);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String pageName() {
        // Returns null rather than a page name.
        return null;
    }
}
