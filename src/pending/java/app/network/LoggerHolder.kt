package app.network

import u1.AdLogger

internal object LoggerHolder {
    val log = AdLogger.getLogger(LoggerHolder::class.java.name)
}
