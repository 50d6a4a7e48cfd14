package personaldialog;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider the route tables register at "/personal/dialog_service"; its service type (IDialogViewService) is not in the tree and nothing calls it. */
public class PersonalDialogServiceProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
