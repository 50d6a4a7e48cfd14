package com.vv51.mvbox.kroom.master.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.proto.rsp.KEnterRoomRsp;
import com.vv51.vvmusic.roomproto.LocalRoomServer;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import event.EventBus;
import events.LuckyGiftEvent;

/**
 * A lucky gift sent in a K-room as the room's gift panel would (the panel is not in the tree): the
 * room's lucky gifts come from the server (here on this machine), the room is entered on a room
 * server here; a gift the balance covers goes to the room with its batch id and costs its price, one
 * it does not cover is refused (result 200) and not sent; each is answered locally on the show bus.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyGiftTest {

    @Rule
    public LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":0,\"giftList\":[{\"giftID\":9,\"name\":\"Clover\",\"diamondPrice\":30}]}");
    @Rule
    public LocalRoomServer room = new LocalRoomServer();

    public static class Answers {
        final List<MessageClientMessages.ClientGiftRsp> list = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(LuckyGiftEvent event) {
            list.add(event.getData());
        }
    }

    @Test
    public void luckyGiftGoesToTheRoomWhileTheBalanceLasts() throws Exception {
        TestPages.openMain();
        GiftMaster gifts = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
        KShowMaster show = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        gifts.loadKRoomGift();
        waitFor(() -> gifts.getRoomLuckyGiftInfo(9) != null);
        assertEquals(30, gifts.getRoomLuckyGiftInfo(9).getDiamondPrice());
        assertTrue(server.queries().contains("/api/forward/roomConfig/getConfigGiftCommonList.htm?giftType="
                + GiftMaster.GiftType.RoomLuckyGift.ordinal() + "&curPage=1&viewNumber=100&updateTime=0"));

        show.initParams(enterRsp(room.port()));
        show.createJRoomSessionAndSendLoginReq(false, null);
        waitFor(show::isAlreadyLoginRoom);

        Answers answers = new Answers();
        EventBus.getInstance().register(answers);
        gifts.getAccountManage().setDiamondCount(50);
        assertTrue(show.sendLuckyGiftReq(1, null, 9, "Clover", 1, 0, 1, 1, true, 1000, 0, "room"));
        waitFor(() -> room.giftIds().size() == 1 && answers.list.size() == 1);
        String batchId = answers.list.get(0).getBatchId();
        assertNotNull(batchId);
        assertEquals(batchId, room.giftBatchIds().get(0));
        assertEquals(9L, (long) room.giftIds().get(0));
        assertEquals(0, answers.list.get(0).getResult());
        assertEquals(20, gifts.getAccountManage().getDiamondCount());

        assertFalse(show.sendLuckyGiftReq(2, null, 9, "Clover", 1, 0, 1, 1, false, 1000, 0, "room"));
        waitFor(() -> answers.list.size() == 2);
        assertEquals(200, answers.list.get(1).getResult());
        Thread.sleep(300);
        assertEquals(1, room.giftIds().size());
        assertEquals(20, gifts.getAccountManage().getDiamondCount());
        EventBus.getInstance().unregister(answers);
    }

    /** The enter-room answer (the room and its room server), as the program reads it. */
    private static KEnterRoomRsp enterRsp(int port) {
        return new Gson().fromJson("{\"result\":0,\"data\":{\"roomInfo\":{\"roomID\":321,\"userID\":77,\"liveID\":5},"
                + "\"roomResourceInfo\":{\"roomServerIP\":\"127.0.0.1\",\"roomPort\":" + port + "}}}", KEnterRoomRsp.class);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            TestPages.idle(1);
        }
        assertTrue(done.getAsBoolean());
    }
}
