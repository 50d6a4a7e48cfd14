/*
 * Lets a group manager write and publish the group announcement, up to 1000 characters. initViews
 * binds the input and counter before the base class's setupViews. initDataSource sends the text to
 * modifyGroupAnnouncement and handles the reply on the main thread. A successful reply closes the
 * screen with RESULT_OK and the published announcement data. Errors go to the base class's
 * onModifyError.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseEditNameActivity;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import rx.android.schedulers.AndroidSchedulers;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "titlebar")
public class GroupEditNoticeActivity extends BaseEditNameActivity {

    private void initViews() {
        nameEditText = findViewById(R.id.group_notice_et);
        countText = findViewById(R.id.my_edit_nickname_hint);
        // The limit is set before setupViews, so the counter and input use 1000 instead of the
        // base default.
        maxLength = 1000;
        setupViews();
    }

    private void handleNoticeSuccess(GroupInfoRsp rsp) {
        showLoading(false, 2);
        // The loading indicator is hidden for any reply, but the screen only closes when the reply
        // counts as a success. On failure the user stays here with the text still in place.
        if (isRspSuccess(rsp)) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            // These extras carry the announcement as the server stored it: its text, author
            // nickname, author photo and time. isManage is always true, and groupId is included.
            b.putString("groupNotice", rsp.result.announcement);
            b.putBoolean("isManage",true);
            b.putString("putUserNickName",rsp.result.announcementNickName);
            b.putString("userUrl",rsp.result.announcementPhotoUrl);
            b.putString("putTime",rsp.result.announcementTime);
            b.putLong("groupId", groupId);
            intent.putExtras(b);
            ToastUtil2.showToastInContext(this, getString(R.string.publish_success), 0);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void onNoticeSuccess(GroupInfoRsp rsp) {
        handleNoticeSuccess(rsp);
    }

    @Override
    public String pageName() {
        return "grouppubnotice";
    }

    @Override
    public void initDataSource(String text) {
        super.initDataSource(text);
        dataSource.modifyGroupAnnouncement(groupId, text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onNoticeSuccess(rsp), this::onModifyError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen restored from saved state closes at once instead of rebuilding.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_group_edit_notice);
        initViews();
    }
}
