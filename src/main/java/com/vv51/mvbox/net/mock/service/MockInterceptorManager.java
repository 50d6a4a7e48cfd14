/*
 * Fills a list with the mock rule groups in setContext and starts each of them in onCreate, so
 * setContext must run first or nothing is started.
 */
package com.vv51.mvbox.net.mock.service;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class MockInterceptorManager implements ServiceLifecycle2
{
    private Logger logger = Logger.getLogger(MockInterceptorManager.class);

    private List<MockRuleGroup> mRuleGroupList = new ArrayList<>();

    public MockInterceptorManager()
    {
    }

    @Override
    public void setContext(Context applicationContext)
    {
        // Appends rather than replaces: another setContext call adds a second copy of each group,
        // and onCreate then starts all copies.
        mRuleGroupList.add(new MockRuleGroupOne());
        mRuleGroupList.add(new MockRuleGroupTwo());
        mRuleGroupList.add(new MockRuleGroupThree());
        mRuleGroupList.add(new MockRuleGroupFour());
    }

    @Override
    public void onCreate()
    {
        logger.info("onCreate");
        for (MockRuleGroup group : mRuleGroupList)
        {
            group.start();
        }
    }

    @Override
    public void onDestory()
    {

    }

    @Override
    public void onSave()
    {

    }
}
