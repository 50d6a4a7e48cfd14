/*
 * Shows a dialog with one text field and checks the name when the positive button is pressed. It
 * then sends the create request and, on a good reply, parses the returned groups for the callback.
 * The checks run inside the dialog, so a bad name leaves it open with a toast, while a good name
 * dismisses it at once, before any reply. Failed or unexpected replies end silently, with no
 * callback.
 */
package com.vv51.mvbox.society.linkman;

import android.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a new follow group's name, refuses an empty one or one of the given groups' titles,
 * creates it for the login account and hands the server's new group list to the callback.
 * fromGroupList: opened from the group list screen (true) or from a followed user's groups (false).
 */
public class GroupPickerDialog {

    public interface GroupPickerCallback {
        void onGroupCreated(List<LinkmanGroup> groups, String groupName);
    }

    private final BaseFragmentActivity activity;
    /**
     * A new group may not reuse any title in these groups; the list is held as passed and read at
     * each click.
     */
    private final List<LinkmanGroup> groups;
    private GroupPickerCallback callback;
    private final boolean fromGroupList;

    public GroupPickerDialog(BaseFragmentActivity activity, List<LinkmanGroup> groups, GroupPickerCallback callback, boolean fromGroupList) {
        this.activity = activity;
        this.groups = groups;
        this.callback = callback;
        this.fromGroupList = fromGroupList;
    }

    public void show(GroupPickerCallback callback) {
        // Replaces the callback given to the constructor; the response handler reads the field, so
        // the last one set gets the result.
        this.callback = callback;
        final EditText nameInput = new EditText(activity);
        nameInput.setHint(R.string.input_group_name);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.create)
                .setView(nameInput)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // The click listener is attached once the dialog shows, because a positive button set on
        // the builder always dismisses. This way an empty or repeated name keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil2.show(activity, activity.getString(R.string.group_name_is_empty), 0);
                return;
            }
            for (LinkmanGroup group : groups) {
                // The comparison is exact and case-sensitive after trimming the input, so names
                // that differ only in case are allowed.
                if (name.equals(group.getTitle())) {
                    ToastUtil2.show(activity, activity.getString(R.string.group_name_repeat), 0);
                    return;
                }
            }
            createGroup(name);
            dialog.dismiss();
        }));
        dialog.show();
    }

    private void createGroup(final String name) {
        List<Object> parameters = new ArrayList<>();
        // The account id and then the name fill the URL, in this order.
        parameters.add(activity.getServiceProvider(LoginManager.class).getStringLoginAccountID());
        parameters.add(name);
        String url = activity.getServiceProvider(Conf.class).getCreateLinkmanGroup(parameters);
        new HttpRequest(true, true, activity).sendRequest(url, (HttpResponseListener) (result, requestUrl, content) -> {
            if (!HttpResponseChecker.isSuccess(activity, result, requestUrl, content)) {
                return;
            }
            JSONObject retObject = ContentBufferHelper.getInstance(activity).parseJson(content);
            // Only a parsed reply with a retCode of 1000 goes on; anything else returns without a
            // callback.
            if (retObject == null || retObject.getIntValue("retCode") != 1000) {
                return;
            }
            List<LinkmanGroup> created = new ArrayList<>();
            JSONArray list = retObject.getJSONArray("list");
            // A reply with no list gives the callback an empty list.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    created.add(LinkmanGroup.fromJson(list.getJSONObject(i)));
                }
            }
            callback.onGroupCreated(created, name);
        });
    }
}
