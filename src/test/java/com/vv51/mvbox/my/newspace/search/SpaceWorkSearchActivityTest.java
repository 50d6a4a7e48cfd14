/*
 * Opens the work search for user "42" directly by intent, types a keyword, presses Enter, and
 * checks the single request and the result list. The loop waits only for the request to be
 * recorded, then a further pause lets the reply reach the list. The found work's name is checked
 * as a Spanned with exactly one foreground colour span, built from the reply's highlight
 * positions.
 */
package com.vv51.mvbox.my.newspace.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import spacework.BeautyShapeItem;

/** A space's works searched by keyword: the found work listed, its matched letters coloured. */
@RunWith(RobolectricTestRunner.class)
public class SpaceWorkSearchActivityTest {

    /**
     * nameHighlight lists positions 0 to 3, the four letters of "Rainy day" that match the typed
     * "rain".
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"spaceAvList\":[{\"name\":\"Rainy day\",\"nameHighlight\":[0,1,2,3]}]}");

    @Test
    public void findsTheUsersWorksByKeyword() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceWorkSearchActivity.class).putExtra("userId", "42");
        SpaceWorkSearchActivity page = Robolectric.buildActivity(SpaceWorkSearchActivity.class, intent).setup().get();

        EditText input = page.findViewById(R.id.et_common_search_text);
        input.setText("rain");
        // A full Enter press, key down then key up, is dispatched to the input field.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        for (int i = 0; i < 100 && !server.queries().toString().contains("searchByUid"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // After the request is recorded, another 200 ms of real time and 100 ms of looper time let
        // its reply be applied.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(server.queries().toString(), server.queries().toString().contains("searchByUid"));
        assertTrue(server.queries().toString(), server.queries().toString().contains("rain"));
        // Exactly one searchByUid query must be recorded, so typing plus Enter must not send the
        // search twice.
        assertEquals(server.queries().toString(), 1, server.queries().stream().filter(q -> q.contains("searchByUid")).count());

        RecyclerView list = page.findViewById(R.id.rlv_space_work);
        // The list's parent container must be visible, not only the list itself.
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        BeautyShapeItem.Holder row = (BeautyShapeItem.Holder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Rainy day", row.text.getText().toString());
        Spanned shown = (Spanned) row.text.getText();
        // The four consecutive highlighted positions are expected to form one span, not four.
        assertEquals(1, shown.getSpans(0, shown.length(), ForegroundColorSpan.class).length);
        // The no-result text stays hidden when results exist.
        assertEquals(View.GONE, page.findViewById(R.id.tv_space_work_search_none_result).getVisibility());
    }
}
