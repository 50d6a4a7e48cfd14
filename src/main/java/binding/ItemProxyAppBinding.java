package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The proxy-app row's views (item_proxy_app_list): its switch, icon and name under a RelativeLayout
 * root; layoutType tells the row's layout variant (0: the only one).
 */
public final class ItemProxyAppBinding implements ViewBinding {

    public final RelativeLayout root;
    public final View select;
    public final View icon;
    public final View name;
    public final int layoutType = 0;

    public ItemProxyAppBinding(RelativeLayout root, View select, View icon, View name) {
        this.root = root;
        this.select = select;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
