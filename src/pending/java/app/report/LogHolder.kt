package app.report

import u1.AdLogger

/**
 * Holds a logger tagged with this class name, used for reporter parse errors.
 */
class LogHolder {
    companion object {
        val logger = AdLogger.create(LogHolder::class.java.name)
    }
}
