package com.vv51.mvbox.media.controller;

/**
 * How the music scheduler builds its kernel: with the current song (eNormal), with the song saved
 * for the mode (eResume), or with the listen mode's saved song without playing it (eResumeNotPlay).
 */
public enum KernelInitMode {
    eNormal,
    eResume,
    eResumeNotPlay
}
