// Stand-in for libpag's PAGLayer (com.tencent.tav:libpag): the served AAR loads libpag.so in its
// static initialisers, which can't run on the JVM. A layer of a composition; this stand-in
// decodes no PAG data, so it has no time range of its own. Only the members the program calls.
package org.libpag;

public class PAGLayer {
    public long startTime() {
        return 0;
    }

    public long duration() {
        return 0;
    }
}
