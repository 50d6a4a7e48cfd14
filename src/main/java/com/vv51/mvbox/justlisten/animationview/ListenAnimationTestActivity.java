/*
 * Test screen for ListenLikeAnimationView: one button plays mode 1 (the plus pops after the icon),
 * the other plays mode 2 (drives the bound ListenAnimationButton), both with the same config.
 */
package com.vv51.mvbox.justlisten.animationview;

import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

public class ListenAnimationTestActivity extends BaseFragmentActivity {
    private ListenAnimationButton increaseButton;
    private ListenLikeAnimationView likeView;

    @Override
    public String pageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listen_animation_test);
        likeView = findViewById(R.id.test_listen_move_animation);
        increaseButton = findViewById(R.id.test_listen_new_btn);
        findViewById(R.id.test_listen_move_btn).setOnClickListener(v -> {
            // 模式1：图标动画结束后播放加号动画
            likeView.setMode(1);
            // Width and height are in dp (the view converts them), while margins and translations
            // are used directly as pixels; the duration is in milliseconds.
            likeView.setConfig(ListenAnimationConfig.create()
                    .setImageRes(R.drawable.icon_alipay)
                    .setWidth(50)
                    .setHeight(50)
                    .setDuration(1000)
                    .setLeftMargin(500)
                    .setTopMargin(1500)
                    .setTranslateX(50)
                    .setTranslateY(1000));
            likeView.playAnimation();
        });

        // Kept in a separate method because mode 2 must also bind the increase target.
        findViewById(R.id.test_listen_create_btn).setOnClickListener(this::onIncreaseClick);
    }

    private void onIncreaseClick(View view) {
        // 模式2：触发增加按钮的动画
        likeView.setMode(2);
        // Mode 2 needs a target before playing; increaseBtnId is never set here, so
        // triggerIncrease takes the direct-view path rather than posting an EventBus event.
        likeView.setIncreaseView(increaseButton);
        likeView.setConfig(ListenAnimationConfig.create()
                .setImageRes(R.drawable.icon_alipay)
                .setWidth(50)
                .setHeight(50)
                .setDuration(1000)
                .setLeftMargin(500)
                .setTopMargin(1500)
                .setTranslateX(50)
                .setTranslateY(1000));
        likeView.playAnimation();
    }
}
