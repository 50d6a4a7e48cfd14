package homedialog;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider the route table registers at "/home/dialog_service"; its service type (IDialogViewService) is not in the tree and nothing calls it. */
public class DialogViewServiceProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
