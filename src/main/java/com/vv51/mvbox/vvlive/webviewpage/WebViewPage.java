package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.WebViewDialogOpera;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The open web pages: the web dialogs (added by whoever shows them) and the web activities (the
 * activities that are a WebViewPageCallback, followed from their creation to their end). A page
 * opened to be closed by the web page's "dismiss" (its URL given to addPresentUrl) is closed, with
 * every other page of such a URL, by closeAll.
 */
public class WebViewPage {

    /** A page that shows a web address. */
    public interface WebViewPageCallback {
        String getWebPageUrl();
    }

    /** The activity that hosts the app's plain web pages. */
    public interface Host extends WebViewPageCallback {
    }

    private static volatile WebViewPage sInstance;

    private final List<WeakReference<Object>> mPages = new ArrayList<>();
    private final Set<String> mPresentUrls = new HashSet<>();

    public static WebViewPage getInstance() {
        if (sInstance == null) {
            synchronized (WebViewPage.class) {
                if (sInstance == null) {
                    sInstance = new WebViewPage();
                }
            }
        }
        return sInstance;
    }

    private WebViewPage() {
        VVApplication application = VVApplication.getApplicationLike();
        if (application != null) {
            application.getApplication().registerActivityLifecycleCallbacks(new PageActivityCallbacks());
        }
    }

    public synchronized void addPage(Object page) {
        removePage(page);
        mPages.add(new WeakReference<>(page));
    }

    public synchronized void removePage(Object page) {
        Iterator<WeakReference<Object>> iterator = mPages.iterator();
        while (iterator.hasNext()) {
            Object current = iterator.next().get();
            if (current == null || current == page) {
                iterator.remove();
            }
        }
    }

    /** Marks the page of this URL, about to open, as one that closeAll closes. */
    public synchronized void addPresentUrl(String url) {
        if (url != null) {
            mPresentUrls.add(url);
        }
    }

    /** Closes the open pages of the URLs given to addPresentUrl, and forgets those URLs. */
    public void closeAll() {
        List<Object> toClose = new ArrayList<>();
        synchronized (this) {
            for (WeakReference<Object> reference : mPages) {
                Object page = reference.get();
                if (page != null && mPresentUrls.contains(urlOf(page))) {
                    toClose.add(page);
                }
            }
            mPresentUrls.clear();
        }
        for (Object page : toClose) {
            removePage(page);
            if (page instanceof Activity) {
                ((Activity) page).finish();
            } else if (page instanceof DialogFragment) {
                ((DialogFragment) page).dismissAllowingStateLoss();
            } else if (page instanceof WebViewDialogOpera) {
                ((WebViewDialogOpera) page).dismiss();
            }
        }
    }

    private static String urlOf(Object page) {
        if (page instanceof WebViewPageCallback) {
            return ((WebViewPageCallback) page).getWebPageUrl();
        }
        if (page instanceof WebViewDialogOpera) {
            return ((WebViewDialogOpera) page).getUrl();
        }
        return null;
    }

    private class PageActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof WebViewPageCallback) {
                addPage(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof WebViewPageCallback) {
                removePage(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
