package ak;

import java.io.File;

/** The open group info editor as its head icon upload (EditInfoPresenter) reports to it. */
public interface EditInfoView {

    void setPresenter(EditInfoPresenter presenter);

    void onFileReady(File file);

    void onTaskComplete();

    void onProgressChanged(int progress);

    void onIconUploaded(int errCode, String iconId, String accId, String iconUrl);
}
