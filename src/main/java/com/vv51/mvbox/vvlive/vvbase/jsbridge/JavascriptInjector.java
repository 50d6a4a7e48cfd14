package com.vv51.mvbox.vvlive.vvbase.jsbridge;

import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** Loads a script of the app's assets into the page (the page side of the bridge). */
public class JavascriptInjector {

    public static void injectAssetJs(WebView view, String path) {
        String js = readAsset(view, path);
        if (js != null) {
            view.loadUrl("javascript:" + js);
        }
    }

    private static String readAsset(WebView view, String path) {
        try (InputStream in = view.getContext().getAssets().open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // line comments would swallow the rest of the one-line script
                if (!line.trim().startsWith("//")) {
                    sb.append(line).append('\n');
                }
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
