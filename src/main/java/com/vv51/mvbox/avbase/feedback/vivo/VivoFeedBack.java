/*
 * Connects the feedback device interface to a KTV helper obtained from the context, plus a local
 * PCM player. open starts the player, opens the device, turns the KTV effect on and zeroes the
 * mode and effect parameters before marking the device started. close stops the player, closes the
 * device and clears the started flag, while release only turns the effect off. The player is built
 * once, at the sample rate current at the first open.
 */
package com.vv51.mvbox.avbase.feedback.vivo;

import android.content.Context;

import feedback.FeedbackDevice;
import mc.PcmPlayer;

/**
 * Bridges FeedbackDevice to the KTV helper and a local PCM player. With a null context the
 * helper stays null, so every method except init and isSupported would throw.
 */
public class VivoFeedBack implements FeedbackDevice {

    private VivoKTVHelper ktvHelper;
    private PcmPlayer pcmPlayer = null;
    private boolean started = false;
    /**
     * Read only when the player is first created, so a change after the first open does not reach
     * the existing player.
     */
    private int sampleRate = 44100;

    public VivoFeedBack(Context context) {
        if (context != null) {
            ktvHelper = VivoKTVHelper.getInstance(context);
        }
    }


    @Override
    public int init() {
        return 0;
    }

    private void startPlayer() {
        // The player is created lazily and reused across open and close cycles; start is skipped
        // if it is already playing.
        if (pcmPlayer == null) {
            pcmPlayer = new PcmPlayer(sampleRate);
        }
        if (!pcmPlayer.isPlaying()) {
            pcmPlayer.start();
        }
    }

    private void enableKtvEffect() {
        ktvHelper.setKtvEffect(1);
    }

    private void disableKtvEffect() {
        ktvHelper.setKtvEffect(0);
    }

    @Override
    public boolean isDeviceSupport() {
        Boolean supported;
        // Any exception reports false, including the NullPointerException thrown when no context
        // was given and the helper is null.
        try {
            supported = ktvHelper.isSupported();
        } catch (Exception e) {
            supported = Boolean.FALSE;
        }
        return supported;
    }

    @Override
    public int setFeedBackVolume(int percent) {
        // percentage mapped onto the helper's 0..15 volume range
        int volume = (int) (percent * 0.01 * 15.0);
        // Example: 50 gives 7.5, truncated to 7, and 100 gives 15; input outside 0..100 is passed
        // through unclamped.
        ktvHelper.setVolume(volume);
        return 0;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public int close() {
        if (pcmPlayer != null && pcmPlayer.isPlaying()) {
            pcmPlayer.stop();
        }
        ktvHelper.closeDevice();
        started = false;
        return 0;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public int setEffect(int type, int value) {
        // The type argument is ignored; only the value reaches the helper.
        ktvHelper.setEffectParam(value);
        return 0;
    }

    @Override
    public int open() {
        // The player must run before the device opens; the effect parameters are set afterwards so
        // they apply to the opened device.
        startPlayer();
        ktvHelper.openDevice();
        enableKtvEffect();
        ktvHelper.setModeParam(0);
        setEffect(0, 0);
        started = true;
        return 0;
    }

    @Override
    public int release() {
        // The player keeps running, the device stays open and started is left unchanged.
        disableKtvEffect();
        return 0;
    }
}
