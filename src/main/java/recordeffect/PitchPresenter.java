package recordeffect;

/** The lead vocal's pitch of the record screen's pitch bar. */
public interface PitchPresenter {

    int getPitch();

    void setPitch(int pitch);

    void previewPitch(int pitch);
}
