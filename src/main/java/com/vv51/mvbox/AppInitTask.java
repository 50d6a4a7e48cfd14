package com.vv51.mvbox;

/**
 * Application work MainActivity starts once services exist. Which work it was is not in the tree:
 * none runs.
 */
public class AppInitTask {

    public void execute() {
    }
}
