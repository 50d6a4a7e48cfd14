/*
 * Writes a one-line lyric file into the configured lyric directory and opens the lyric selection
 * page with a maximum line size of 3. It then counts the lines in the page's list.
 */
package com.vv51.mvbox.svideo.pages.music;

import static com.vv51.mvbox.TestPages.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The lyric selection page breaks the downloaded lyric into lines of the size the clip page passes. */
@RunWith(RobolectricTestRunner.class)
public class SVideoLyricSelectionsActivityTest {

    @Test
    public void lyricLinesFollowThePassedLineSize() throws Exception {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        // The file is given the same name as the last segment of the URL passed below, so the page
        // finds the lyric already on disk.
        File ksc = new File(conf.getMVboxKscPath(), "six.ksc");
        ksc.getParentFile().mkdirs();
        // One lyric line from 1 s to 4 s holding six characters, each with a 500 ms duration.
        Files.write(ksc.toPath(), "karaoke.add('00:01.000', '00:04.000', 'abcdef', '500,500,500,500,500,500');\n"
                .getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SVideoLyricSelectionsActivity.class);
        intent.putExtra("ksc_url", "http://lyrics.test/six.ksc");
        // With at most 3 characters per line, "abcdef" splits into "abc" and "def", which is 2
        // items.
        intent.putExtra("ksc_max_size", 3);
        intent.putExtra("SessionId", "s1");
        SVideoLyricSelectionsActivity page = open(SVideoLyricSelectionsActivity.class, intent);

        RecyclerView lines = page.findViewById(R.id.rc_svideo_lyric);
        assertEquals(2, lines.getAdapter().getItemCount());
    }
}
