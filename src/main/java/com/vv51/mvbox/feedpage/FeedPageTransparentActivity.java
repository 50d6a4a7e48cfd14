/*
 * Feed page for the transparent live type, which checks the launch extras for a login type of 22
 * before the base onCreate runs.
 */
package com.vv51.mvbox.feedpage;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/businessFeed/FeedPageTransparentActivity")
public class FeedPageTransparentActivity extends FeedPageActivity {

    /**
     * 登录类型为 22 时关闭默认转场动画。
     */
    private void applyTransparentStyle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        // A missing extra reads as 1, so only an explicit 22 skips the transition; an intent with
        // no extras at all has already returned above.
        int loginType = bundle.getInt("audience_login_type", 1);
        if (loginType != 22) {
            return;
        }

        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTransparentStyle();
        super.onCreate(savedInstanceState);
    }

    @Override
    public FeedActivityType getFeedActivityType() {
        return FeedActivityType.TRANSPARENT_LIVE;
    }
}
