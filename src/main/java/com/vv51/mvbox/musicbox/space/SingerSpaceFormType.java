package com.vv51.mvbox.musicbox.space;

/**
 * Whose space a list or wiki is asked for: a singer's space or a user's personal space.
 */
public enum SingerSpaceFormType {
    SINGER_SPACE,
    PERSONAL_SPACE
}
