package com.vv51.mvbox.media;

import android.content.Context;
import android.os.Binder;

/**
 * The recorder's in-ear feedback as SupportService hands it out (MediaService.getFeedBack): the
 * monitor volume goes to the recorder it is built on. No client in the tree asks for it.
 */
public class BeautyShapeItem extends Binder {

    private final NativeRecordStub recordStub;

    public BeautyShapeItem(Context context, NativeRecordStub recordStub) {
        this.recordStub = recordStub;
    }

    public int setFeedbackVolume(float volume) {
        return recordStub.setFeedbackVolume(volume);
    }
}
