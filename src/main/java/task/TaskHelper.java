package task;

import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * The short video's make-same tasks (the songs and props a make-same page loads): a page
 * registers its song and installs its prop while it is open, finds their index by id, and
 * unregisters them by that index when it closes (-1: not registered).
 */
public class TaskHelper {

    private final List<String> tasks = new ArrayList<>();

    private static String songKey(String sourceId) {
        return "song:" + sourceId;
    }

    private static String propKey(String propId) {
        return "prop:" + propId;
    }

    public synchronized void register(SmartVideoSong song) {
        tasks.add(songKey(String.valueOf(song.getSourceID())));
    }

    /** Installs the prop's effect package in the engine and keeps it as a task of the page, under the id it was found by. */
    public synchronized void install(NvAsset asset) {
        SmallVideoMaster.getAssetManager().installAssetPackage(asset, false);
        tasks.add(propKey(String.valueOf(asset.getFindID())));
    }

    public synchronized int getIndex(String sourceId) {
        return tasks.indexOf(songKey(sourceId));
    }

    public synchronized int getPropIndex(String propId) {
        return tasks.indexOf(propKey(propId));
    }

    public synchronized void unregister(int index) {
        if (index >= 0 && index < tasks.size()) {
            tasks.remove(index);
        }
    }
}
