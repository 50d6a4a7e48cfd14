/*
 * Test screen with three buttons: one opens the home page with a numeric type read from the text
 * field, and the other two open fixed web pages in a full web page activity.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TestWebOpenHomePageActivity extends AppCompatActivity {

    /**
     * The text must parse as an integer or nothing is opened. For example, "3" is sent as
     * {"type":3}.
     */
    private void openHomePageWithType(EditText et, View v) {
        Map<String, Object> jsonMap = new HashMap<>();
        int type;
        try {
            type = Integer.parseInt(et.getText().toString());
        } catch (NumberFormatException e) {
            // Invalid or empty input returns without finishing, so the user can correct the
            // number.
            return;
        }
        jsonMap.put("type", type);
        WebViewHelper.openHomePage(new JSONObject(jsonMap).toString());
        // Each opener finishes this screen after launching, so back does not return here.
        finish();
    }

    private void openNativePage(View v) {
        WebPageActivity.openWebPageFull(this, "http://203.0.113.10:8030/native.html", "", true, 1, 0);
        finish();
    }

    private void openWeexPage(View v) {
        WebPageActivity.openWebPageFull(this, "http://203.0.113.10:8030/weex.html", "", true, 1, 0);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_web_open_home_page);
        // The field is captured by the first button's listener and read at click time, not here.
        EditText et = findViewById(R.id.et);
        findViewById(R.id.btn).setOnClickListener(view -> openHomePageWithType(et, view));
        findViewById(R.id.btn2).setOnClickListener(view -> openNativePage(view));
        findViewById(R.id.btn3).setOnClickListener(view -> openWeexPage(view));
    }
}
