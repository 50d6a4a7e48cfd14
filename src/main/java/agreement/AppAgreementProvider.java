package agreement;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The privacy agreement provider ("/app/agreement"); its service type is not in the tree and no caller uses it. */
public class AppAgreementProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
