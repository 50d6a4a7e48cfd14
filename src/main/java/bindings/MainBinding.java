/*
 * Binds the main screen's views by looking each one up by id under the inflated drawer layout.
 * This happens once, in the private constructor, and inflate is the only way to get a binding. The
 * connect area is wrapped in its own generated binding instead of single views.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.databinding.MainConnectLayoutBinding;

/**
 * The views of the accelerator's main screen (activity_accelerator_main): the drawer layout, its
 * content (the connect button of main_connect_layout, the line name, the proxy mode, the icons of
 * the per-app proxy list) and the drawer (fl_navigation) and menu page (fl_main_menu) that the screen fills.
 */
public final class MainBinding implements ViewBinding {

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final MainConnectLayoutBinding layoutConnect;
    @NonNull
    public final ImageView ivMainMenu;
    @NonNull
    public final ImageView ivMainAccount;
    @NonNull
    public final LinearLayout llMainLine;
    @NonNull
    public final TextView lineName;
    @NonNull
    public final TextView tvMainMode;
    @NonNull
    public final LinearLayout llMainApps;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final ImageView secondAppIcon;

    /**
     * The fields are marked non-null, but findViewById gives null for an id missing from the
     * layout. Each id looked up here must therefore exist in activity_accelerator_main.
     */
    private MainBinding(@NonNull DrawerLayout root) {
        drawerLayout = root;
        content = root.findViewById(R.id.content);
        // layout_connect is the root of the included main_connect_layout; bind looks up that
        // layout's own views under it.
        layoutConnect = MainConnectLayoutBinding.bind(root.findViewById(R.id.layout_connect));
        ivMainMenu = root.findViewById(R.id.iv_main_menu);
        ivMainAccount = root.findViewById(R.id.iv_main_account);
        llMainLine = root.findViewById(R.id.ll_main_line);
        lineName = root.findViewById(R.id.tv_line_name);
        tvMainMode = root.findViewById(R.id.tv_main_mode);
        llMainApps = root.findViewById(R.id.ll_main_apps);
        appIcon = root.findViewById(R.id.iv_app_icon);
        secondAppIcon = root.findViewById(R.id.iv_second_app_icon);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must set the returned root as
        // its content itself. The cast requires the layout's root to be a DrawerLayout, otherwise
        // it throws ClassCastException.
        return new MainBinding((DrawerLayout) inflater.inflate(R.layout.activity_accelerator_main, null, false));
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
