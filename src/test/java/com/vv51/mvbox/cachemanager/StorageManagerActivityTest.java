/*
 * Writes a 1000-byte file into the gift resource directory, opens the storage manager through the
 * router path, and builds the activity from the intent the router started. It waits for three
 * cache rows, then checks that the third row names the gift cache with size 1000B. It taps that
 * row's clear button, confirms the dialog, and waits for the file to be gone and the row to read
 * 0B. waitFor alternates sleeps with looper idling, so work on other threads can finish and the
 * results it posts can run.
 */
package com.vv51.mvbox.cachemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.engine.GiftEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import router.ServiceRouter;

/** The storage manager opens by the route the settings page uses, lists the caches' sizes and clears one. */
@RunWith(RobolectricTestRunner.class)
public class StorageManagerActivityTest {

    @Test
    public void giftCacheIsListedAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 1000 zero bytes, so the gift row is expected to show exactly "1000B".
        File gift = new File(GiftEngine.getInstance().getGiftResDirPath(), "7.zip");
        try (FileOutputStream out = new FileOutputStream(gift)) {
            out.write(new byte[1000]);
        }

        ServiceRouter.navigate(app, "/cache/storageManager");
        // The router only starts the activity; Robolectric records the intent, and the page is
        // built from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        StorageManagerActivity page = Robolectric.buildActivity(StorageManagerActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.cache_rv_storage_manager);
        // Waits on the adapter's count, because the list has no child views until it is measured
        // and laid out by hand just below.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Index 2 is the third row, the gift cache in this list's order.
        View giftRow = list.getChildAt(2);
        assertEquals(page.getString(R.string.cache_item_gift), text(giftRow, R.id.cache_tv_item_name));
        assertEquals("1000B", text(giftRow, R.id.cache_tv_item_size));

        giftRow.findViewById(R.id.cache_tv_item_clear).performClick();
        // Idling runs the click's posted work, so the confirm dialog exists before it is looked up
        // by the tag "ConfirmDialog".
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !gift.exists());
        // the cleared animation runs once its drawable is visible, which Robolectric's window never reports
        ((LottieAnimationView) page.findViewById(R.id.lottie_layer_name)).getDrawable().setVisible(true, false);
        // Looks the row up again on each check rather than reusing giftRow, and requires both that
        // the file is deleted and that the size reads 0B.
        waitFor(() -> !gift.exists() && "0B".equals(text(list.getChildAt(2), R.id.cache_tv_item_size)));
        assertFalse(gift.exists());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus one second of looper time; if the condition still
     * fails afterwards, it throws instead of returning.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
