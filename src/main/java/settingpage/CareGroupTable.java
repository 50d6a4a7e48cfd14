/*
 * Builds the settings rows in a fixed order and hands them to the view, then fills in the storage
 * row's cache size once it is measured. refresh always creates fresh row objects, reading the
 * cache size, the invite flag and the login state at that moment. processSpaceItem only reaches
 * the screen when setSpaceItem was given the same storage object the adapter holds, because the
 * adapter finds the row by indexOf.
 */
package settingpage;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.setting.ctrl.SettingForMe;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import settingitem.AnonymousRelationshipTable;
import settingitem.ContactTable;
import settingitem.LoginItem;
import settingitem.PlayControlCallback;
import settingitem.SwitchAccountItem;

/**
 * The settings page's rows: the pages it opens (privacy, general, notifications, storage with the
 * cache size, invite friends marked while the invite is new, feedback, help center, about), then
 * switch account and log out for a logged-in user, or log in.
 */
public class CareGroupTable {

    private final BeautyShapeItem view;
    private final AlbumListAdapter adapter;
    private final Conf conf = VvServiceProviderFactory.get(Conf.class);
    private final LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
    private final SettingForMe settingForMe = VvServiceProviderFactory.get(SettingForMe.class);
    private AnonymousRelationshipTable spaceItem;

    public CareGroupTable(BeautyShapeItem view, AlbumListAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    public void refresh() {
        List<PlayControlCallback> items = new ArrayList<>();
        // The first number of each page row is its type, the key that
        // AlbumListAdapter.getItemByType searches for.
        items.add(new ContactTable(2, ResourceUtil.getString(R.string.setting_up_privacy)));
        items.add(new ContactTable(3, ResourceUtil.getString(R.string.general_settings)));
        items.add(new ContactTable(4, ResourceUtil.getString(R.string.setting_up_notification)));
        AnonymousRelationshipTable storage = new AnonymousRelationshipTable(ResourceUtil.getString(R.string.setting_up_storage));
        // formatSize turns Conf's cache size into the row's text; processSpaceItem repeats this
        // step when a newer size is known.
        storage.setUsedSpace(StringUtils.formatSize(conf.getCacheSize()));
        items.add(storage);
        ContactTable invite = new ContactTable(10, ResourceUtil.getString(R.string.setting_up_invite_friend));
        // The invite row's dot shows while this flag is true, since the adapter draws the dot from
        // isOpen.
        invite.setOpen(settingForMe.getInviteFriend());
        items.add(invite);
        items.add(new ContactTable(5, ResourceUtil.getString(R.string.setting_up_feedback)));
        items.add(new ContactTable(6, ResourceUtil.getString(R.string.help_center)));
        items.add(new ContactTable(7, ResourceUtil.getString(R.string.about_vv_music)));
        // A logged-in user gets two rows, switch account then log out, otherwise one log-in row,
        // so the list has 10 rows or 9.
        if (loginManager.hasAnyUserLogin()) {
            items.add(new SwitchAccountItem(ResourceUtil.getString(R.string.switch_account)));
            items.add(new LoginItem(ResourceUtil.getString(R.string.setting_up_logout)));
        } else {
            items.add(new LoginItem(ResourceUtil.getString(R.string.login)));
        }
        view.setSettingItems(items);
    }

    public void setSpaceItem(AnonymousRelationshipTable spaceItem) {
        this.spaceItem = spaceItem;
    }

    /** Shows the cache size now known on the storage row. */
    public void processSpaceItem() {
        // Nothing happens until setSpaceItem has been called.
        if (spaceItem == null) {
            return;
        }
        spaceItem.setUsedSpace(StringUtils.formatSize(conf.getCacheSize()));
        adapter.updateItem(spaceItem);
    }

    public void destroy() {
    }
}
