package usercenter;

import android.view.View;
import android.widget.TextView;

/** Style 2 (and the default): the entry's container is shown with the title on its button. */
public class SubscribePresenter implements SubscribeStrategy {

    protected View container;

    @Override
    public void bindContainer(View container) {
        this.container = container;
    }

    @Override
    public void showTitle(TextView textView, String title) {
        textView.setText(title);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
