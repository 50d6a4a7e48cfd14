package com.vv51.mvbox.media.controller;

/** A play listener that overrides only what it needs (every method of PlayCallback is optional). */
public class PlayCallbackAdapter implements IMusicScheudler.PlayCallback {
}
