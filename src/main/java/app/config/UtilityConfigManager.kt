/*
 * Stores a new configuration in a lazily created shared state, then copies its two times onto each
 * entry's state.
 */
package app.config

class UtilityConfigManager {
    val stateHolder = lazy { RequestLimiter() }

    val listeners = TimedWaiter()

    fun updateConfig(config: UtilityServiceConfiguration) {
        val state = stateHolder.value

        // Entries are snapshotted under the state's lock, so the loop below runs without holding
        // it.
        val entries = synchronized(state) {
            state.config = config
            ArrayList(state.entries)
        }

        for (entry in entries) {
            entry.state.apply {
                minTime = config.initialConfigTime
                maxTime = config.lastUpdateConfigTime
            }
        }
    }

    companion object {
        @Volatile var INSTANCE: UtilityConfigManager = UtilityConfigManager()
    }
}
