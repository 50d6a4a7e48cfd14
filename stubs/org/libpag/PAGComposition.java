// Stand-in for libpag's PAGComposition (com.tencent.tav:libpag; native, can't load on the JVM):
// the layer type that PAGView shows. Only what PAGFile and PAGView need.
package org.libpag;

public class PAGComposition extends PAGLayer {
}
