package com.vv51.mvbox.player.record.save;

import reverb.ReverbItem;

/** The reverb of the saved work; the save screen that sets one on its reverb panel is not in the tree. */
public interface ReverbPresenter {

    void start();

    void reset();

    void setReverbItem(ReverbItem item);

    int getReverbType();

    int getLastReverbType();

    String getReverbName();

    int getReverbValue();

    void setReverbValue(int value);

    void saveLastReverbValue(int value);

    void applyReverb();

    void updateReverb();

    void revertReverb();

    void commitReverb();
}
