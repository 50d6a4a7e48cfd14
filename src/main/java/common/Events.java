package common;

import analytics.Analytics;

/** The subscribe screen's event that its products are on show, reported to the analytics log. */
public class Events {

    public interface Emitter {
        void emit();
    }

    public static Emitter emitter = () -> Analytics.logEvent("subscribe_products_show", "");
}
