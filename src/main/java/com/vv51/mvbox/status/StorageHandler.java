package com.vv51.mvbox.status;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.service.ServiceFactory;

import java.io.File;

/** Whether the app's storage can be used and has room; tells the user when it has none. */
public class StorageHandler {

    private Context context;

    public void init(Context context, ServiceFactory serviceFactory) {
        this.context = context;
    }

    public void destroy() {
    }

    private File root() {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public boolean canUse() {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir)) : context.getFilesDir().canWrite();
    }

    public boolean hasSpaceIn(File file, long size) {
        File dir = file;
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir != null && new StatFs(dir.getPath()).getAvailableBytes() >= size;
    }

    public boolean hasSpace(long size) {
        return hasSpaceIn(root(), size);
    }

    /** Tells the user that the storage can't take what nTodo was to write. */
    public void showStoragePrompt(int nTodo) {
        Toast.makeText(context, R.string.storage_not_enough_b04, Toast.LENGTH_SHORT).show();
    }
}
