package yz;

import com.vv51.mvbox.BaseFragmentActivity;

/** The open group info editor as its presenter (HandlerCallback) sees it. */
public interface BeautyShapeItem {

    BaseFragmentActivity getActivity();

    void onSaveResult(boolean success);

    boolean hasPosition();

    void onLocationSearched(int locationType, String location);
}
