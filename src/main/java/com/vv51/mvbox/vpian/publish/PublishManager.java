package com.vv51.mvbox.vpian.publish;

import com.vv51.mvbox.vpian.master.VPMainEditMaster;

/**
 * Holds the article being edited (VPEditModel) for the editor's pages: the article page saves its
 * edit master here, the title, subheading and template views read it back.
 */
public class PublishManager {
    private static final PublishManager INSTANCE = new PublishManager();

    private VPEditModel editModel;
    private Runnable onSaved;

    private PublishManager() {
    }

    public static PublishManager getInstance() {
        return INSTANCE;
    }

    public VPEditModel getEditModel() {
        return editModel;
    }

    public VPMainEditMaster getMainEditMaster() {
        return editModel == null ? null : editModel.getVPMainEditMaster();
    }

    public void saveEditMaster(VPMainEditMaster editMaster) {
        if (editModel == null) {
            editModel = new VPEditModel();
        }
        editModel.setVPMainEditMaster(editMaster);
        if (onSaved != null) {
            onSaved.run();
        }
    }

    /** Told after each saveEditMaster (the preview's LocalResMonitor). */
    public void setOnSavedListener(Runnable onSaved) {
        this.onSaved = onSaved;
    }
}
