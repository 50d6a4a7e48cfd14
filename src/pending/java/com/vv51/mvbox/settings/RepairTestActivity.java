package com.vv51.mvbox.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.IdRes2;
import com.vv51.mvbox.LayoutRes2;
import com.vv51.mvbox.StringRes2;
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
        if (id == IdRes2.test_new_weex) {
            String url = VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(Conf.class).getTaskWeexUrl();
            WeexActivity.startPage(this, url, null);
        } else if (id == IdRes2.test_old_weex) {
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
        setContentView(LayoutRes2.activity_repair_test);
        setActivityTitle(StringRes2.test_entrance);
        setBackButtonEnable(true);
        findViewById(IdRes2.test_new_weex).setOnClickListener(this);
        findViewById(IdRes2.test_old_weex).setOnClickListener(this);
    }

    @Override
    public String pageName() {
        return "";
    }
}
