package ui;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider the route table registers at "/mvbox/imageLoadTimeConfig"; its service type is not in the tree and nothing calls it. */
public class ImageLoadTimeConfigProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
