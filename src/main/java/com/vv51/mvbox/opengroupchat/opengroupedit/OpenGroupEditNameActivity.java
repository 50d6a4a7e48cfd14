/*
 * Lets the user edit a group name in one text field and returns it to the caller. start opens the
 * screen for result with code 1001 and passes the current name. The field is prefilled, given a
 * 16-character check, focused, and the keyboard is shown after a short delay. Tapping complete
 * returns the text with RESULT_OK only when it is non-empty, and back finishes with no result.
 */
package com.vv51.mvbox.opengroupchat.opengroupedit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true)
public class OpenGroupEditNameActivity extends BaseFragmentActivity {
    private LargeTouchImageView backView;
    private TextView completeView;
    private ExpressionEditText nameEdit;

    private View.OnClickListener clickListener;
    /**
     * Name passed at launch, used only to prefill the field and place the cursor.
     */
    private String groupName;

    public static void start(BaseFragmentActivity activity, String groupName) {
        Intent intent = new Intent(activity, OpenGroupEditNameActivity.class);
        intent.putExtra("group_name", groupName);
        activity.startActivityForResult(intent, 1001);
    }

    private void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.open_group_edit_name_back_iv) {
            // Finishing without setResult gives the caller RESULT_CANCELED, so its name stays as
            // it was.
            finish();
        } else if (id == R.id.open_group_edit_name_complete_tv) {
            submitName();
        }
    }

    private void submitName() {
        String name = nameEdit.getText().toString();
        // With empty text, complete does nothing and the screen stays open; this matches the grey
        // colour set by the text watcher.
        if (StringUtils.isEmpty(name)) return;
        Intent intent = new Intent();
        intent.putExtra("group_name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showKeyboard(InputMethodManager methodManager) {
        methodManager.showSoftInput(nameEdit, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once rather than restoring from the bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_open_group_edit_name);
        Intent intent = getIntent();
        if (intent != null) {
            groupName = intent.getStringExtra("group_name");
        }
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        backView = (LargeTouchImageView) findViewById(R.id.open_group_edit_name_back_iv);
        nameEdit = (ExpressionEditText) findViewById(R.id.open_group_edit_name_et);
        completeView = (TextView) findViewById(R.id.open_group_edit_name_complete_tv);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The complete button turns dark while the field has text and grey when it is
                // empty, which signals whether submitName will act.
                if (!StringUtils.isEmpty(s.toString())) {
                    completeView.setTextColor(ResourceUtil.getColor(R.color.color_222222));
                } else {
                    completeView.setTextColor(ResourceUtil.getColor(R.color.color_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The field is prefilled only for a non-empty name; a null or empty name leaves it blank.
        if (!StringUtils.isEmpty(groupName)) {
            nameEdit.setText(groupName);
        }
        nameEdit.setCheckInputLength(16);
        nameEdit.setLimitToast(ResourceUtil.getString(R.string.vp_text_edit_limit));
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        // The cursor goes to the end of the prefilled name. For example, with "Rock" it lands at
        // 4, and with a null name it lands at 0.
        nameEdit.setSelection(groupName == null ? 0 : groupName.length());
        clickListener = v -> onViewClick(v);
        backView.setOnClickListener(clickListener);
        completeView.setOnClickListener(clickListener);
        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        nameEdit.requestFocus();
        // The keyboard request is posted on the field with a 100 ms delay after requestFocus, so
        // it runs once the view is laid out and focused instead of during onCreate.
        nameEdit.postDelayed(() -> showKeyboard(methodManager), 100);
    }

    @Override
    public String pageName() {
        return "ogroupnameedit";
    }
}
