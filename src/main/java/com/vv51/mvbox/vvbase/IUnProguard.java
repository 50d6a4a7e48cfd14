package com.vv51.mvbox.vvbase;

/**
 * Marker for classes whose names and members are kept as written (read by reflection, JSON and
 * the database layer).
 */
public interface IUnProguard {
}
