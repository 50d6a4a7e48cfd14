package com.vv51.mvbox.stat;

import com.vv51.mvbox.service.ServiceFactory;

/**
 * Error and trace reports of one module (a short tag such as "bs" or "ls"): the factory methods
 * give the module's Reporter, whose methods each send one event to the statistics service, named
 * after the method and carrying the module and the arguments.
 */
public class StatReporter3 {

    public static void init(ServiceFactory serviceFactory) {
        StatReporter4.init(serviceFactory);
    }

    public static Reporter create(String module) {
        return new Reporter(module);
    }

    public static Reporter get(String module) {
        return create(module);
    }

    public static Reporter of(String module) {
        return create(module);
    }

    public static Reporter event(String module) {
        return create(module);
    }

    public static Reporter forTag(String module) {
        return create(module);
    }

    public static Reporter forType(String module) {
        return create(module);
    }

    public static Reporter forModule(String module) {
        return create(module);
    }

    public static Reporter getReporter(String module) {
        return create(module);
    }

    public static class Reporter {
        private final String module;

        Reporter(String module) {
            this.module = module;
        }

        public void report(Object... info) {
            StatReporter4.send("report", "module", module, "info", java.util.Arrays.toString(info));
        }

        public void reportEvent() {
            StatReporter4.send("reportEvent", "module", module);
        }

        public void reportMessage(Object message) {
            StatReporter4.send("reportMessage", "module", module, "message", message);
        }

        public void reportError(Object trace, Object text) {
            StatReporter4.send("reportError", "module", module, "trace", trace, "text", text);
        }

        public void reportException(Object trace, Object message) {
            StatReporter4.send("reportException", "module", module, "trace", trace, "message", message);
        }

        public void reportRenderProcessGone(Object view) {
            StatReporter4.send("reportRenderProcessGone", "module", module, "view", String.valueOf(view));
        }

        public void reportSong(Object song) {
            StatReporter4.send("reportSong", "module", module, "song", String.valueOf(song));
        }

        public void reportAnimTextError(Object trace, Object lyric, Object startTime, Object endTime, Object effectName) {
            StatReporter4.send("reportAnimTextError", "module", module, "trace", trace, "lyric", lyric,
                    "startTime", startTime, "endTime", endTime, "effectName", effectName);
        }
    }
}
