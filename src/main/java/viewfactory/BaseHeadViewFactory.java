package viewfactory;

import android.widget.ImageView;
import android.widget.TextView;

/** A page's head bar as its page sets it up: the back button and the title. */
public class BaseHeadViewFactory {

    protected ImageView backButton;
    protected TextView titleText;

    public TextView getTitleView() {
        return titleText;
    }
}
