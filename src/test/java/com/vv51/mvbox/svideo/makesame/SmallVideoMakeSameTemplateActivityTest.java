/*
 * Opens the make-same template page on a video that carries a template, and checks that its head
 * shows the template's name and recommendation. It then clicks the make-same button and reads the
 * page that starts.
 */
package com.vv51.mvbox.svideo.makesame;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.nextStarted;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.creator.CreatorActivity;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A video's template opens its make-same page with the template in its head; its make-same button starts recording with it. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoMakeSameTemplateActivityTest {

    @Test
    public void theTemplatePageShowsTheTemplateAndMakesTheSame() {
        MainActivity main = openMain();
        // The template's name and recommendation are the values the head text is checked against.
        SmartVideoTemplate template = new SmartVideoTemplate();
        template.setTemplateID(9);
        template.setTemplateName("Summer");
        template.setRecommend("Three clips to music");
        template.setState(1);
        SmallVideoInfo video = new SmallVideoInfo();
        // The template reaches the page inside the video, not as an extra of its own.
        video.setSmartVideoTemplate(template);
        // the video is handed over as the make-same pages' base reads it
        Intent intent = new Intent(main, SmallVideoMakeSameTemplateActivity.class).putExtra("bean", (Parcelable) video);
        SmallVideoMakeSameTemplateActivity page = open(SmallVideoMakeSameTemplateActivity.class, intent);
        // A page still open after setup has not closed itself over its input.
        assertFalse(page.isFinishing());
        assertEquals("Summer", ((TextView) page.findViewById(R.id.tv_makesame_title)).getText().toString());
        assertEquals("Three clips to music", ((TextView) page.findViewById(R.id.tv_makesame_content)).getText().toString());

        page.findViewById(R.id.iv_svido_makesame_action).performClick();
        // Lets the click's follow-up work run before the started intent is read.
        idle(3);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(CreatorActivity.class.getName(), next.getComponent().getClassName());
        // The FromPage extra tells the recording page which page sent it.
        assertEquals("svtemplatesaggregatemakesame", next.getStringExtra("FromPage"));
    }
}
