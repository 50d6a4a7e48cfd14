package media;

import com.vv51.kroomav.vvav.config.AVConfig;

/** The K-room engine's own (native) capture, used when the Java API is not; EventListener gives it in-ear feedback. */
public class HomeDataTable extends AudioRecorder {

    private final AVConfig config;

    public HomeDataTable(AVConfig config) {
        this.config = config;
    }
}
