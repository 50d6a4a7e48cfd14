package remoteconfig

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Logger

/**
 * A finished remote config fetch: logs whether new values were activated. The config's values
 * are read where they are used (the splash screen sets "auto_upload_log" as the default).
 */
class RemoteConfigCallback(private val remoteConfig: FirebaseRemoteConfig) : OnSuccessListener<Boolean> {
    override fun onSuccess(activated: Boolean?) {
        logger.info("remote config fetched, activated=$activated")
    }

    companion object {
        private val logger = Logger.create(RemoteConfigCallback::class.java.name)
    }
}
