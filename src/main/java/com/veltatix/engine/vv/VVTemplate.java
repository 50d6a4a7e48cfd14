package com.veltatix.engine.vv;

/** A template as the effects engine holds it, handed to the album that fills its clips. */
public class VVTemplate {
}
