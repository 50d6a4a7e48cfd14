package com.vv51.mvbox.net.mock.service;

/**
 * A group of mock rules for the debug build's request interceptor. The rules themselves are not in
 * the tree, so starting a group adds none.
 */
public class MockRuleGroup {

    public void start() {
    }
}
