package com.vv51.mvbox.player.record.save;

/** What the bass/treble bar tells of a new setting (negative: bass, positive: treble). */
public interface ChannelAuthUtil {

    void onBassTrebleChanged(int progress);
}
