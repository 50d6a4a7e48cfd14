/*
 * Bit flags for the direction of a block; MUTUAL_BLOCKED is the OR of the two one-way values,
 * which is 3.
 */
package com.obleria.base.model

/**
 * 黑名单的关系
 */
enum class BlacklistRelationship(val value: Int) {
    /**没有意义*/
    NONE(0),
    /**我把目标屏蔽了*/
    TARGET_BLOCKED_BY_SELF(1 shl 0),
    /**我被目标屏蔽了*/
    BLOCKED_BY_TARGET(1 shl 1),
    /**互相屏蔽的情况*/
    MUTUAL_BLOCKED(TARGET_BLOCKED_BY_SELF.value or BLOCKED_BY_TARGET.value);

    companion object
}
