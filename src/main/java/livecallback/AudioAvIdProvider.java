package livecallback;

/** An audio-only live room's {@link AvIdProvider}: it also sizes the audio user's picture. */
public interface AudioAvIdProvider extends AvIdProvider {

    void updateAudioUserImageWidth(int width);
}
