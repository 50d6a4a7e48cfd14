package jv;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.svideo.pages.upload.DraftListFragment;

import java.util.List;

import rx.Observable;

/** The drafts box's record page: the recordings waiting in the upload list. */
public class AlbumCompileView extends DraftListFragment<DownloadInfo> {
    @Override
    protected Observable<List<DownloadInfo>> loadDrafts(DBReader dbReader, long userId) {
        return dbReader.getAllUploadInfo();
    }

    @Override
    protected String getDraftTitle(DownloadInfo draft) {
        return draft.getFileName();
    }
}
