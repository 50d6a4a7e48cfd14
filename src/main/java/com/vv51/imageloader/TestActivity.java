/*
 * Inflates activity_test and loads one fixed HTTPS image URI into the ImageContentView with id
 * testIv. No setWaitMeasureComplete call comes first, so setImage loads at once instead of waiting
 * for pre-draw.
 */
package com.vv51.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.vv51.mvbox.R;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ImageContentView icv = findViewById(R.id.testIv);
        icv.setImageUri(Uri.parse("https://img0.baidu.com/it/u=536489028,2579681125&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500"));
    }
}
