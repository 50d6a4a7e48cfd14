// Stand-in for Firebase Performance Monitoring's session.SessionManager (com.google.firebase:firebase-perf; no version is served): only
// used as a type by the program.
package com.google.firebase.perf.session;

public class SessionManager {
}
