/*
 * Checks that upload parameters built from a recorder reporting isNewRecorder true carry
 * useNewRecorder true in their JSON. The recorder is a dynamic proxy that answers only the methods
 * named in its switch.
 */
package com.vv51.mvbox.module;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.media.record.UBRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/** The upload parameters say which recorder made the work. */
@RunWith(RobolectricTestRunner.class)
public class RecordParamsRecorderTest {

    /** The new recorder, not muted. */
    private static UBRecorder newRecorder() {
        // Every other method gets null from the handler. If buildUploadRecordParams called a
        // primitive-returning method outside the switch, the proxy would throw
        // NullPointerException on unboxing.
        return (UBRecorder) Proxy.newProxyInstance(UBRecorder.class.getClassLoader(), new Class<?>[]{UBRecorder.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isMuted": return false;
                        case "isNewRecorder": return true;
                        case "getPitch": return 0;
                        case "getVolume": return 0f;
                        default: return null;
                    }
                });
    }

    @Test
    public void uploadFromTheNewRecorderSaysNewRecorder() {
        // toJson is given null here; only the useNewRecorder flag is read back.
        JSONObject upload = RecordParams.buildUploadRecordParams(newRecorder()).toJson(null);

        assertTrue(upload.getBooleanValue("useNewRecorder"));
    }
}
