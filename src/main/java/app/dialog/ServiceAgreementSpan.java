/*
 * A clickable span for the service agreement phrase that opens the agreement page in a web dialog
 * and draws the phrase in a theme color without an underline.
 */
package app.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.R;

import com.vv51.mvbox.util.ResourceUtil;
import app.url.UrlUtil;

public class ServiceAgreementSpan extends ClickableSpan {
    public final PrivacyStateDialog host;
    public ServiceAgreementSpan(PrivacyStateDialog dialog) {
        host = dialog;
    }
    @Override
    public void onClick (View widget){
        String url = UrlUtil.buildUrl("https://www.appsite.example/aboutme/service_agreement.html");
        // The host dialog supplies the fragment manager that openWebPage uses to show the page.
        PrivacyStateDialog.openWebPage(host, url);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        int surfaceColor = ResourceUtil.getColor(R.color.color_02BC95);
        ds.setColor(surfaceColor);
        // Turning off the underline overrides ClickableSpan's default link styling.
        ds.setUnderlineText(false);
    }
}
