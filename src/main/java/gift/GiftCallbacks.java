package gift;

import com.vv51.mvbox.gift.bean.GiftFragmentCallbackBean;

/** The gift panel listener's default answer to the panel's other callbacks: nothing to do. */
public class GiftCallbacks {

    public static void dispatch(Object listener, GiftFragmentCallbackBean callbackBean) {
    }
}
