package followers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider the route tables register at "/personal/followers_fragment"; its service type (IFollowersFragmentProvider) is not in the tree and nothing calls it. */
public class FollowersFragmentProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
