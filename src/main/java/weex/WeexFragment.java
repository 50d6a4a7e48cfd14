/*
 * Makes the Weex dialog full screen with no title. The factory hands its url, parameter and cancel
 * flag to withArgs, and onCreate swaps the style.
 */
package weex;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** The Weex page dialog shown full screen. */
public class WeexFragment extends WeexDialogFragment {

    public static WeexFragment newInstance(String url, String parameter, boolean cannotCanceledAnywhere) {
        return withArgs(new WeexFragment(), url, parameter, cannotCanceledAnywhere);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, before the dialog is built, so the built dialog uses this
        // full-screen theme with no action bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }
}
