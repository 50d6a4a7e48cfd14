// Stand-in for Meishe's NvsTimeline (Meishe NvStreamingSdk: proprietary and native, not served): an edit
// timeline, mostly passed around as a handle. No engine builds one here; its length is 0.
package com.meicam.sdk;

public class NvsTimeline {
    public long getDuration() {
        return 0;
    }
}
