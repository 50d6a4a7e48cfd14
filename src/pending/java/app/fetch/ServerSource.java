/*
 * Declares a single load operation taking a boolean flag, returning a parameterized result.
 */
package app.fetch;

import h7.g_2;

public interface ServerSource {
    g_2<g9.a_2> load(boolean bg);
}
