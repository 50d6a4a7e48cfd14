/*
 * Receives light-up responses from the event bus, turns them into queued heart requests, and hands
 * the queue to a HeartRunnable that runs on a per-room MessageScheduler with the handler as its
 * path back to this class. onEvent fills the queue's two lists: one sender entry per successful
 * response and one light-up entry per counted light-up. Handler messages with what 10001 reach
 * addHeartView, which acknowledges the item to the scheduler. release undoes both the event bus
 * registration and the scheduler registration made by the constructor.
 */
package com.vv51.mvbox.vvlive.show.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.scheduler.ShowMessageSchedulerMaster;

import scheduling.MessageScheduler;
import scheduling.MessageSchedulerFactory;

import heart.HeartRunnable;

import logging.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import events.EventBusManager;
import showevent.LightUpRspEvent;

import showui.GiftFragmentBase;

import org.greenrobot.eventbus.Subscribe;

public class ShowInteractionHeartAnimMana
{
    @VVServiceProvider
    private ShowMaster showMaster;
    private Logger log = null;
    private LightUpQueue heartQueue;

    public long heartCount = 0;
    private MessageScheduler scheduler;

    public GiftFragmentBase showView;

    /**
     * Built with no looper argument, so it runs on the thread whose looper was current when the
     * manager was created; any what other than 10001 is ignored, and obj must hold an Integer.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what != 10001)
                return;

            addHeartView((Integer) msg.obj, false);
        }
    };

    public ShowInteractionHeartAnimMana(Context context)
    {
        log = Logger.create(getClass());

        showMaster = VvServiceProviderFactory.get(ShowMaster.class);

        showView = showMaster.getIShowView();

        EventBusManager.getInstance().register(this);
        // The queue is created before initScheduler because the HeartRunnable built there keeps a
        // reference to it.
        heartQueue = new LightUpQueue();
        initScheduler();
    }


    /**
     * Called when the show ends: the manager leaves the event bus and the room's scheduler, and
     * hearts not yet delivered are dropped.
     */
    public void release()
    {
        EventBusManager.getInstance().unregister(this);
        // Unregisters the same scheduler instance that initScheduler registered, so the field must
        // not be replaced in between.
        getMessageScheduler().unRegisterMessageScheduler(this.scheduler);
        handler.removeMessages(10001);
    }

