/*
 * Avatar-editing screen reached through its ARouter route. It inflates activity_set_avatar and
 * hands all of the screen's UI to an EditAvatarElement registered with the MVI base class through
 * addUiElement.
 */
package com.mirato.tg.personal.edit;

import android.os.Bundle;

import com.vv51.mvbox.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseMviActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@Route(
        path = "/personal/edit_avatar_activity"
)
@StatusBarStyle(
        type = StatusBarType.PIC,
        isDark = true,
        changHeightViewId = "space"
)
public final class EditAvatarActivity extends BaseMviActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself instead of rebuilding, so the layout and element are
        // only set up on a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_set_avatar);
        this.addUiElement(new EditAvatarElement(this));
    }

    @Override
    public String pageName() {
        return "";
    }
}
