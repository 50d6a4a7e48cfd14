package playback;

import com.vv51.mvbox.BaseFragmentActivity;

import dialogassembler.WindowAssembler;

/**
 * A manager of floating windows (the call window, the player's) as DialogUtil drives it: the
 * activity shown, the dialogs' windows of each activity (by DialogUtil.activityKey), and the
 * activity's end.
 */
public interface PlayControlCallback {

    void addAssembler(String activityKey, WindowAssembler assembler);

    void removeAssembler(String activityKey, WindowAssembler assembler);

    void attachActivity(BaseFragmentActivity activity);

    void onActivityShow(BaseFragmentActivity activity);

    void releaseActivity(BaseFragmentActivity activity);
}
