package locale;

import java.util.Locale;

/** One language the app can be shown in: its id ("zh_CN"), its own name and the system's name for it. */
public class LocaleInfo {

    private final String id;
    private final String name;

    public LocaleInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return toLocale().getDisplayName(toLocale());
    }

    public Locale toLocale() {
        String[] parts = id.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
