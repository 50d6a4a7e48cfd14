/*
 * A ViewPager subclass whose two constructors each call init after the superclass constructor has
 * run, removing any window-insets listener on the view by passing null to ViewCompat.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ViewPagerBugFix extends ViewPager {
    public ViewPagerBugFix(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        setOnApplyWindowInsetsListener();
    }

    private void setOnApplyWindowInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(this, null);
    }

    public ViewPagerBugFix(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
