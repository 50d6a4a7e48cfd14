// Stand-in for Firebase Performance Monitoring's v1.AndroidMemoryReading, under the R8 name the
// program uses (com.google.firebase:firebase-perf; no version is served): only used as a type.
package com.google.firebase.perf.v1;

public class b_2 {
}
