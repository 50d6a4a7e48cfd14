/*
 * A settings screen for choosing the lyric background: either the default or the singer's
 * portrait. onCreate builds the views first and then reads the stored type to tick the matching
 * row. Tapping a row moves the tick, writes the new type to LyricBgSettingStore and shows a
 * success toast. If the screen is recreated from saved state, it closes at once.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.FastClickUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, needOffsetId = "iv_back")
public class GlobalLyricBgSettingActivity extends BaseFragmentActivity {

    private ImageView defaultIconView;
    private LinearLayout defaultContainer;
    private ImageView singerIconView;
    private LinearLayout singerContainer;
    private LyricBgSettingStore lyricBgSetting;

    public static void launch(Context context){
        Intent intent = new Intent(context, GlobalLyricBgSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restore from saved state ends the screen instead of rebuilding it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_global_lyric_bg_setting);

        // initView must come first, because initData sets the icon views that it looks up.
        initView();
        initData();
    }

    private void initData(){
        lyricBgSetting = new LyricBgSettingStore();

        resetChecks();
        // Only type 1 ticks the singer portrait, and any other stored value shows the default as
        // checked.
        if (lyricBgSetting.getBackgroundType() == 1) {
            setCheckState(singerIconView, true);
        } else {
            setCheckState(defaultIconView, true);
        }
    }

    private void initView(){
        setBackButtonEnable(true);

        defaultIconView = findViewById(R.id.iv_default_setting_icon);
        defaultContainer = findViewById(R.id.ll_default_setting);
        singerIconView = findViewById(R.id.iv_singer_portrait_icon);
        singerContainer = findViewById(R.id.ll_singer_portrait);

        defaultContainer.setOnClickListener(clickListener);
        singerContainer.setOnClickListener(clickListener);
    }

    /**
     * Clicks that come too fast are ignored. Any view except the singer container counts as the
     * default option 0.
     */
    private void onOptionClicked(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        ImageView iconView = defaultIconView;
        short option = 0;
        if (view == singerContainer) {
            iconView = singerIconView;
            option = 1;
        }

        // Both icons are cleared before one is set, so exactly one row shows as checked.
        resetChecks();
        setCheckState(iconView, true);
        lyricBgSetting.setBackgroundType(option);
        ToastUtil2.showToast(R.string.set_succeed);
    }

    /**
     * A field initializer, so the listener already exists when onCreate calls initView.
     */
    private final View.OnClickListener clickListener = this::onOptionClicked;

    private void resetChecks(){
        setCheckState(defaultIconView, false);
        setCheckState(singerIconView, false);
    }

    private void setCheckState(ImageView imageView, boolean checked) {
        imageView.setImageResource(checked ? R.drawable.ui_ktv_check : R.drawable.ui_ktv_uncheck);
    }

    @Override
    public String pageName() {
        return null;
    }
}
