package provider

/**
 * What a server response gives its readers, whatever its JSON shape: the result, the code, the
 * toast text and whether it succeeded (LiveResponse, LiveResponse2).
 */
interface AvIdProvider<T> {
    val actualResult: T?
    val responseCode: Int
    val toast: String
    val isSuccess: Boolean
}
