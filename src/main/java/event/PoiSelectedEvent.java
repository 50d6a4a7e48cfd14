package event;

import com.vv51.mvbox.repository.entities.http.PoiInfo;

/** The place picked on the map screen, posted on the EventBus for the chat that opened it. */
public class PoiSelectedEvent {

    private final PoiInfo poiInfo;

    public PoiSelectedEvent(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }
}
