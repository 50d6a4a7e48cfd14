package groupdata;

import java.io.File;

/** The open group form as its GroupDataEditPresenter reports to it. */
public interface GroupDataEditView {

    void setPresenter(GroupDataEditPresenter presenter);

    void onPortraitFileReady(File file);

    void onUploadSucceeded(int resultCode, String photoKey, String photoUrl, String filePath);

    void onUploadFailed(int resultCode);

    void onLoadNothing();

    void onLocationSelected(int id, String address, double longitude, double latitude);
}
