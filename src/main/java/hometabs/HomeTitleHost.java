package hometabs;

import com.vv51.mvbox.BaseFragmentActivity;

/** The home title bar as its tabs' states see it: the screen it is on. */
public interface HomeTitleHost {

    BaseFragmentActivity getFragmentActivity();
}
