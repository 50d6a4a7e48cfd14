package com.vv51.mvbox.musicbox;

import android.app.Activity;

import com.vv51.mvbox.service.ServiceFactory;

/**
 * The prompt() channel of the web screens (BoxWebViewLayout hands each page prompt to its
 * callback, which asks this bridge). The pages' prompt commands are not in the program: the bridge
 * answers none (handleJsPrompt gives false), so the page gets no answer and goes on without one.
 */
public class JsBridge {

    public JsBridge(Activity activity, ServiceFactory serviceFactory) {
    }

    public boolean handleJsPrompt(String message, String defaultValue, JsPromptRequest request) {
        return false;
    }

    /** The answer to one page prompt. */
    public static class JsPromptRequest {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
