package com.vv51.mvbox.player.record.save;

import java.io.Serializable;

/** What the record-save page shows for a locally saved work (kept on its Spaceav). */
public class NativeSongDao implements Serializable {
}
