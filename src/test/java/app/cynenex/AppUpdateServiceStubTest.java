/*
 * Checks that a transaction carrying the update service's interface token reaches
 * dispatchTransaction with its code unchanged.
 */
package app.cynenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUpdateServiceStubTest {

    private static final String DESCRIPTOR =
            "com.google.android.play.core.appupdate.protocol.IAppUpdateService";

    @Test
    public void updateInfoCallWithTheServiceDescriptorReachesDispatch() throws Exception {
        // A one-element array lets the anonymous subclass record the code, because a captured
        // local must be effectively final.
        final int[] dispatched = {0};
        AppUpdateServiceStub stub = new AppUpdateServiceStub() {
            @Override
            public void requestUpdateInfo(String packageName, Bundle extras, AppUpdateCallback callback) {
            }

            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                dispatched[0] = code;
                return true;
            }
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token is written ahead of the arguments, as binder parcels carry it
            // first.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString("com.example.app");

            // Code 2 is sent, and dispatch must both return true and record 2.
            assertTrue(stub.transact(2, data, reply, 0));
            assertEquals(2, dispatched[0]);
        } finally {
            // Parcels come from a pool and are given back in finally, even when an assertion
            // fails.
            data.recycle();
            reply.recycle();
        }
    }
}
