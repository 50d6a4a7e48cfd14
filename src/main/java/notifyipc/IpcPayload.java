package notifyipc;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.notification.module.NotifiMessageArgs;

/** A social message notification (type 0) with what to do with it (subType: 0 show, 2 cancel the type's, 3 cancel one). */
public class IpcPayload extends ipc.IpcPayload {

    public static final int TYPE = 0;

    public IpcPayload(NotifiMessageArgs args) {
        super(args);
    }

    public static IPCNotificationInfomation create(int subType, IpcPayload payload) {
        return new IPCNotificationInfomation(TYPE, subType, payload);
    }
}
