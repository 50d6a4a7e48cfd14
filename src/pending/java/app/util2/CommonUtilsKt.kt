/*
 * Small helpers for bounded numeric system properties, diagnostic strings and type lookups.
 * getSystemIntProperty and getSystemLongProperty both go through parseSystemLong, which reads the
 * raw string through getSystemProperty and checks it against a range.
 */
package app.util2

import continuations.DebugContinuation
import coroutine.context.Continuation
import typecheck.TypeChecker
import typecheck.TypeCheckerSupport
import typekey.TypeKey
import typemodel.KotlinTypeRef
import typemodel.ModeSwitchDialog
import typemodel.ServerListAdapter

/**
 * Null when findEntry finds nothing for key.
 */
fun TypeCheckerSupport.findValue(key: TypeKey): TypeChecker? = findEntry(key)?.value()

fun Any.getSimpleClassName(): String {
    return this::class.java.simpleName
}

/**
 * Uses the identity hash rather than any overridden hashCode; for example, a hash of 255 gives
 * "ff".
 */
fun Any.identityHashHex(): String {
    return Integer.toHexString(System.identityHashCode(this))
}

/**
 * True for a ModeSwitchDialog, or for a ServerListAdapter whose baseType is one; only one level of
 * baseType is checked.
 */
fun KotlinTypeRef.isSimpleType() = unwrap().let {
    it is ModeSwitchDialog || (it is ServerListAdapter && it.baseType() is ModeSwitchDialog)
}

/**
 * Null both when the property is unset and when a security manager denies access.
 */
fun getSystemProperty(name: String): String? =
    try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }

/**
 * An unset property returns defaultValue without a range check. A value such as "abc", or "0" when
 * min is 1, throws IllegalStateException. The error message shows the raw string, because the
 * shadowing value is not yet in scope inside its own initializer.
 */
fun parseSystemLong(name: String, defaultValue: Long, min: Long, max: Long): Long {
    val value = getSystemProperty(name) ?: return defaultValue
    @Suppress("NAME_SHADOWING") val value = value.toLongOrNull()
        ?: error("System property '$name' has unrecognized value '$value'")
    check(value in min..max) {
        "System property '$name' should be in range $min..$max, but is '$value'"
    }
    return value
}

internal fun getSystemIntProperty(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    parseSystemLong(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()

internal fun getSystemLongProperty(
    name: String,
    defaultValue: Long,
    min: Long = 1,
    max: Long = Long.MAX_VALUE
): Long =
    parseSystemLong(name, defaultValue, min, max)

/**
 * Creates a diagnostic string representation of the specified [continuation].
 * It is `continuation.toString()` for a [DebugContinuation], otherwise the continuation's string form
 * followed by `@` and its identity hash in hex, or its class name in place of the string form
 * if `toString()` throws.
 */
internal fun describeObject(continuation: Continuation<*>): String = when (continuation) {
    is DebugContinuation -> continuation.toString()
    else -> runCatching {
        "$continuation@${continuation.identityHashHex()}"
    }.getOrElse { "${continuation.javaClass.name}@${continuation.identityHashHex()}" }
}
