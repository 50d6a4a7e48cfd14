// Stand-in for Firebase Performance Monitoring's v1.AndroidMemoryReading
// (com.google.firebase:firebase-perf; no version is served): only used as a type.
package com.google.firebase.perf.v1;

public class AndroidMemoryReading {
}
