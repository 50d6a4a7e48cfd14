/*
 * Turns each trace into one StatReporter4.send call: the method's own name comes first, then field
 * names alternating with their values, and "process" always first. The only state shared by all
 * the methods is sProcess, so a service process should call init before it reports, or its events
 * carry "main". Arguments are Objects passed on unchanged, so this class does no formatting or
 * checking of its own.
 */
package com.vv51.mvbox.stat;

import android.content.Context;

/**
 * Reports the database, message and process traces of the program's services to the statistics
 * service, the way StatReporter4 does: each method sends one event, named after the method, whose
 * fields are its arguments. A service process names itself with init; its events carry that name.
 */
public class StatReporter {

    /**
     * Volatile so a name set by init on one thread is seen by reports sent from any other.
     */
    private static volatile String sProcess = "main";
    private static volatile String sUserId;

    /**
     * Only the process name is kept; a second call renames every later event, while events already
     * sent keep the old name.
     */
    public static void init(Context context, String process) {
        sProcess = process;
    }

    /** The logged-in user of this process (TaskService gets it from the main process). */
    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static boolean isReportEnabled() {
        // Returns true unconditionally, so callers that check it before reporting always report.
        return true;
    }

    public static void reportEvent(Context context, Object event) {
        // After the event name, send's arguments pair a field name with the value that follows it:
        // here "process" then "event".
        StatReporter4.send("reportEvent", "process", sProcess, "event", event);
    }

    public static void reportError(Object error) {
        StatReporter4.send("reportError", "process", sProcess, "error", error);
    }

    public static void log(Object log) {
        StatReporter4.send("log", "process", sProcess, "log", log);
    }

    public static void logEvent(Object event) {
        StatReporter4.send("logEvent", "process", sProcess, "event", event);
    }

    public static void logPushMessage(Object message) {
        StatReporter4.send("logPushMessage", "process", sProcess, "message", message);
    }

    public static void logPushError(Object error) {
        StatReporter4.send("logPushError", "process", sProcess, "error", error);
    }

    /** A service joins the reports once it runs; they go through StatReporter4, which needs no context. */
    public static void attach(Context context) {
    }

    public static void report(Object log) {
        StatReporter4.send("report", "process", sProcess, "log", log);
    }

    public static void reportHttpResult(Object url, Object result, Object success) {
        // For example reportHttpResult(url, 200, true) sends "reportHttpResult" with process, url,
        // result 200 and success true.
        StatReporter4.send("reportHttpResult", "process", sProcess, "url", url, "result", result, "success", success);
    }

    public static void reportInOtherProcess(Object type, Object processName) {
        StatReporter4.send("reportInOtherProcess", "process", sProcess, "type", type, "processName", processName);
    }

    public static void reportStep(Object step) {
        StatReporter4.send("reportStep", "process", sProcess, "step", step);
    }

    public static void reportResponse(Object url, Object response) {
        StatReporter4.send("reportResponse", "process", sProcess, "url", url, "response", response);
    }

    public static void reportSameUrl(Object lastUrl, Object url) {
        StatReporter4.send("reportSameUrl", "process", sProcess, "lastUrl", lastUrl, "url", url);
    }

    public static void reportUser(Object userId, Object tag) {
        StatReporter4.send("reportUser", "process", sProcess, "userId", userId, "tag", tag);
    }

    public static void reportException(Object tag, Object trace) {
        StatReporter4.send("reportException", "process", sProcess, "tag", tag, "trace", trace);
    }

    public static void reportDbError(Object method, Object message) {
        StatReporter4.send("reportDbError", "process", sProcess, "method", method, "message", message);
    }

    public static void reportDbOperation(Object action, Object tableName, Object result, Object info) {
        // The field names follow the parameter order, so reordering the parameters would pair each
        // value with another name.
        StatReporter4.send("reportDbOperation", "process", sProcess, "action", action, "tableName", tableName,
                "result", result, "info", info);
    }

    public static void reportDbEvent(Object tag, Object tableName, Object result, Object message, Object openCursorCount) {
        StatReporter4.send("reportDbEvent", "process", sProcess, "tag", tag, "tableName", tableName,
                "result", result, "message", message, "openCursorCount", openCursorCount);
    }

    public static void reportCommandLog(Object command, Object result) {
        StatReporter4.send("reportCommandLog", "process", sProcess, "command", command, "result", result);
    }

    public static void reportSlowSql(Object tag, Object sql, Object execTime, Object queueTime, Object waitTime,
                                     Object detailSql, Object inForeground) {
        // Seven fields after process, each name placed just before its own argument; the order of
        // the call must match these pairs.
        StatReporter4.send("reportSlowSql", "process", sProcess, "tag", tag, "sql", sql, "execTime", execTime,
                "queueTime", queueTime, "waitTime", waitTime, "detailSql", detailSql, "inForeground", inForeground);
    }

    public static void reportSqlError(Object tag, Object where, Object errorMsg) {
        StatReporter4.send("reportSqlError", "process", sProcess, "tag", tag, "where", where, "errorMsg", errorMsg);
    }

    public static void reportRequestTrace(Object step, Object trace, Object url, Object pendingRequests) {
        StatReporter4.send("reportRequestTrace", "process", sProcess, "step", step, "trace", trace, "url", url,
                "pendingRequests", pendingRequests);
    }

    public static void reportMessageTrace(Object step, Object message, Object url, Object messageType, Object flag) {
        // step, message, url, messageType and flag go out in this order under their own names.
        StatReporter4.send("reportMessageTrace", "process", sProcess, "step", step, "message", message, "url", url,
                "messageType", messageType, "flag", flag);
    }

    /** The room square's banner, room, search and search-confirm clicks. */
    public static void reportBannerClick() {
        // Carries no field besides the process, as do the two search clicks below.
        StatReporter4.send("reportBannerClick", "process", sProcess);
    }

    public static void reportRoomClick(Object position, Object roomId) {
        // position and roomId are sent as given, with nothing to say which room list they belong
        // to.
        StatReporter4.send("reportRoomClick", "process", sProcess, "position", position, "roomId", roomId);
    }

    public static void reportSearchClick() {
        StatReporter4.send("reportSearchClick", "process", sProcess);
    }

    public static void reportSearchConfirm() {
        StatReporter4.send("reportSearchConfirm", "process", sProcess);
    }
}
