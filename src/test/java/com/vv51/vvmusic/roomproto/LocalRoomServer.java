/*
 * A JUnit rule that runs a framed TCP server on the loopback address for the length of a test.
 * before binds a free port and starts an accept thread, which gives each connection its own daemon
 * reader. Each reader parses frames, answers a login frame with a login reply, and appends each
 * gift frame to a list the test reads back through giftBatchIds and giftIds. port is valid only
 * after before has run, and after closes the listening socket, which ends the accept loop.
 */
package com.vv51.vvmusic.roomproto;

import org.junit.rules.ExternalResource;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A room server on this machine for a test, speaking the stand-in session's frames: it answers a
 * login (ClientLoginReq) with a successful ClientLoginRsp for the user who logged in (with the room:
 * its online count and guest seats), and keeps the gifts sent to the room (ClientGiftReq).
 */
public class LocalRoomServer extends ExternalResource {
    /**
     * Written by reader threads and read by the test thread, so a copy-on-write list lets the
     * getters iterate without locking.
     */
    private final List<MessageClientMessages.ClientGiftReq> gifts = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    public int port() {
        return server.getLocalPort();
    }

    /** The batch ids of the gifts sent so far, oldest first. */
    public List<String> giftBatchIds() {
        List<String> ids = new ArrayList<>();
        for (MessageClientMessages.ClientGiftReq gift : gifts) {
            ids.add(gift.stringField(17));
        }
        return ids;
    }

    /** The gift ids of the gifts sent so far, oldest first. */
    public List<Long> giftIds() {
        List<Long> ids = new ArrayList<>();
        for (MessageClientMessages.ClientGiftReq gift : gifts) {
            ids.add(gift.longField(10));
        }
        return ids;
    }

    @Override
    protected void before() throws Throwable {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                // Runs until close in after makes accept throw, which ends the thread quietly
                // through the catch.
                while (true) {
                    Socket socket = server.accept();
                    Thread reader = new Thread(() -> serve(socket));
                    reader.setDaemon(true);
                    reader.start();
                }
            } catch (IOException closed) {
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                // Each frame is a length, a command, one more int this server ignores, then the
                // body; the length counts the two ints after it plus the body, so a 20-byte body
                // comes with length 28. A length below 8 gives a negative array size and throws,
                // ending this reader. End of stream throws EOFException, which leaves the loop
                // through the catch.
                int length = in.readInt();
                int cmd = in.readInt();
                in.readInt();
                byte[] body = new byte[length - 8];
                in.readFully(body);
                // Commands are compared with the number RoomCommandCenter gives a fresh message of
                // each type; any other command has its body read and dropped, which keeps the
                // stream aligned on the next frame.
                if (cmd == RoomCommandCenter.commandOf(new MessageClientMessages.ClientLoginReq())) {
                    MessageClientMessages.ClientLoginReq login = new MessageClientMessages.ClientLoginReq();
                    login.mergeFrom(body);
                    MessageCommonMessages.UserInfo user = MessageCommonMessages.UserInfo.newBuilder()
                            .setUserid(login.longField(1)).build();
                    user.setField(4, "User " + login.longField(1));
                    MessageClientMessages.ClientLoginRsp rsp = new MessageClientMessages.ClientLoginRsp();
                    rsp.setField(1, roomInfo());
                    rsp.setField(2, 0);
                    rsp.setField(3, user);
                    byte[] answer = rsp.toByteArray();
                    // The reply uses the same framing: the body size plus 8, the command of the
                    // reply type, then 0.
                    out.writeInt(answer.length + 8);
                    out.writeInt(RoomCommandCenter.commandOf(rsp));
                    out.writeInt(0);
                    out.write(answer);
                    out.flush();
                } else if (cmd == RoomCommandCenter.commandOf(new MessageClientMessages.ClientGiftReq())) {
                    MessageClientMessages.ClientGiftReq gift = new MessageClientMessages.ClientGiftReq();
                    gift.mergeFrom(body);
                    gifts.add(gift);
                }
            }
        } catch (IOException closed) {
        }
    }

    /** The room as the login answer gives it: 5 online, guest seat 1 held by Ann (88), seat 2 empty. */
    private static MessageCommonMessages.RoomInfo roomInfo() {
        MessageCommonMessages.UserInfo ann = new MessageCommonMessages.UserInfo();
        ann.setField(1, 88L);
        ann.setField(4, "Ann");
        MessageCommonMessages.MicInfo mics = new MessageCommonMessages.MicInfo();
        // Builds two seats, indexes 1 and 2, each with field 16 set; only seat 1 gets fields 4 and
        // 5, the latter holding Ann.
        for (int index = 1; index <= 2; index++) {
            MessageCommonMessages.MicState seat = new MessageCommonMessages.MicState();
            seat.setField(1, index);
            seat.setField(16, true);
            if (index == 1) {
                seat.setField(4, 2);
                seat.setField(5, ann);
            }
            mics.addField(5, seat);
        }
        MessageCommonMessages.RoomInfo room = new MessageCommonMessages.RoomInfo();
        room.setField(5, 5);
        room.setField(14, mics);
        return room;
    }

    @Override
    protected void after() {
        try {
            // Only the listening socket is closed; readers of open connections run until their
            // peer closes.
            server.close();
        } catch (IOException ignored) {
        }
    }
}
