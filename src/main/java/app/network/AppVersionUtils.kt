package app.network

import logging.Logger

/** The log of the app's version checks (VersionUpdateSubscriber logs under its tag). */
object AppVersionUtils {
    @JvmField
    val logger: Logger = Logger.getLogger(AppVersionUtils::class.java.name)
}
