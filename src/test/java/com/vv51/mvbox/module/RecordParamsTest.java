/*
 * Checks that effect choices made through the save-screen presenters reach the upload parameters.
 * An equalizer item, a noise-reduction status and a voice offset are committed first, using views
 * that do nothing. Only then are the parameters built from a proxied recorder, so the presenters
 * must keep their choices where buildUploadRecordParams reads them. The JSON must carry the
 * equalizer's value and name, denoise 2 and vocalOffset -2.
 */
package com.vv51.mvbox.module;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.media.record.UBRecorder;
import com.vv51.mvbox.player.record.save.EqualizerPresenterImpl;
import com.vv51.mvbox.player.record.save.MoveVoicePresenter;
import com.vv51.mvbox.player.record.save.MoveVoicePresenterImpl;
import com.vv51.mvbox.player.record.save.MoveVoiceView;
import com.vv51.mvbox.player.record.save.NsPresenter;
import com.vv51.mvbox.player.record.save.NsPresenterImpl;
import com.vv51.mvbox.player.record.save.NsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import reverb.ReverbItem;

/** The upload parameters of a saved work carry the effects the user chose on the save screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordParamsTest {

    /** A recorder that has recorded 3 segments, 215 s long, into /sdcard/vv/rec.m4a, with an effect on. */
    private static UBRecorder recorder() {
        // Answers recorder calls by method name; any method not listed returns null.
        return (UBRecorder) Proxy.newProxyInstance(UBRecorder.class.getClassLoader(), new Class<?>[]{UBRecorder.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getDurationMs": return 215000;
                        case "getRecordPath": return "/sdcard/vv/rec.m4a";
                        case "getSegmentCount": return 3;
                        case "isEffectOn": return true;
                        case "isMuted": return false;
                        case "isNewRecorder": return false;
                        case "getPitch": return 0;
                        case "getVolume": return 0f;
                        default: return null;
                    }
                });
    }

    @Test
    public void uploadCarriesTheEqualizerNoiseReductionAndVoiceOffsetChosen() {
        // For ReverbItem(2, "Pop", 60) the upload reports recordedEqualizer 60 and the name Pop,
        // so the value taken is the third argument, not the first.
        new EqualizerPresenterImpl(RuntimeEnvironment.getApplication()).onEqualizerSelected(new ReverbItem(2, "Pop", 60));
        // commitNsStatus(false) is what produces denoise 2 in the upload: switched-off noise
        // reduction is reported as 2.
        new NsPresenterImpl(RuntimeEnvironment.getApplication(), new NsView() {
            @Override
            public void setDefaultNsUI(boolean isOpen) {
            }

            @Override
            public void setPresenter(NsPresenter presenter) {
            }
        }).commitNsStatus(false);
        // commitProgress(-2) comes back unchanged as vocalOffset -2, so negative offsets are kept
        // as they are.
        new MoveVoicePresenterImpl(RuntimeEnvironment.getApplication(), new MoveVoiceView() {
            @Override
            public void setDefaultMoveVoiceUI(int progress) {
            }

            @Override
            public void setPresenter(MoveVoicePresenter presenter) {
            }
        }).commitProgress(-2);

        // Order matters: the parameters are built after the three commits, whose stored choices
        // they read.
        JSONObject upload = RecordParams.buildUploadRecordParams(recorder()).toJson(null);

        assertEquals(60, upload.getIntValue("recordedEqualizer"));
        assertEquals("Pop", upload.getString("recordedEqualizerName"));
        assertEquals(2, upload.getIntValue("denoise"));
        assertEquals(-2, upload.getIntValue("vocalOffset"));
    }
}
