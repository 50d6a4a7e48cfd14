package com.vv51.mvbox.repository.entities;

/** A space's announced (preview) live, as SpaceLive carries it; nothing in the tree reads its fields. */
public class PreviewLive {
}
