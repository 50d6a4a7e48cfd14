package cloud;

import logging.Logger;

/** The log upload to cloud storage: its logger, which the upload listeners write to. */
public final class CloudUploader {

    public static final Logger log = Logger.create(CloudUploader.class);

    private CloudUploader() {
    }
}
