package com.vv51.mvbox.repository.entities;

/** Media settings of a voice call, as the call responses carry them. No caller reads a member of it yet. */
public class MediaConfig {
}
