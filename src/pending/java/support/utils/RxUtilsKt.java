/*
 * Collects static helpers that share no state. They size hash maps, add to and compact
 * collections, and convert between Kotlin Result values and wrapper objects. Others choose
 * nullability and mutability qualifiers, pass errors to Rx observers, walk cause chains and format
 * a console path. The only required order is inside reportError, which runs rethrowFatal before
 * notifying.
 */
package support.utils;


import df.d_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kg.r_2;
import kg.s_2;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

import pd.g_2;

import qd.o_2;

import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import rx.exceptions.OnErrorThrowable;

import y6.m0_2;

import yd.l_2;

import zd.f_2;

import zf.e0_2;
import zf.v_2;

public final class RxUtilsKt {

    /**
     * Adds a third plus one so that expectedSize entries stay under the default 0.75 load factor
     * without a resize. For example, 9 gives 9 + 3 + 1 = 13 and 3 gives 5. Anything below 3,
     * negatives included, gives 3.
     */
    public static final int hashCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return 3;
        }
        return expectedSize + (expectedSize / 3) + 1;
    }

    public static final <K, V> HashMap<K, V> newHashMapSized(int expectedSize) {
        return new HashMap<K, V>(hashCapacity(expectedSize));
    }

    /**
     * Null elements are skipped, so this call never adds null to the collection.
     */
    public static final <T> void addIfNotNull(Collection<T> collection, T element) {
        f_2.d(collection, "<this>");
        if (element != null) {
            collection.add(element);
        }
    }

    // Trims the list, or replaces it with a smaller list when it holds at most one element.
    public static final <T> List<T> compact(ArrayList<T> list) {
        List result = list;
        f_2.d(list, "<this>");
        int size = list.size();
        // An empty list returns the shared empty list. Two or more elements trim the same list in
        // place and return it. Only a single element goes through the helper calls.
        if (size != 0) {
            if (size != 1) {
                list.trimToSize();
            } else {
                result = m0_2.k(o_2.J(list));
            }
        } else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }

    public static final <T> Object resultOrFailure(Object value, sd.c_2<? super T> continuation) {
        // An r_2 value becomes a failed Result carrying its field a; any other value, null
        // included, becomes a successful Result.
        return value instanceof r_2 ? Result.constructor_impl(kotlin.ResultKt.createFailure(((r_2) value).a)) : Result.constructor_impl(value);
    }

    public static Object wrapResultDefault(Object value, l_2 onCancellation, int mask) {
        // Passes null as the handler whatever onCancellation and mask hold, so successful values
        // come back unwrapped.
        return wrapResult(value, null);
    }

    /**
     * A failed Result becomes an r_2 holding its exception. A success is wrapped in an s_2 with
     * the handler only when a handler is given; otherwise it is returned as is.
     */
    public static final <T> Object wrapResult(Object value, l_2<? super Throwable, g_2> onCancellation) {
        Throwable error = Result.exceptionOrNull_impl(value);
        if (error == null) {
            if (onCancellation != null) {
                value = new s_2(value, onCancellation);
            }
        } else {
            value = new r_2(error, false, 2);
        }
        return value;
    }

    public static final d_2 createTypeQualifiers(NullabilityQualifier nullability, MutabilityQualifier mutability, boolean forWarning, boolean notNullTypeParameter) {
        // The third constructor argument is true only when notNullTypeParameter is set and
        // nullability is NOT_NULL.
        return (notNullTypeParameter && nullability == NullabilityQualifier.NOT_NULL)
                ? new d_2(nullability, mutability, true, forWarning)
                : new d_2(nullability, mutability, false, forWarning);
    }

    public static void reportError(Throwable error, ih.c_2<?> observer, Object value) {
        // Fatal errors propagate to the caller instead of reaching the observer. All others go to
        // onError with the value attached as the last cause.
        rethrowFatal(error);
        observer.onError(OnErrorThrowable.addValueAsLastCause(error, value));
    }

    /**
     * Throws the error itself when it is one of the listed types; any other error returns
     * normally.
     */
    public static void rethrowFatal(Throwable error) {
        if (error instanceof OnErrorNotImplementedException) {
            throw ((OnErrorNotImplementedException) error);
        }
        if (error instanceof OnErrorFailedException) {
            throw ((OnErrorFailedException) error);
        }
        if (error instanceof OnCompletedFailedException) {
            throw ((OnCompletedFailedException) error);
        }
        if (error instanceof VirtualMachineError) {
            throw ((VirtualMachineError) error);
        }
        if (error instanceof ThreadDeath) {
            throw ((ThreadDeath) error);
        }
        if (error instanceof LinkageError) {
            throw ((LinkageError) error);
        }

    }

    public static void throwIfErrors(List<? extends Throwable> list) {
        if (list == null) {
            return;
        }
        // A single error is thrown as is when unchecked and wrapped in RuntimeException when
        // checked, and two or more are bundled into one CompositeException. Null or empty lists do
        // nothing.
        if (!list.isEmpty()) {
            if (list.size() == 1) {
                Throwable error = (Throwable) list.get(0);
                if (error instanceof RuntimeException) {
                    throw (RuntimeException) error;
                } else if (error instanceof Error) {
                    throw (Error) error;
                } else {
                    throw new RuntimeException(error);
                }
            } else {
                throw new CompositeException(list);
            }
        }
    }

    public static String firebaseProjectUrl(String projectId, String packageName) {
        // For example, project "demo" with package "com.example.app" ends in
        // /project/demo/performance/app/android:com.example.app.
        return String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectId, packageName);
    }

    public static Throwable rootCause(Throwable error) {
        int depth = 0;
        while (error.getCause() != null) {
            int nextDepth = depth + 1;
            // Depth is checked before each step, so at most 25 causes are followed. A chain that
            // needs a 26th step, or a cycle of causes, returns a new RuntimeException instead of a
            // root.
            if (depth >= 25) {
                return new RuntimeException("Stack too deep to get final cause");
            }
            error = error.getCause();
            depth = nextDepth;
        }
        return error;
    }

    public static final <T> T chooseQualifier(Set<? extends T> set, T low, T high, T own, boolean preferOwn) {
        Object selected;
        f_2.d(set, "<this>");
        f_2.d(low, "low");
        f_2.d(high, "high");
        // With preferOwn set, low wins over high when the set holds both. The result is null when
        // the f_2.a tests on selected with low and on own with high both hold. Otherwise it is own
        // when own is given, else the selected value, which may be null.
        if (preferOwn) {
            if (set.contains(low)) {
                selected = low;
            } else {
                selected = set.contains(high) ? high : null;
            }
            return (f_2.a(selected, low) && f_2.a(own, high)) ? null : (own != null) ? own : (T) selected;
        }
        // Without preferOwn, a non-null own is combined with the set through the helper calls
        // before the final pick from the set.
        if (own != null) {
            Set merged = o_2.k0(qd.y_2.N(set, own));
            if (merged != null) {
                set = merged;
            }
        }
        return (T) o_2.b0(set);
    }

    public static final NullabilityQualifier chooseNullability(Set<? extends NullabilityQualifier> set, NullabilityQualifier nullabilityQualifier, boolean preferOwn) {
        f_2.d(set, "<this>");
        NullabilityQualifier forceFlexibility = NullabilityQualifier.FORCE_FLEXIBILITY;
        // FORCE_FLEXIBILITY is returned unchanged. Any other value delegates with NOT_NULL as low
        // and NULLABLE as high.
        return nullabilityQualifier != forceFlexibility
                ? (NullabilityQualifier) chooseQualifier(set, NullabilityQualifier.NOT_NULL, NullabilityQualifier.NULLABLE, nullabilityQualifier, preferOwn)
                : forceFlexibility;
    }

    public static final boolean isFlexible(e0_2 type) {
        f_2.d(type, "<this>");
        // True only when M0 returns a v_2 instance.
        return type.M0() instanceof v_2;
    }
}
