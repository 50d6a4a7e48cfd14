package com.vv51.mvbox.vvbase.hardwarereport;

/** The current, highest and lowest frequency of one CPU core as cpufreq gives them (kHz). */
public class CpuFreqInfo {
    private final float curFreq;
    private final float maxFreq;
    private final float minFreq;

    public CpuFreqInfo(float curFreq, float maxFreq, float minFreq) {
        this.curFreq = curFreq;
        this.maxFreq = maxFreq;
        this.minFreq = minFreq;
    }

    public float getCurFreq() {
        return curFreq;
    }

    public float getMaxFreq() {
        return maxFreq;
    }

    public float getMinFreq() {
        return minFreq;
    }
}
