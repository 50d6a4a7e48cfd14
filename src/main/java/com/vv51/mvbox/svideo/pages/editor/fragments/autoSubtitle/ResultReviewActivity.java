/*
 * Displays the string passed in the intent extra "resultJson" as plain text in a single TextView,
 * without parsing it.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.autoSubtitle;

import android.os.Bundle;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

public class ResultReviewActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_subtitle_result_review);
        // If the extra is absent, json is null and the TextView shows empty text.
        String json = getIntent().getStringExtra("resultJson");
        TextView textView = findViewById(R.id.text);
        textView.setText(json);
    }

    @Override
    public String pageName() {
        return null;
    }
}
