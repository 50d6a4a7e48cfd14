/*
 * Gift cache tags; GIFT_ENTER and GIFT_GROUP are unique, while UNKNOWN and GIFT use the non-unique
 * default constructor.
 */
package com.vv51.mvbox.cache.config;

import bd.CacheTagSpec;

public enum CacheTag implements CacheTagSpec{

    UNKNOWN,

    GIFT,

    GIFT_ENTER(true),

    GIFT_GROUP(true);

    /**
     * Exact, case-sensitive match on the constant name; an unmatched or null name returns UNKNOWN
     * instead of throwing as valueOf would.
     */
    public static CacheTag fromString(String name) {
        for (CacheTag tag : values()) {
            if (tag.name().equals(name)) {
                return tag;
            }
        }

        return UNKNOWN;
    }

    private final boolean mUnique;

    CacheTag() {
        this(false);
    }

    CacheTag(boolean unique) {
        mUnique = unique;
    }

    @Override
    public boolean isUnique() {
        return mUnique;
    }
}
