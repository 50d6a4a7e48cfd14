/*
 * Checks the isFromDraft flag of the editor page's init report. A new work is reported as not from
 * a draft, and the same work saved and loaded back is reported as from a draft. Before each test,
 * the statistics reporter is given a proxy service factory whose statistics service keeps each
 * report's payload in `sent`. The reporter is released after each test so that the proxy does not
 * outlive it.
 */
package com.vv51.mvbox.svideo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.WorkAreaContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The editor report's isFromDraft tells whether the work was restored from a draft. */
@RunWith(RobolectricTestRunner.class)
public class SVideoEditorReportTest {

    /**
     * Holds the payloads in the order they were reported. The helper below reads the newest one.
     */
    private final List<JSONObject> sent = new ArrayList<>();

    @Before
    public void catchReports() {
        Stat stat = (Stat) Proxy.newProxyInstance(Stat.class.getClassLoader(), new Class<?>[]{Stat.class},
                (proxy, method, args) -> {
                    // Only two-argument Report calls are caught. The payload is the "jsonObject"
                    // entry of the second argument.
                    if ("Report".equals(method.getName()) && args.length == 2) {
                        sent.add((JSONObject) ((JSONObject) args[1]).get("jsonObject"));
                    }
                    return null;
                });
        // Every service lookup returns the capturing statistics service, and any other factory
        // call returns null.
        StatReporter4.init((ServiceFactory) Proxy.newProxyInstance(ServiceFactory.class.getClassLoader(),
                new Class<?>[]{ServiceFactory.class},
                (proxy, method, args) -> "getServiceProvider".equals(method.getName()) ? stat : null));
    }

    @After
    public void stopCatching() {
        StatReporter4.release();
    }

    private boolean reportedFromDraft(WorkAreaContext work) {
        // Builds an init report, fills it from the work, sends it, and reads the flag from the
        // payload caught last.
        SVideoEditorReport.create(SVideoEditorReport.Type.EditorPageInit).applyContext(work, false).report();
        return sent.get(sent.size() - 1).getBooleanValue("isFromDraft");
    }

    @Test
    public void newReadyWorkIsNotFromDraftAndLoadedDraftIs() {
        WorkAreaContext fresh = new WorkAreaContext(null);
        // A new workspace that is marked ready but never saved or loaded.
        fresh.initWorkspaceDefault("work_new");
        fresh.setReady(true);
        assertFalse(reportedFromDraft(fresh));

        DraftManager.saveDraft(fresh);
        WorkAreaContext loaded = new WorkAreaContext(null);
        // Loading into a new context must end in LOAD_WORK. blocking().first() waits for the load
        // before the report is built.
        assertEquals(DraftManager.LOAD_WORK, (int) DraftManager.loadDraft("work_new", loaded).toBlocking().first());
        assertTrue(reportedFromDraft(loaded));
    }
}
