package com.vv51.mvbox.home.ranking.hot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.IdRes2;
import com.vv51.mvbox.LayoutRes2;
import com.vv51.mvbox.StringRes2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(isDark = true, paddingOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
public class HomeHotRankingActivity extends BaseFragmentActivity {

    public static void start23(Context from) {
        from.startActivity(new Intent(from, HomeHotRankingActivity.class));
    }

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(LayoutRes2.activity_home_hot_ranking);
        // Must follow setContentView, since the divider belongs to that layout. Unlike the other
        // ranking screens, a restored instance here is rebuilt rather than finished.
        findViewById(IdRes2.v_root_head_divider).setVisibility(View.GONE);

        setBackButtonEnable(true);
        setActivityTitle(StringRes2.discover_page_item_hot);
    }

    @Override
    public String pageName() {
        return "rankhome";
    }
}
