// Stands in for the room protocol library (com.vv51.vvmusic.roomproto, native code behind JNI that
// no registry serves): one connection to a room server. A plain TCP client: each frame is
// [length][command][result][body] (big-endian ints, length counting what follows it), the body a
// message in protobuf's wire format. The library's own cipher is not known here, so the encrypt
// type and key are taken but the frames go unencrypted.
package com.vv51.vvmusic.roomproto;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class JRoomSession {

    public interface StopCallBack {
        void OnStop();

        void onProtobufError(int errorCode);
    }

    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final String mHost;
    private final int mPort;
    private final RoomCommandCenter mCommandCenter = new RoomCommandCenter(this);
    private volatile ReportCallBack mReportCallBack;
    private volatile StopCallBack mStopCallBack;
    private volatile boolean mIsAnchor;
    private volatile boolean mStopped;
    private Socket mSocket;
    private DataOutputStream mOut;

    public JRoomSession(Context context, String host, int port, int encryptType, String encryptKey, ReportCallBack reportCallBack) {
        mHost = host;
        mPort = port;
        mReportCallBack = reportCallBack;
    }

    public RoomCommandCenter GetCommandCenter() {
        return mCommandCenter;
    }

    public void set_isanchor(boolean isAnchor) {
        mIsAnchor = isAnchor;
    }

    public void setStopCallBack(StopCallBack callBack) {
        ReportCallBack report = mReportCallBack;
        if (report != null) {
            report.onSetCallBack(mStopCallBack, callBack);
        }
        mStopCallBack = callBack;
    }

    public void clearReportCallBack() {
        mReportCallBack = null;
    }

    /** Connects (blocking) and starts reading frames; a failed connect is a time-out and a stop. */
    public void Start(boolean netChecked, String uploadRate, String extra, int flags) {
        ReportCallBack report = mReportCallBack;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(mHost, mPort), CONNECT_TIMEOUT_MS);
            synchronized (this) {
                if (mStopped) {
                    socket.close();
                    return;
                }
                mSocket = socket;
                mOut = new DataOutputStream(socket.getOutputStream());
            }
        } catch (IOException | IllegalArgumentException e) {
            if (report != null) {
                report.onTimeOut(this);
            }
            onConnectionLost();
            return;
        }
        if (report != null) {
            report.onStart(this);
        }
        Thread reader = new Thread(() -> read(socket), "JRoomSession-" + mHost + ":" + mPort);
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (!mStopped) {
                int length = in.readInt();
                int cmd = in.readInt();
                int result = in.readInt();
                byte[] body = new byte[length - 8];
                in.readFully(body);
                try {
                    mCommandCenter.onFrame(cmd, result, body);
                } catch (RuntimeException e) {
                    StopCallBack stop = mStopCallBack;
                    if (stop != null) {
                        stop.onProtobufError(cmd);
                    }
                }
            }
        } catch (IOException e) {
            onConnectionLost();
        }
    }

    private void onConnectionLost() {
        if (mStopped) {
            return;
        }
        ReportCallBack report = mReportCallBack;
        if (report != null) {
            report.onStop(this);
        }
        StopCallBack stop = mStopCallBack;
        if (stop != null) {
            stop.OnStop();
        }
    }

    synchronized boolean send(int cmd, byte[] body) {
        if (mOut == null || mStopped) {
            return false;
        }
        try {
            mOut.writeInt(body.length + 8);
            mOut.writeInt(cmd);
            mOut.writeInt(0);
            mOut.write(body);
            mOut.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void Stop() {
        Socket socket;
        synchronized (this) {
            if (mStopped) {
                return;
            }
            mStopped = true;
            socket = mSocket;
            mSocket = null;
            mOut = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        ReportCallBack report = mReportCallBack;
        if (report != null) {
            report.onStop(this);
        }
    }

    public void release() {
        Stop();
        mStopCallBack = null;
        mReportCallBack = null;
    }
}