    private UserInfo getUserInfo()
    {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class)
                .queryUserInfo();
    }

    private ShowMessageSchedulerMaster getMessageScheduler()
    {
        ShowMessageSchedulerMaster scheduler = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ShowMessageSchedulerMaster.class);
        return scheduler;
    }

    private void initScheduler()
    {
        // Kept in a field so addHeartView can acknowledge each item and release can unregister it.
        this.scheduler = MessageSchedulerFactory.create(10);

        HeartRunnable heartrunnable = new HeartRunnable(heartQueue, handler, scheduler);

        getMessageScheduler().addRunnable(heartrunnable, 10);

        getMessageScheduler().registerMessageScheduler(this.scheduler);

    }

    /**
     * The slot argument is not used here; heartCount grows only when a show view exists and
     * x0Speed is true, so the handler's calls, which pass false, only acknowledge the scheduler.
     */
    public void addHeartView(int slot, boolean x0Speed)
    {
        if (null != showView && x0Speed)
        {
            heartCount ++;
            log.info("addHeartView:" +  heartCount);
        }

        // Reached on every path, so the scheduler is told the item is done even when nothing is
        // counted.
        this.scheduler.onProcessed();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LightUpRspEvent event)
    {
        // With no logged-in user there is nothing to compare the sender with, so the event is
        // dropped; the user's own light-ups are skipped next.
        if (null == getUserInfo())
            return;

        if (event.getRsp().getSenderid() == getUserInfo().getUserId())
        {
            return;
        }

        // For a successful response with lightupTime 3, the sender is queued once and the light-up
        // list gets three copies of the sender id.
        if (event.getRsp().getResult() == 0)
        {
            heartQueue.addSender(event.getRsp().getSenderid());

            if (event.getRsp().hasLightupTime())
            {
                for (int i = 0; i < event.getRsp().getLightupTime(); i++)
                {
                    heartQueue.addLightUp(event.getRsp().getSenderid());
                }
            }
        }
        else
        {
            log.error("ClientLightUpRspEvent null!");
        }
    }

    /**
     * Two bounded FIFO lists of sender ids plus a history of at most 8 distinct slots; the public
     * methods synchronize on the queue instance, and the private helpers are called only from
     * inside them.
     */
    public static class LightUpQueue
    {
        private Logger log = Logger.create(getClass());
        private List<Object> lightUpSenders = new LinkedList<Object>();
        private List<Object> senderQueue = new LinkedList<Object>();
        private List<Object> slotHistory = new ArrayList<Object>();

        private int currentSlot;
        private long lastSenderId;

        LightUpQueue()
        {

        }

        /**
         * Adds currentSlot once, ignoring duplicates, and stops growing at 8 entries.
         */
        private void recordSlot()
        {
            if (slotHistory.size() >= 8)
                return;

            for (int i = 0; i < slotHistory.size(); i++)
            {
                if ((int) slotHistory.get(i) == currentSlot)
                {
                    return;
                }
            }

            slotHistory.add(currentSlot);
        }

        /**
         * Live id 100 and sender 7 give 107 % 8 = 3, so one sender maps to the same slot for the
         * whole room.
         */
        private int slotFor(long senderId)
        {
            long who;

            who = getShowMaster().getLiveId() + senderId;

            return (int) (who % 8L);
        }

        private ShowMaster getShowMaster()
        {
            return VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(ShowMaster.class);
        }

        /**
         * When the list holds more than 1000 ids, the oldest are dropped and each drop is counted
         * as a lost gift, so the list never exceeds 1001 entries.
         */
        public synchronized void addLightUp(long senderId)
        {
            while (lightUpSenders.size() > 1000)
            {
                lightUpSenders.remove(0);
                getShowMaster().addGiftLostCount();
            }
            lightUpSenders.add(senderId);
        }

        /**
         * Same bound and loss counting as addLightUp, applied to the separate sender list.
         */
        public synchronized void addSender(long senderId)
        {
            while (senderQueue.size() > 1000)
            {
                senderQueue.remove(0);
                getShowMaster().addGiftLostCount();
            }

            senderQueue.add(senderId);
        }

        /**
         * Returns -1 when empty; otherwise the head is consumed whatever happens next, and its id
         * plays no part in the slot chosen.
         */
        public synchronized int nextLightUpSlot()
        {
            if (lightUpSenders.size() == 0)
            {
                return -1;
            }

            lightUpSenders.remove(0);

            // With anchor type true, only slots already recorded by nextSenderSlot are used, so
            // the result is -1 until a sender slot has been handed out; otherwise any slot from 0
            // to 7.
            if (getShowMaster().getAnchorType())
            {
                if (slotHistory.size() > 0)
                {
                    int s = new Random().nextInt(slotHistory.size());
                    return (int) slotHistory.get(s);
                }
                else
                {
                    return -1;
                }
            }
            else
            {
                return new Random().nextInt(8);
            }


        }

        public synchronized int nextSenderSlot()
        {
            if (senderQueue.size() == 0)
            {
                return -1;
            }
            else
            {
                // The slot is recomputed only when the head differs from the previous sender, so a
                // run of entries from one sender reuses currentSlot without calling slotFor.
                if (lastSenderId != (long) senderQueue.get(0))
                {
                    lastSenderId = (long) senderQueue.get(0);
                    currentSlot = slotFor((long) senderQueue.get(0));
                }
            }

            senderQueue.remove(0);

            // Each returned sender slot is recorded, which feeds the anchor-type choice in
            // nextLightUpSlot.
            recordSlot();

            return currentSlot;
        }
    }


}
