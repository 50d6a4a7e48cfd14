/*
 * Hosts the best-voice list in a single fragment. The fragment is built either from a parcelled
 * BestVoiceInfo or from a text id, whichever extra the launching intent carries, and a presenter
 * is then bound to it.
 */
package com.vv51.mvbox.resing.best_voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.bean.BestVoiceInfo;

public class BestVoiceActivity extends BaseFragmentActivity {

    private BestVoiceInfo bestVoiceInfo;
    private BestVoiceFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once instead of rebuilding its fragment and presenter
        // from saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_best_voice);
        // The order matters here. loadArguments creates the fragment, the presenter needs it, and
        // only then is it added to the layout.
        loadArguments();
        bindPresenter();
        init();
    }

    private void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_best_voice, fragment).commit();
    }

    /**
     * These extra keys must match the ones read back in loadArguments.
     */
    public static void start(Context context, BestVoiceInfo bestVoiceInfo) {
        Intent intent = new Intent(context, BestVoiceActivity.class);
        intent.putExtra("BestVoiceActivity", bestVoiceInfo);
        context.startActivity(intent);
    }

    public static void startByTextId(Context context, String textId) {
        Intent intent = new Intent(context, BestVoiceActivity.class);
        intent.putExtra("BestVoiceActivity_textId", textId);
        context.startActivity(intent);
    }

    private void loadArguments() {
        if (getIntent().hasExtra("BestVoiceActivity")) {
            bestVoiceInfo = getIntent().getParcelableExtra("BestVoiceActivity");
            fragment = BestVoiceFragment.newInstance(bestVoiceInfo);
        }else {
            // With neither extra present, getStringExtra gives null and the fragment is built with
            // a null text id.
            fragment = BestVoiceFragment.newInstanceByTextId(getIntent().getStringExtra("BestVoiceActivity_textId"));
        }
    }

    private void bindPresenter() {
        // the presenter attaches itself to the fragment
        new BestVoicePresenter(fragment);
    }

    @Override
    public String pageName() {
        // Launches by text id leave bestVoiceInfo null and always report "best_voice".
        return bestVoiceInfo != null && bestVoiceInfo.isReading() ? "best_read" : "best_voice";
    }
}
