/*
 * Robolectric test of the Social page's add menu. It opens the main page, clicks the add icon,
 * lets the menu settle, clicks the create-channel entry and then checks which activity the Social
 * page started next.
 */
package channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.channel.create.channeltype.CreateChannelTypeActivity;
import com.vv51.mvbox.society.SocialActivity;
import com.vv51.mvbox.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The Social tab's add menu: "create channel" asks ARouter for "/channel/create", which opens the channel-type step. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCreateServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void createChannelFromTheAddMenuOpensTheTypeStep() {
        TestPages.openMain();
        SocialActivity social = TestPages.open(SocialActivity.class, new Intent(app, SocialActivity.class));

        social.findViewById(R.id.iv_msg_add_group).performClick();
        // idleFor runs main-looper work posted with delays of up to two seconds, so the menu's
        // pending work has run before the entry is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FastClickUtil.reset();
        social.findViewById(R.id.tv_msg_create_channel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // getNextStartedActivity returns null when nothing was started, so a missing start fails
        // at getComponent() with a NullPointerException rather than at the assertion.
        Intent started = shadowOf(social).getNextStartedActivity();
        assertEquals(CreateChannelTypeActivity.class.getName(), started.getComponent().getClassName());
    }
}
