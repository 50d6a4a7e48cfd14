package com.vv51.mvbox.net.mock.service;

/** One of the four mock rule groups MockInterceptorManager starts (its rules are not in the tree). */
public class MockRuleGroupThree extends MockRuleGroup {
}
