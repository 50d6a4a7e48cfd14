package com.vv51.mvbox.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.AnrTimeLength;
import com.vv51.mvbox.service.ServiceFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.time.Duration;

/**
 * After the launcher the config services fetch their values from the server (here on this
 * machine): Conf takes the server's "configure" entries over its defaults (the help center's
 * address), NewConf parses its "config" entries into their beans (the ANR time). Conf builds the
 * request addresses from its templates (the voice call report, the topic list).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfTest {

    private static final String HELP = "http://help.example/centre.html";

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"configure\":{\"Servers\":{\"HelpCenter\":\"" + HELP + "\"},\"AndroidOther\":{},\"Copyright\":{},"
            + "\"NewCopyright\":{},\"Other\":{}},"
            + "\"config\":{\"AnrTimeLength\":{\"time\":45}}}");

    @Test
    public void readsTheServersConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ServiceFactory factory = VVApplication.getApplicationLike().getServiceFactory();
        Conf conf = factory.getServiceProvider(Conf.class);
        NewConf newConf = factory.getServiceProvider(NewConf.class);
        assertFalse(HELP.equals(conf.getHelpCenter()));

        for (int i = 0; i < 200 && !(newConf.isConfReady() && HELP.equals(conf.getHelpCenter())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        assertEquals(HELP, conf.getHelpCenter());
        assertTrue(newConf.isConfReady());
        assertEquals(45, ((AnrTimeLength) newConf.getConfBean(ConfType.AnrTimeLength)).getTime());
        assertTrue(server.queries().stream().anyMatch(q -> q.contains("action=77")));

        // The voice call report puts its values in the parameter list in order, the session type third.
        String report = conf.reportVoiceCall(9001L, 1, 2, 3, 4, 5, 6, 7);
        assertTrue(report, report.contains("api/voiceCall/report/9001.htm?parameter="));
        assertEquals("[1,2,3,4,5,6,7]",
                URLDecoder.decode(report.substring(report.indexOf("parameter=") + 10), "UTF-8"));
    }

    @Test
    @Config(application = Application.class)
    public void topicListPutsItsValuesInTheParameterList() throws Exception {
        String url = new ConfImpl().getTopicList((short) 1, 2L, 3L, "4");
        assertTrue(url, url.contains("api/room/topicNew/topicList.htm?parameter="));
        assertEquals("[1,2,3,\"4\"]", URLDecoder.decode(url.substring(url.indexOf("parameter=") + 10), "UTF-8"));
    }
}
