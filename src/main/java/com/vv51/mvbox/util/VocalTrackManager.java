package com.vv51.mvbox.util;

/**
 * Which audio track of a song holds what, by the song's vocal id: 1 the vocal on track 0 and the
 * accompaniment on track 1, 2 the other way round, 3 only the vocal, 4 only the accompaniment;
 * any other id is not known.
 */
public final class VocalTrackManager {

    private static final VocalTrackManager INSTANCE = new VocalTrackManager();

    public static VocalTrackManager getInstance() {
        return INSTANCE;
    }

    /** 1 when the song can switch between vocal and accompaniment, 2 for one fixed track, 3 when unknown. */
    public int getVocalFunc(int vocalId) {
        switch (vocalId) {
            case 1:
            case 2:
                return 1;
            case 3:
            case 4:
                return 2;
            default:
                return 3;
        }
    }

    /** The track to select for the vocal (vocal true) or for the accompaniment. */
    public int getTrackIndex(int vocalId, boolean vocal) {
        if (vocalId == 1) {
            return vocal ? 0 : 1;
        }
        if (vocalId == 2) {
            return vocal ? 1 : 0;
        }
        return 0;
    }
}
