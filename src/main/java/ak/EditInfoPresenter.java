package ak;

/** Uploads the open group's new head icon: the picked file, then the upload of the given type. */
public interface EditInfoPresenter {

    void setIconPath(String path);

    void startUpload(int uploadType);
}
