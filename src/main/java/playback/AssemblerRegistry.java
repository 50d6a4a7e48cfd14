package playback;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialogassembler.WindowAssembler;

/**
 * What a floating-window manager keeps of DialogUtil's calls: the activity it shows on and the
 * dialogs' windows (WindowAssembler) of each activity, by DialogUtil.activityKey, so that its
 * window can be added above them.
 */
public abstract class AssemblerRegistry implements PlayControlCallback {

    private final Map<String, List<WindowAssembler>> assemblers = new HashMap<>();
    private BaseFragmentActivity activity;

    @Override
    public void addAssembler(String activityKey, WindowAssembler assembler) {
        List<WindowAssembler> list = assemblers.get(activityKey);
        if (list == null) {
            list = new ArrayList<>();
            assemblers.put(activityKey, list);
        }
        list.add(assembler);
    }

    @Override
    public void removeAssembler(String activityKey, WindowAssembler assembler) {
        List<WindowAssembler> list = assemblers.get(activityKey);
        if (list != null && list.remove(assembler) && list.isEmpty()) {
            assemblers.remove(activityKey);
        }
    }

    @Override
    public void attachActivity(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityShow(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void releaseActivity(BaseFragmentActivity activity) {
        assemblers.remove(DialogUtil.activityKey(activity));
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
