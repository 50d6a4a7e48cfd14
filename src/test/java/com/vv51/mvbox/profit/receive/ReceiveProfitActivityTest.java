/*
 * Opens the receive-profit page through its starter with a display name and null as the last
 * argument. It checks that the name is shown in tv_user_name. It also checks what typing does:
 * after a lone dot and then 12.5 are entered, the page must still be running and its confirm
 * button disabled.
 */
package com.vv51.mvbox.profit.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The receive-profit page, opened for a bound WeChat user: it shows the user and takes the amount
 * typed into its input, whatever the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveProfitActivityTest {

    /**
     * Every request gets a body holding only retCode 1000.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}");

    @Test
    public void takesTheTypedAmount() {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReceiveProfitActivity.startReceiveProfit(from, "Wei", null);
        Intent intent = shadowOf(from).getNextStartedActivity();

        ReceiveProfitActivity page = Robolectric.buildActivity(ReceiveProfitActivity.class, intent).setup().get();
        assertEquals("Wei", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());

        EditText input = page.findViewById(R.id.ed_receive_money);
        // A lone decimal point is entered first, then replaced by a full amount; neither entry may
        // finish the page.
        input.setText(".");
        input.setText("12.5");
        assertFalse(page.isFinishing());
        assertFalse(page.findViewById(R.id.btn_sure_receive).isEnabled());
    }
}
