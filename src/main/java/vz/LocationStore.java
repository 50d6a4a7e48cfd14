package vz;

import com.vv51.mvbox.repository.entities.DynamicEditorLocBean;

/** The open group editor's places: the one picked in the location dialog and the one found by position. */
public class LocationStore {

    private DynamicEditorLocBean selectedLocation;
    private DynamicEditorLocBean searchedLocation;

    public DynamicEditorLocBean getSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(DynamicEditorLocBean selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public DynamicEditorLocBean getSearchedLocation() {
        return searchedLocation;
    }

    public void setSearchedLocation(DynamicEditorLocBean searchedLocation) {
        this.searchedLocation = searchedLocation;
    }
}
