package smartvideo;

import java.util.HashMap;
import java.util.Map;

/** The form fields of a short video publish request. */
public class SmartVideoPublishParams {

    private final Map<String, String> params = new HashMap<>();

    /** The fields as they are posted. */
    public Map<String, String> B() {
        return params;
    }
}
