package com.vv51.mvbox;

import statupload.StatUploadDifference;

/** The Mvbox flavour's StatUploadDifference: it changes nothing of the shared code. */
public class MvboxStatUploadDifference implements StatUploadDifference {
}
