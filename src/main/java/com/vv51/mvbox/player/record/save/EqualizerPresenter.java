/*
 * Receives the equalizer preset the user picks on the save screen.
 */
package com.vv51.mvbox.player.record.save;

import reverb.ReverbItem;

public interface EqualizerPresenter {

    void onEqualizerSelected(ReverbItem item);
}
