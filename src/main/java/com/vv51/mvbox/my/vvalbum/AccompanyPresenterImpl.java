package com.vv51.mvbox.my.vvalbum;

import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import schedulers.SchedulerProvider;
import sh0.AlbumListAdapter;
import sh0.BeautyShapeItem;
import sh0.DownloadDao;

/**
 * Imports the pictures picked for a V-pian page: while the import dialog shows, each picture is
 * checked off the main thread; the ones found become the page's selected data, then the page is
 * told the selection finished. No picture found is an import error; less free room in the app's
 * storage than the pictures take asks to free the card.
 */
public class AccompanyPresenterImpl implements DownloadDao {

    private final AlbumListAdapter view;

    public AccompanyPresenterImpl(AlbumListAdapter view) {
        this.view = view;
    }

    @Override
    public void handleSelectedPhotos(ArrayList<PhotoInfo> photos) {
        view.showImportProgress(photos.size());
        Observable.fromCallable(() -> importPhotos(photos))
                .subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.dismissImportProgress();
                    if (list == null) {
                        view.showSdCardFullDialog();
                    } else if (list.isEmpty()) {
                        view.onImportError();
                    } else {
                        BeautyShapeItem.getInstance().setSelectedData(list);
                        view.onSelectionFinished();
                    }
                }, e -> {
                    view.dismissImportProgress();
                    view.onImportError();
                });
    }

    /** The pictures found; null when they don't fit in the free room of the storage. */
    private static List<Object> importPhotos(List<PhotoInfo> photos) {
        List<Object> found = new ArrayList<>();
        long size = 0;
        for (PhotoInfo info : photos) {
            File file = new File(info.getPath());
            if (file.exists()) {
                found.add(info);
                size += file.length();
            }
        }
        File storage = new File(photos.isEmpty() ? "/" : photos.get(0).getSandboxPath()).getParentFile();
        while (storage != null && !storage.exists()) {
            storage = storage.getParentFile();
        }
        if (storage != null && storage.getUsableSpace() < size) {
            return null;
        }
        return found;
    }
}
