/*
 * Two times, both zero unless given, that updateConfig copies onto entries.
 */
package app.config

data class UtilityServiceConfiguration(
    val initialConfigTime: Long = 0,
    val lastUpdateConfigTime: Long = 0
)
