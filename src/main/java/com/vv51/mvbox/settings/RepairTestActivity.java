/*
 * Test screen with two buttons, each opening WeexActivity on a task page. One uses the task URL
 * from the Conf service; the other uses a fixed script address. onCreate sets the layout and makes
 * this activity the click listener of both buttons. A restored instance finishes at once.
 */
package com.vv51.mvbox.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.weex.WeexActivity;

@StatusBarStyle(paddingOffsetId = "include_title", type = StatusBarType.PIC, isDark = true)
public class RepairTestActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static void start(@NonNull Context context){
        Intent intent = new Intent(context, RepairTestActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.test_new_weex) {
            // The URL is fetched from Conf on every click, so a configuration change takes effect
            // on the next tap.
            String url = VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(Conf.class).getTaskWeexUrl();
            WeexActivity.startPage(this, url, null);
        } else if (id == R.id.test_old_weex) {
            WeexActivity.startPage(this, "https://music.example/weex/task/index1.js", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_repair_test);
        setActivityTitle(R.string.test_entrance);
        setBackButtonEnable(true);
        findViewById(R.id.test_new_weex).setOnClickListener(this);
        findViewById(R.id.test_old_weex).setOnClickListener(this);
    }

    @Override
    public String pageName() {
        return "";
    }
}
