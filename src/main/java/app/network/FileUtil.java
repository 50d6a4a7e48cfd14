package app.network;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** File helpers of the statistics cache. */
public final class FileUtil {

    private FileUtil() {
    }

    /** Writes text to the file (added to its end when append is set); false when it can't be written. */
    public static boolean appendText(String path, String text, boolean append) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path, append), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
