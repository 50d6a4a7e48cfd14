/*
 * Routes main-screen and side-drawer clicks through one listener, with the action chosen by the
 * index fixed at construction. Most branches report an analytics click as a page and element pair,
 * close the drawer when acting from it, then open an activity, a dialog fragment or the drawer.
 * Indexes 0 to 10 each have their own branch, and any other index opens the praise dialog.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.about.AboutActivity;
import com.valviza.unblock.free.accelerator.top.language.LanguageSetActivity;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.startapp.StartAppActivity;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity;

import app.dialog2.PraiseDialogFragment;
import com.vv51.mvbox.util.ResourceUtil;
import app.report.AnalyticsReporter;
import bindings.MainBinding;
import config.RemoteConfig;
import app.url.UrlUtil;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Values 0 to 10 map to distinct actions; anything else falls to the praise dialog branch.
     */
    public final int index;
    public final MainActivity activity;

    public MainMenuClickListener(final MainActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.index) {
            // Connecting is left entirely to the activity, with no click reported here.
            case 0: {
                final MainActivity activity = this.activity;
                activity.onConnectClick();
                break;
            }
            case 1: {
                final MainActivity activity = this.activity;
                AnalyticsReporter.INSTANCE.reportClick("side", "help");
                activity.closeDrawer();
                activity.getViewModel();
                // The support page URL goes through UrlUtil.buildUrl before being passed to the
                // web page activity under the url extra.
                final String parent = UrlUtil.buildUrl("https://support.example/chat/mobile?noCanClose=1&token=YOUR_TOKEN");
                final Intent intent = new Intent(activity, WebPageActivity.class);
                intent.putExtra("url", parent);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                final MainActivity activity = this.activity;
                // Cases 2 and 6 both call onAccountClick; only this one also closes the drawer
                // afterward.
                activity.onAccountClick();
                activity.closeDrawer();
                break;
            }
            case 3: {
                final MainActivity activity = this.activity;

                String name;
                // The analytics page follows the VPN state: home while not running, cont while
                // running, so the same click is counted on two pages.
                if (V2RayConnectHelper.INSTANCE.isVpnNotRunning())
                    name = "home";
                else name = "cont";
                AnalyticsReporter.INSTANCE.reportClick(name, "line");

                final ServerSelectFragment dialog = new ServerSelectFragment();
                // The server list dialog gets an empty argument bundle and is tagged with its
                // class name in the fragment manager.
                dialog.setArguments(new Bundle());

                dialog.show(activity.getSupportFragmentManager(), ServerSelectFragment.class.getName());
                break;
            }
            case 4: {
                final MainActivity activity = this.activity;
                final String page = "home";
                final String element = "mode";
                AnalyticsReporter.INSTANCE.reportClick(page, element);

                // The mode switch dialog is shown under a fixed tag, reported as the home page
                // mode element.
                new ModelSwitchDialog().show(activity.getSupportFragmentManager(), "mModelSwitchDialog");
                break;
            }
            case 5: {
                final MainActivity activity = this.activity;
                AnalyticsReporter.INSTANCE.reportClick("cont", "launch");

                activity.getViewModel();
                // Opens the app launcher screen after reporting the launch click on the cont page.
                activity.startActivity(new Intent(activity, StartAppActivity.class));
                break;
            }
            case 6: {
                final MainActivity activity = this.activity;
                activity.onAccountClick();
                break;
            }
            case 7: {
                // Reporting comes first, so the click is counted even if opening the drawer
                // throws.
                AnalyticsReporter.INSTANCE.reportClick("home", "sidebar");

                final MainActivity activity = this.activity;

                MainBinding binding = activity.binding;

                DrawerLayout drawer = binding.drawerLayout;

                // 8388611 is Gravity.START. Without a start-gravity drawer in the layout, this click
                // ends in an IllegalArgumentException that names the gravity.
                drawer.openDrawer(8388611, true);
                break;
            }
            case 8: {
                final MainActivity activity = this.activity;
                AnalyticsReporter.INSTANCE.reportClick("side", "about");

                // The drawer is closed before the about screen starts.
                activity.closeDrawer();
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            }
            case 9: {
                final MainActivity activity = this.activity;
                AnalyticsReporter.INSTANCE.reportClick("side", "set");
                activity.closeDrawer();
                activity.startActivity(new Intent(activity, LanguageSetActivity.class));
                break;
            }
            case 10: {
                final MainActivity activity = this.activity;

                AnalyticsReporter.INSTANCE.reportClick("side", "share");

                activity.closeDrawer();

                activity.getViewModel();
                // The share link is read from the remote config singleton at click time, so it
                // reflects whatever config is loaded then.
                final String shareUrl = RemoteConfig.Companion.getInstance().shareInfo.getUrl();

                final StringBuilder text = new StringBuilder();
                final String shareText = ResourceUtil.getString(R.string.menu_share_text);
                // The message text is the localized share string immediately followed by the URL,
                // with no separator added, so any spacing must come from the string resource.
                text.append(shareText);
                text.append(shareUrl);

                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                final String fullText = text.toString();
                intent.putExtra("android.intent.extra.TEXT", fullText);
                intent.putExtra("android.intent.extra.TITLE", ResourceUtil.getString(R.string.menu_share_text));

                final Uri shareUri = Uri.parse(shareUrl);
                intent.setData(shareUri);
                intent.setFlags(1);

                intent.setType("text/*");

                // A chooser with no title lets the user pick the target app for the SEND intent
                // each time.
                activity.startActivity(Intent.createChooser(intent, null));
                break;
            }
            default: {
                final MainActivity activity = this.activity;
                final String page = "side";
                final String element = "eva";
                AnalyticsReporter.INSTANCE.reportClick(page, element);

                activity.closeDrawer();
                // The praise dialog gets IS_AUTO set to false in its arguments and is shown under
                // the PraiseDialog tag after the drawer closes.
                final Bundle args = new Bundle();
                args.putBoolean("IS_AUTO", false);

                final PraiseDialogFragment dialog = new PraiseDialogFragment();
                dialog.setArguments(args);

                dialog.show(activity.getSupportFragmentManager(), "PraiseDialog");
                break;
            }

        }
    }
}
