// Stand-in for Meishe's NvsAVFileInfo (Meishe NvStreamingSdk: proprietary and native, not served): what the
// engine reads from a media file. Nothing is probed here, so a new one has no duration.
package com.meicam.sdk;

public class NvsAVFileInfo {
    public long getDuration() {
        return 0;
    }
}
