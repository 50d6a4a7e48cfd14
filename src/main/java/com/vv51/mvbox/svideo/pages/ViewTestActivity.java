/*
 * A bare page that only inflates the activity_s_video_test_view layout. Its setup hooks do nothing
 * and it reports no page name.
 */
package com.vv51.mvbox.svideo.pages;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;

public class ViewTestActivity extends BaseSVideoActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_s_video_test_view;
    }

    @Override
    public String pageName() {
        return null;
    }
}
