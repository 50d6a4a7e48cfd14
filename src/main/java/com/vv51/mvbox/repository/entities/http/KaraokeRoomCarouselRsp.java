/*
 * Holds a list of SpaceADBean entries under the name spaceAdHomepage, alongside the Rsp status
 * fields.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SpaceADBean;
import java.util.List;

public class KaraokeRoomCarouselRsp extends Rsp {
    /**
     * Null until it is set; the getter returns the same list reference that the setter stored.
     */
    private List<SpaceADBean> spaceAdHomepage;

    public List<SpaceADBean> getSpaceAdHomepage() {
        return spaceAdHomepage;
    }

    public void setSpaceAdHomepage(List<SpaceADBean> spaceAdHomepage) {
        this.spaceAdHomepage = spaceAdHomepage;
    }
}
