package httperror;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider the route table registers at "/http/error_dialog"; its service type is not in the tree and nothing calls it. */
public class ErrorDialogServiceProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
