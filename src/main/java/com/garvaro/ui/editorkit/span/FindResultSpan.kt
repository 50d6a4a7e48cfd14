/*
 * Background span with color 0 that carries a start offset, an end offset and an optional
 * PlayControlCallback, and compares by those three values.
 */
package com.garvaro.ui.editorkit.span

import android.text.style.BackgroundColorSpan
import playback.PlayControlCallback

class FindResultSpan protected constructor() : BackgroundColorSpan(0) {
    private var span: PlayControlCallback? = null
    var start = 0
    var end = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindResultSpan) return false
        if (span != other.span) return false
        if (start != other.start) return false
        return end == other.end
    }

    /**
     * Hashes the same three fields that equals compares, with a null span counted as 0. For
     * example, a null span with start 2 and end 5 gives (0*31+2)*31+5 = 67.
     */
    override fun hashCode(): Int = ((span?.hashCode() ?: 0) * 31 + start) * 31 + end

    override fun toString(): String = "FindResultSpan(span=$span, start=$start, end=$end)"
}
