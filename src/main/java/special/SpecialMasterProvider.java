package special;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider the route table registers at "/special/master"; its service type is not in the tree and nothing calls it. */
public class SpecialMasterProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
