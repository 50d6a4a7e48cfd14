package groupdata;

/** The open group form's portrait: it is made ready from the picked file, then uploaded. */
public interface GroupDataEditPresenter {

    void preparePortrait(String path);

    void uploadPortrait(int uploadType);
}
