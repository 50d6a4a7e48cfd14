/*
 * Shows the language choice and saves a new one on tap. onCreate wires each row to store its index
 * under the key "language" and then redraw the marks. Finally it marks the index that ConfigStore
 * reports as current.
 */
package com.valviza.unblock.free.accelerator.top.language;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.databinding.ActivityLanguageSetBinding;

import app.config2.ConfigStore;
import app.dialog2.DialogClickListener;

/**
 * The language screen: six rows (ConfigStore's language indices 4 en, 5 ru, 6 fa, 7 bn, 8 am,
 * 9 ar); the chosen row and its children are marked selected, a tap stores its index.
 */
public class LanguageSetActivity extends BaseFragmentActivity {

    public ActivityLanguageSetBinding binding;
    private FrameLayout[] layouts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarLayout.ivBack.setOnClickListener(new DialogClickListener(this));
        // Array position plus 4 gives the stored index, so the row order here must match
        // ConfigStore's numbering.
        layouts = new FrameLayout[]{binding.flLanguageEn, binding.flLanguageRu, binding.flLanguageFa,
                binding.flLanguageBn, binding.flLanguageAm, binding.flLanguageAr};
        for (int i = 0; i < layouts.length; i++) {
            final int language = i + 4;
            layouts[i].setOnClickListener(v -> {
                MMKV store = ConfigStore.INSTANCE.getConfigStore();
                // When the store is null, the tap still marks the row but nothing is saved.
                if (store != null) {
                    store.encode("language", language);
                }
                showLanguage(language);
            });
        }
        showLanguage(ConfigStore.LanguageSettings.INSTANCE.getLanguageIndex());
    }

    private void showLanguage(int language) {
        for (int i = 0; i < layouts.length; i++) {
            // Example: language 7 selects only i = 3, the Bn row. An index outside 4 to 9 leaves
            // every row unselected.
            boolean selected = i + 4 == language;
            layouts[i].setSelected(selected);
            for (int j = 0; j < layouts[i].getChildCount(); j++) {
                layouts[i].getChildAt(j).setSelected(selected);
            }
        }
    }
}
