/*
 * The Builder collects the event name, and build fixes it in a final field of an EventReport. Each
 * send reports it through StatReporter3.forTag, so one report can be sent more than once.
 */
package tracking;

import com.vv51.mvbox.stat.StatReporter3;

/**
 * A named statistics event, sent through StatReporter3.
 */
public final class EventReport {

    private final String event;

    private EventReport(String event) {
        this.event = event;
    }

    public void send() {
        StatReporter3.forTag(event).reportEvent();
    }

    public static final class Builder {
        private String event;

        public Builder setEvent(String event) {
            this.event = event;
            return this;
        }

        public EventReport build() {
            return new EventReport(event);
        }
    }
}
