package usercenter;

import android.view.View;
import android.widget.TextView;

/** How the account page shows its subscribe entry, by the configured subscribe style. */
public interface SubscribeStrategy {

    /** Takes the entry's container (the page's ll_subscribe). */
    void bindContainer(View container);

    /** Shows the entry's title on its button. */
    void showTitle(TextView textView, String title);
}
