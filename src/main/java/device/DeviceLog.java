package device;

import logging.Logger;

/** The log of the device helpers (UploadHeaders' version lookup). */
public final class DeviceLog {

    public static final Logger LOG = Logger.getLogger("DeviceLog");

    private DeviceLog() {
    }
}
