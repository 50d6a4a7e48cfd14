package config

import app.dialog2.PlayStoreLink

/**
 * The accelerator's remotely configured values that the main menu reads: the share entry's
 * address. Guess: no remote config key for it is in the tree, so it is the app's store page (as
 * the rating dialog opens).
 */
class RemoteConfig private constructor() {

    @JvmField
    val shareInfo = ShareInfo(PlayStoreLink.url())

    class ShareInfo(val url: String)

    companion object {
        val instance: RemoteConfig by lazy { RemoteConfig() }
    }
}
