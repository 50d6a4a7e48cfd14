package com.vv51.mvbox.repository.entities;

/** The result of an automatic subtitle request. No caller reads a member of it yet. */
public class AutoSubtitleResult {
}
