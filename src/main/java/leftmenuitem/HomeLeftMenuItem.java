package leftmenuitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;

/**
 * An item of the left menu's "more" panel: the channel entry it shows. Its class is the kind of
 * cell (the panel gives some kinds a whole row).
 */
public abstract class HomeLeftMenuItem {

    private HomeLeftMenuMoreChannelEntry entry;

    protected HomeLeftMenuItem() {
    }

    protected HomeLeftMenuItem(HomeLeftMenuMoreChannelEntry entry) {
        this.entry = entry;
    }

    public HomeLeftMenuMoreChannelEntry getEntry() {
        return entry;
    }

    /** The cell of this kind of item (the channel's name; the panel's adapter makes one per kind). */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_left_menu_more, parent, false);
    }

    /** Shows the channel in its cell; while editing, the cell shows it can be dragged. */
    public void bindView(View view, boolean editing) {
        TextView name = view.findViewById(R.id.tv_home_left_menu_more_name);
        name.setText(entry == null ? "" : entry.getName());
        view.setAlpha(editing ? 0.7f : 1f);
    }
}
