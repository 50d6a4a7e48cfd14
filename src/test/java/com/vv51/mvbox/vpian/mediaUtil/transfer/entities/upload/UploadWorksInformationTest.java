/*
 * Builds an upload record with two segments and gives each its own uploaded byte count and upload
 * time. It then checks that getUploadedBytes returns the sum of the two counts.
 */
package com.vv51.mvbox.vpian.mediaUtil.transfer.entities.upload;

import static org.junit.Assert.assertEquals;

import com.vv51.mvbox.service.transfer.entities.upload.BreakUploadParams;
import com.vv51.mvbox.vpian.mediaUtil.transfer.entities.TransferSegmentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bytes an upload has sent: the sum of what each block has sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadWorksInformationTest {

    @Test
    public void uploadedBytesAreTheBlocksSentBytes() {
        UploadWorksInformation information = new UploadWorksInformation(new BreakUploadParams(), 2);
        TransferSegmentParams[] segments = information.getSegments();
        segments[0] = new TransferSegmentParams(4194304, 0, information);
        segments[1] = new TransferSegmentParams(2097152, 4194304, information);
        segments[0].setBlockUploaded(4194304);
        // The two upload times differ, but they play no part in the expected total.
        segments[0].setUploadTime(1700000000000L);
        segments[1].setBlockUploaded(1000);
        segments[1].setUploadTime(1700000005000L);

        // 4194304 from the first segment plus 1000 from the second gives 4195304.
        assertEquals(4195304, information.getUploadedBytes());
    }
}
