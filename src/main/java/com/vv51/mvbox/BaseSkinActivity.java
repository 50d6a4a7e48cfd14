/*
 * Gives each activity a skin-aware layout inflater factory and keeps it in step with settings
 * changes. The factory is built in onCreate, re-applies skin or font when the settings manager
 * calls back, and is released in onDestroy. The activity listens for settings updates only while
 * it is resumed.
 */
package com.vv51.mvbox;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterCompat;

import skin.SkinUpdateListener;
import inflater.LayoutFactory;
import settings.SettingsManager;

public abstract class BaseSkinActivity extends BaseFragmentActivity implements SkinUpdateListener {

    private LayoutFactory mSkinInflaterFactory;

    public LayoutFactory getInflaterFactory() {
        return mSkinInflaterFactory;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mSkinInflaterFactory = new LayoutFactory(isCacheView());
        // This runs before super.onCreate so that views inflated during base creation already pass
        // through the skin factory.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), mSkinInflaterFactory);
        super.onCreate(savedInstanceState);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        SettingsManager.getInstance().removeListener(this);
        mSkinInflaterFactory.release();
    }

    public void onFontUpdate() {
        mSkinInflaterFactory.applyFont();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing here and adding in onResume means skin and font updates arrive only while the
        // activity is in the foreground.
        SettingsManager.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingsManager.getInstance().addListener(this);
    }

    @Override
    public void onSkinUpdate() {
        mSkinInflaterFactory.applySkin();
    }

    /**
     * The value is passed to the factory constructor in onCreate, so an override takes effect only
     * if it holds before the factory is built.
     */
    public boolean isCacheView() {
        return true;
    }
}
