package contact;

import com.vv51.mvbox.BaseFragmentActivity;

/** The creator page as its manager sees it. */
public interface ContactTable {
    BaseFragmentActivity getBaseActivity();
}
