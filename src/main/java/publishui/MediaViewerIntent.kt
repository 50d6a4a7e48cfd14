package publishui

import ba.UiIntent
import com.vv51.base.util.MediaBean

/** Show this media (none when null) in the viewer, with how many are selected. */
class MediaViewerIntent(val mediaBean: MediaBean?, val selectedCount: Int = 0) : UiIntent
