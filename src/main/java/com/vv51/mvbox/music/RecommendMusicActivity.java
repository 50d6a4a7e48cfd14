/*
 * Hosts the music recommendation screen. onCreate inflates the layout, shows a back button wired
 * to finish, sets the title and adds a RecommendedFragment into R.id.container. When the activity
 * is destroyed it asks the MainActivity instance, if one exists, to reset its tab index.
 */
package com.vv51.mvbox.music;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import com.vv51.mvbox.R;

import recommend.RecommendedFragment;

/**
 * 音乐推荐二级页面
 */
@Route(path = "/businessMusicRecomend/RecommendMusicActivity")
@StatusBarStyle(paddingOffsetId = "ll_root_head_view_layout", isDark = true, type = StatusBarType.PIC)
public class RecommendMusicActivity extends BaseSkinActivity {

    /**
     * MainActivity.getInstance can return null, and then the reset is skipped.
     */
    private void notifyMainActivity(){
        MainActivity hostActivity = MainActivity.getInstance();
        if(hostActivity != null){
            hostActivity.resetTabIndex();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_music_layout);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(ResourceUtil.getString(R.string.i18n_music));

        iv_back.setOnClickListener((view) -> finish());

        // On re-creation the fragment manager restores the earlier RecommendedFragment, so adding
        // one only on a fresh start avoids two stacked copies.
        if (savedInstanceState == null) {
            addRecommendFragment();
        }
    }

    private void addRecommendFragment() {
        RecommendedFragment recommendedFragment = new RecommendedFragment();
        // commitAllowingStateLoss lets the add go through even after state has been saved, so it
        // does not throw in that case.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, recommendedFragment)
                .commitAllowingStateLoss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the main screen's tab index is reset each time this
        // activity is torn down, including on re-creation.
        this.notifyMainActivity();
    }

    @Override
    public String pageName() {
        return "";
    }
}
