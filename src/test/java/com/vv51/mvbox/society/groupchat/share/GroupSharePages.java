package com.vv51.mvbox.society.groupchat.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

/** The group share screens' pages in a test: a page's first row once its list came, a share tapped. */
public final class GroupSharePages {

    private GroupSharePages() {
    }

    /** The first row of the pager's page, waiting (up to 5 s) for the page's list to come from the server. */
    public static TextView firstRow(ViewPager pager, int page) throws InterruptedException {
        RecyclerView list = pager.getChildAt(page).findViewById(R.id.preload_recycler_view);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
        }
        return (TextView) list.getChildAt(0);
    }

    /** Taps the row and waits (up to 5 s) for the share's answer to close the screen. */
    public static void share(Activity screen, TextView row) throws InterruptedException {
        row.performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
