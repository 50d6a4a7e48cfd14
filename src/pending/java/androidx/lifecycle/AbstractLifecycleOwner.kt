/*
 * Declares an abstract base type that implements ScopeContract and adds no members of its own.
 */
package androidx.lifecycle

import scope.ScopeContract

abstract class AbstractLifecycleOwner : ScopeContract
