/*
 * Opens a hot-ranking screen with a title and back button; the annotation sets a dark,
 * picture-type status bar padded against ll_root_head_view_layout.
 */
package com.vv51.mvbox.home.ranking.hot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(isDark = true, paddingOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
public class HomeHotRankingActivity extends BaseFragmentActivity {

    public static void start(Context from) {
        from.startActivity(new Intent(from, HomeHotRankingActivity.class));
    }

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_home_hot_ranking);
        // The divider can only be found after setContentView; it is hidden so that no line shows
        // under the head view.
        findViewById(R.id.v_root_head_divider).setVisibility(View.GONE);

        setBackButtonEnable(true);
        setActivityTitle(R.string.discover_page_item_hot);
    }

    @Override
    public String pageName() {
        return "rankhome";
    }
}
