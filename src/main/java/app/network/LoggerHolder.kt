/*
 * Holds one logger, named after this holder, shared within the module.
 */
package app.network

import logging.Logger

internal object LoggerHolder {
    val log = Logger.getLogger(LoggerHolder::class.java.name)
}
