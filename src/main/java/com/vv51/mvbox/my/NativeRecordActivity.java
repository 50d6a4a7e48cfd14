/*
 * Hosts a NativeRecordFragment in the content container; launch passes an upload key as the
 * "upload_key" extra.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import record.NativeRecordFragment;

@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "content", isDark = true)
public class NativeRecordActivity extends BaseFragmentActivity {
    /**
     * Starts the page from any context, carrying the key under "upload_key".
     */
    public static void launch(Context context, String uploadKey) {
        Intent intent = new Intent(context, NativeRecordActivity.class);
        intent.putExtra("upload_key", uploadKey);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "nativerecord";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_native_record);

        // A restored instance gets its record fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }

        addRecordFragment();
    }

    /**
     * Adds a new fragment to R.id.content; commit() schedules the transaction rather than running
     * it immediately.
     */
    private void addRecordFragment() {
        NativeRecordFragment fragment = new NativeRecordFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }

}
