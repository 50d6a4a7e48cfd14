package com.vv51.mvbox.facetoface;

/** Why the face-to-face code screens were opened: to join a given group, or to create one. */
public enum SkipType {
    JOIN,
    CREATE
}
