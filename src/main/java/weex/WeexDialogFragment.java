/*
 * Keeps url, parameter and the cancel flag in its arguments through withArgs and reads them back
 * in onCreate and onCreateView. onCreateView returns an empty frame at once and starts an
 * asynchronous Weex render of the url. When Weex hands over the page's root view through
 * onViewCreated, that view fills the frame. A render error dismisses the dialog, the Weex instance
 * is released with the view, and every dismissal is passed on to the registered listener.
 */
package weex;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.vv51.mvbox.dialog.IDismissInterface;
import com.vv51.mvbox.dialog.WebViewDialogOpera;

/**
 * A dialog that shows the Weex page at url (with the opener's parameter as its init data), as a
 * small window; with cannotCanceledAnywhere a tap outside or back does not close it. It tells its
 * dismiss listener when it has been closed.
 */
public class WeexDialogFragment extends DialogFragment implements WebViewDialogOpera, IDismissInterface, IWXRenderListener {

    private WXSDKInstance wxInstance;
    private FrameLayout container;
    private OnDialogDismissListener dismissListener;

    public static WeexDialogFragment newInstance(String url, String parameter, boolean cannotCanceledAnywhere) {
        return withArgs(new WeexDialogFragment(), url, parameter, cannotCanceledAnywhere);
    }

    /**
     * Package-visible and generic so a subclass can fill its own instance under the same keys and
     * then add extra ones, as the bottom variant does.
     */
    static <T extends WeexDialogFragment> T withArgs(T fragment, String url, String parameter, boolean cannotCanceledAnywhere) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("parameter", parameter);
        args.putBoolean("cannotCanceledAnywhere", cannotCanceledAnywhere);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag comes from the arguments, so it holds after recreation; setCancelable(false)
        // blocks both back and taps outside.
        setCancelable(!requireArguments().getBoolean("cannotCanceledAnywhere"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = new FrameLayout(inflater.getContext());
        wxInstance = new WXSDKInstance(inflater.getContext());
        wxInstance.registerRenderListener(this);
        // The parameter string is handed to Weex as the page's init data, with no options map;
        // APPEND_ASYNC renders in the background, and the page's view arrives later in
        // onViewCreated.
        wxInstance.renderByUrl("VVWeexPage", requireArguments().getString("url"), null,
                requireArguments().getString("parameter"), WXRenderStrategy.APPEND_ASYNC);
        return this.container;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // A second root view replaces the first rather than stacking on it.
        if (container != null) {
            container.removeAllViews();
            container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    /** A page that can't be rendered closes the dialog. */
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // isAdded skips a late error that arrives after the fragment left its activity; the
        // state-loss variant closes the dialog even after state was saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (wxInstance != null) {
            // Nulling the field after onActivityDestroy keeps a repeated teardown from releasing
            // the same instance twice.
            wxInstance.onActivityDestroy();
            wxInstance = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener hears of every dismissal, whether by back, an outside tap, a render error
        // or code, and only after the base class has handled it.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        dismissListener = listener;
    }

    /** A Weex page has no WebView. */
    @Override
    public WebView getWebView() {
        return null;
    }
}
