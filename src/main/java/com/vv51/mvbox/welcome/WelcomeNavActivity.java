/*
 * Shows swipeable guide pages in a ViewPager, one page per image id. The last page carries a start
 * button that ends the guide. The activity's Intent decides whether leaving the guide opens the
 * main screen: a "source" extra equal to the setting string makes it simply finish instead.
 */
package com.vv51.mvbox.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerBugFix;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.util.ImageUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class WelcomeNavActivity extends BaseFragmentActivity {
    private Logger log = Logger.getLogger(getClass());

    private int[] imageIds = {};
    private List<View> pages = new ArrayList<>();
    private boolean goToMainOnExit = true;

    @Override
    public void onBackPressed() {
        // Result code 8888 is set before the default handling finishes the activity, so a caller
        // started for a result receives it.
        setResult(8888);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.info("WelcomeNavActivity onCreate savedInstanceState = " + savedInstanceState);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Order matters: readIntentSource decides the exit target, and initData resets imageIds
        // and pages before initView fills pages. setup builds the adapter from the filled list.
        readIntentSource();
        initData();
        initView();
        setup();
    }

    private void readIntentSource() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String source = bundle.getString("source");

            // Only this exact source turns off opening MainActivity. Any other source, or none,
            // keeps the default true.
            if ((source != null) && (source.equals(getString(R.string.setting)))) {
                goToMainOnExit = false;
            }
        }
        else {
            goToMainOnExit = true;
        }

    }

    @Override
    public String pageName() {
        return "welcome_nav";
    }

    private void initData() {

        log.info("initData");
        imageIds = new int[0];
        pages = new ArrayList<>();
    }

    private View.OnClickListener startClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (goToMainOnExit) {
                // 主页已存在时直接返回，不再创建新的主页
                if (MainActivity.getInstance() != null) {
                    finish();
                    return;
                }

                Intent intent = new Intent(WelcomeNavActivity.this, MainActivity.class);
                // Tags the Intent with this click listener and class as its caller.
                MainActivity.CallerTracker.putCaller(intent, "com.vv51.mvbox.welcome.WelcomeNavActivity.mOnClickListener", WelcomeNavActivity.this.getClass().getName());
                startActivity(intent);
            }

            // Runs in both branches, so the guide closes whether or not MainActivity was launched.
            finish();
        }
    };

    private void initView() {

        log.info("WelcomeNavActivity initView");
        // Every id but the last becomes a full-screen cropped ImageView, and the last uses the
        // start-button layout. For example, three ids give two ImageViews plus one button page.
        // With zero ids, no page is added.
        for (int i = 0; i < imageIds.length; i++) {
            if (i < imageIds.length - 1) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadImage(this, imageView, imageIds[i]);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pages.add(imageView);
            } else if (i == imageIds.length - 1) {
                View view = View.inflate(this, R.layout.item_welcome_nav_last, null);
                ((ImageView) view.findViewById(R.id.iv_wel_nav_color)).setImageResource(imageIds[i]);
                view.findViewById(R.id.img_start).setOnClickListener(startClickListener);
                pages.add(view);
            }

        }
    }

    private void setupViewPager() {

        log.info("WelcomeNavActivity setView");
        ViewPager viewPager = new ViewPagerBugFix(this);
        viewPager.setAdapter(new WelcomePagerAdapter(pages));
        setContentView(viewPager);
    }

    private void setup() {

        log.info("WelcomeNavActivity setup");
        Window window = getWindow();
        // Set before setContentView so the pager can lay out under the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setupViewPager();
    }


}
