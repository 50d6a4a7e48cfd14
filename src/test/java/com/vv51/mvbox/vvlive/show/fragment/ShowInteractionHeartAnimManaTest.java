/*
 * Signs in user 10001, starts the message scheduler, and creates two heart managers, releasing the
 * first at once. One light-up from sender 20002 is then posted on the event bus. The scheduler
 * must hold exactly two messages, the count the still-active manager produces; a third would mean
 * the released manager still reacts. The finally block releases the active manager and stops the
 * scheduler even when the assertion fails.
 */
package com.vv51.mvbox.vvlive.show.fragment;

import static org.junit.Assert.assertEquals;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.show.scheduler.ShowMessageSchedulerMaster;
import com.vv51.vvlive.roomproto.MessageClientMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import events.EventBusManager;
import session.UserSession;
import showevent.LightUpRspEvent;

/** A heart manager released at the end of its show no longer takes the room's light-ups. */
@RunWith(RobolectricTestRunner.class)
public class ShowInteractionHeartAnimManaTest {

    @Test
    public void releasedManagerTakesNoMoreLightUps() throws InterruptedException {
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo me = new UserInfo();
        me.setUserId(10001);
        reply.setData(me);
        UserSession.INSTANCE.saveUserInfo(reply);
        ShowMessageSchedulerMaster master = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ShowMessageSchedulerMaster.class);
        // The scheduler is started before either manager exists, so every message they schedule is
        // counted from zero.
        master.init();
        ShowInteractionHeartAnimMana ended = new ShowInteractionHeartAnimMana(RuntimeEnvironment.getApplication());
        ended.release();
        ShowInteractionHeartAnimMana current = new ShowInteractionHeartAnimMana(RuntimeEnvironment.getApplication());
        try {

            // One sender lighting up once: the current show's manager hands out two hearts.
            EventBusManager.getInstance().post(new LightUpRspEvent(MessageClientMessages.ClientLightUpRsp.newBuilder()
                    .setResult(0).setSenderid(20002).setLightupTime(1).build()));
            // Polls up to 20 times at 50 ms for two messages, then waits 300 ms more so a message
            // from the released manager would have time to arrive before the exact count is
            // checked.
            for (int i = 0; i < 20 && master.getMessageCount() < 2; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(300);
            assertEquals(2, master.getMessageCount());
        } finally {
            current.release();
            master.stop();
        }
    }
}
