/*
 * Provides a full-screen editor for a group description of up to 200 characters, with a live
 * length counter, returning the trimmed text to the caller. The text field's maximum height is
 * recomputed whenever the keyboard listener reports a show or hide. The computation uses the
 * screen height, the field's on-screen top, a fixed title-bar height, the counter's measured
 * height and the status bar. Back returns RESULT_CANCELED with no data, and the complete button
 * returns RESULT_OK with a "description" extra.
 */
package com.vv51.mvbox.opengroupchat.groupdataedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.KeyboardListenHelper;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(
        type = StatusBarType.PIC,
        isDark = true,
        needOffsetId = "ll_root_head_view_layout")
public class OpenGroupDescriptionEditActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ExpressionEditText descriptionEdit;
    private TextView lengthCounter;
    private int keyboardHeight;
    private int counterHeight;
    private final KeyboardListenHelper.OnKeyboadStateChangeListener keyboardListener
            = new KeyboardListenHelper.OnKeyboadStateChangeListener() {
        @Override
        public void onKeyBoardStateChange(int state, int height) {
            // The height is stored before branching so the shown-state sizing reads the value from
            // this same event.
            keyboardHeight = height;
            // State -3 triggers sizing that subtracts the keyboard height, and -2 triggers sizing
            // without it; any other state only updates the stored height.
            if (state == -3) {
                adjustHeightOnKeyboardShown();
            } else if (state == -2) {
                adjustHeightOnKeyboardHidden();
            }
        }
    };

    private void adjustHeightOnKeyboardShown() {
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        int keyboardHeight = getKeyboardHeight();
        int editTop = getEditTopOnScreen();
        int titleHeight = DensityUtil2.dp2px(this, 46.5f);
        int screenHeight = DensityUtil2.getScreenHeight(this);
        //计算输入框的最大高度
        int maxHeight = screenHeight - keyboardHeight - editTop
                - titleHeight - counterHeight - statusHeight;
        descriptionEdit.setMaxHeight(maxHeight);
    }

    private void measureCounterLater() {
        // The height is read in a posted runnable because the counter has no laid-out height yet
        // during onCreate; until it runs, counterHeight is 0 in the sizing formulas.
        lengthCounter.post(this::measureCounter);
    }

    private int getEditTopOnScreen() {
        int[] location = new int[2];
        descriptionEdit.getLocationOnScreen(location);
        return location[1];
    }

    private int getKeyboardHeight() {
        return keyboardHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed instead of rebuilt, so no description is restored from
        // saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_open_group_description_edit);
        initView();
        setup();
    }

    private void measureCounter() {
        counterHeight = lengthCounter.getHeight();
    }

    public static void start(Activity context, String description, int requestCode) {
        Intent intent = new Intent(context, OpenGroupDescriptionEditActivity.class);
        intent.putExtra("description", description);
        context.startActivityForResult(intent, requestCode);
    }

    private void listenKeyboard() {
        new KeyboardListenHelper(this)
                .setOnKeyboardStateChangeListener(keyboardListener);
    }

    private void updateCounter(int len) {
        String format = ResourceUtil.getString(R.string.open_group_data_edit_description_length_counter);
        lengthCounter.setText(StringFormatUtil.format(format, len));
    }

    private void initView() {
        View backView = findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView titleView = findViewById(R.id.tv_head_right);
        titleView.setText(ResourceUtil.getString(R.string.complete));
        titleView.setVisibility(View.VISIBLE);
        titleView.setOnClickListener(this);
        TextView viewById = findViewById(R.id.tv_title);
        viewById.setVisibility(View.VISIBLE);
        viewById.setText(ResourceUtil.getString(R.string.open_group_data_edit_description_title));
        descriptionEdit = findViewById(R.id.et_open_group_data_edit_description_content);
        descriptionEdit.setCheckInputLength(200);
        descriptionEdit.setLimitToast(ResourceUtil.getString(R.string.vp_text_edit_limit));
        lengthCounter = findViewById(R.id.tv_open_group_data_edit_description_content_length);
    }

    private void setup() {
        // The watcher is attached before setText so prefilled text updates the counter through it;
        // the empty case has no setText and so sets the counter to 0 directly.
        addTextWatcher();
        String description = getIntent().getStringExtra("description");
        if (description == null || description.length() == 0) {
            updateCounter(0);
        } else {
            descriptionEdit.setText(description);
        }
        listenKeyboard();
        measureCounterLater();
    }

    private void addTextWatcher() {
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the untrimmed text, while the value returned on completion is trimmed, so
                // the two lengths can differ.
                int length = descriptionEdit.getText().toString().length();
                updateCounter(length);
            }
        });
    }

    private void adjustHeightOnKeyboardHidden() {
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        int editTop = getEditTopOnScreen();
        int titleHeight = DensityUtil2.dp2px(this, 46.5f);
        int screenHeight = DensityUtil2.getScreenHeight(this);
        //计算输入框的最大高度
        int maxHeight = screenHeight - editTop - titleHeight - counterHeight - statusHeight;
        descriptionEdit.setMaxHeight(maxHeight);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_head_right) {
            Intent intent = new Intent();
            // Whitespace is trimmed before returning; an all-space entry comes back as an empty
            // string, which the caller treats as no description.
            String description = descriptionEdit.getText().toString().trim();
            intent.putExtra("description", description);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public String pageName() {
        return "ogroupnoteedit";
    }
}
