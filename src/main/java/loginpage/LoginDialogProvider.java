package loginpage;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The /login/dialog provider of the route tables (the sign-in dialog; nothing in the tree asks for it). */
public class LoginDialogProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
