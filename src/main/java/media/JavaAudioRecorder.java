package media;

import com.vv51.kroomav.vvav.config.AVConfig;

/** The K-room capture through Java's AudioRecord API (RunTimeConfig.useJavaAudioRecordAPI). */
public class JavaAudioRecorder extends AudioRecorder {

    private final AVConfig config;

    public JavaAudioRecorder(AVConfig config) {
        this.config = config;
    }
}
