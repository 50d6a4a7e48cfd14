package calls

import reflect.Callable2

/** How many arguments the callable takes: one per parameter type. */
val Callable2<*>.arity: Int
    get() = parameterTypes.size
