/*
 * Lets the user edit one group text value and send it to the server: their own nickname in the
 * group, or the group's name. The mode comes from the title held by the base class. When that
 * title equals the group_nickname_mine string, the text goes to modifyGroupMemberNickname; any
 * other title sends it to modifyGroupName. Both responses are observed on the main thread and
 * passed to the base class's onModifyResult or onModifyError. onCreate inflates the shared
 * edit-name layout and then binds the views through initViews.
 */
package com.vv51.mvbox.groupchat.editname;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseEditNameActivity;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.DrawableUtils;

import rx.android.schedulers.AndroidSchedulers;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "toolbar")
public class EditNicknameActivity extends BaseEditNameActivity {

    private logging.Logger logger = logging.Logger.createLogger(getClass());
    private Button deleteButton;

    private void initViews() {
        deleteButton = findViewById(R.id.my_edit_nickname_delete_icon);
        // The delete button empties the input in one tap; it does not close the screen or submit
        // anything.
        deleteButton.setOnClickListener(this::clearInput);
        DrawableUtils.setButtonBackground(this, deleteButton, R.drawable.bt_login_set_new_delete);

        // The input and counter fields are assigned before setupViews runs, which is the order
        // initViews keeps.
        nameEditText = findViewById(R.id.my_edit_nickname_input_new_one);
        countText = findViewById(R.id.my_edit_nickname_hint);
        DrawableUtils.setViewBackground(this, findViewById(R.id.rl_my_edit_nickname), R.drawable.single_input, true);
        setupViews();
    }

    private void clearInput(View view) {
        nameEditText.setText("");
    }

    private void onModifyNicknameSuccess(Rsp rsp) {
        onModifyResult(rsp);
    }

    private void onModifyGroupNameSuccess(Rsp rsp) {
        onModifyResult(rsp);
    }


    @Override
    public void initDataSource(String text) {
        super.initDataSource(text);
        // The mode is picked by comparing the displayed title with a localized string, so title
        // must be non-null here or equals throws.
        if (title.equals(getString(R.string.group_nickname_mine))) {
            dataSource.modifyGroupMemberNickname(groupId, text)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> onModifyNicknameSuccess(rsp), this::onModifyError);
        } else {
            dataSource.modifyGroupName(groupId, text)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> onModifyGroupNameSuccess(rsp), this::onModifyError);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen restored from saved state closes at once instead of rebuilding, so its views
        // are never set up in that case.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_group_edit_name);
        initViews();
    }

    @Override
    public String pageName() {
        return "editnickname";
    }
}
