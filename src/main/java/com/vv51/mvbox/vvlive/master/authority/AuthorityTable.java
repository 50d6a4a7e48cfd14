/*
 * Answers each role and power question with a fixed value whatever its arguments. create returns
 * null, the name lookups return an empty string, the type and count lookups return 0, getRolePower
 * returns null, and every power check returns false. With a private constructor and create
 * returning null, no instance comes out of this class.
 */
package com.vv51.mvbox.vvlive.master.authority;

import java.util.Set;

/**
 * The live room's role/power table built from the server's configuration. The layout of the four
 * tables and the power ids behind the named checks are not in the tree, so no table can be built:
 * create answers null, which AuthorityMaster already handles (every query gives its fallback), and
 * the queries below give the same fallbacks.
 */
public class AuthorityTable {

    private AuthorityTable() {
    }

    /**
     * All four configuration objects are ignored, and the result is null for any input.
     */
    public static AuthorityTable create(Object configRole, Object configPower, Object configRolePower, Object configPowerRoleRole) {
        return null;
    }

    /**
     * Empty string, not null, for any power id.
     */
    public String getPowerName(int power) {
        return "";
    }

    public int getPowerType(int power) {
        return 0;
    }

    public int getRoleCount(int role) {
        return 0;
    }

    public String getRoleName(int role) {
        return "";
    }

    public int getRoleType(int role) {
        return 0;
    }

    /**
     * Returns null rather than an empty set, so a caller must check before iterating.
     */
    public Set<Integer> getRolePower(boolean isPowerType, int powerType, int[] power) {
        return null;
    }

    /**
     * Three overloads: by a priority value, by one user's identity (id, anchor flag, family, vip
     * list), and by that user against a target user; all return false.
     */
    public boolean hasPower(int power, int priority) {
        return false;
    }

    public boolean hasPower(int power, long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasPower(int power, long userId, boolean isAnchor, int family, int[] vip, long targetId, boolean targetIsAnchor, int targetFamily, int[] targetVip) {
        return false;
    }

    /**
     * The named checks here take the same one-user arguments as the second hasPower overload and
     * return false.
     */
    public boolean hasChangKongSet(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasDanMuSheZhi(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasGongLiaoSheZhi(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasGuanliCaiDan(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasHuLueDanMuSheZhi(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasHuLueGongLiaoSheZhi(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasJiaBinSet(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasJieChuLianMai(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    public boolean hasZhiBoGuanLiYuanSet(long userId, boolean isAnchor, int family, int[] vip) {
        return false;
    }

    /**
     * These named checks take the user and target arguments of the third hasPower overload and
     * likewise return false.
     */
    public boolean hasJieChuJinYan(long userId, boolean isAnchor, int family, int[] vip, long targetId, boolean targetIsAnchor, int targetFamily, int[] targetVip) {
        return false;
    }

    public boolean hasJieChuTiChu(long userId, boolean isAnchor, int family, int[] vip, long targetId, boolean targetIsAnchor, int targetFamily, int[] targetVip) {
        return false;
    }

    public boolean hasJieChuYongJiuChuTiChu(long userId, boolean isAnchor, int family, int[] vip, long targetId, boolean targetIsAnchor, int targetFamily, int[] targetVip) {
        return false;
    }

    public boolean hasJinYan(long userId, boolean isAnchor, int family, int[] vip, long targetId, boolean targetIsAnchor, int targetFamily, int[] targetVip) {
        return false;
    }

    public boolean hasTiChu(long userId, boolean isAnchor, int family, int[] vip, long targetId, boolean targetIsAnchor, int targetFamily, int[] targetVip) {
        return false;
    }

    public boolean hasYongJiuTiChu(long userId, boolean isAnchor, int family, int[] vip, long targetId, boolean targetIsAnchor, int targetFamily, int[] targetVip) {
        return false;
    }
}
