package caton;

/**
 * Told when the main thread has been blocked for the monitor's ANR time; s is its stack.
 */
public interface CatonMonitorCallback {

    void onAnr(String s);
}
