/*
 * Holds one shared logger, created once and named after this class.
 */
package app.report

import logging.Logger

class LogHolder {
    companion object {
        val logger = Logger.create(LogHolder::class.java.name)
    }
}
