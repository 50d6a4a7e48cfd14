package yg0;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher whose users only need some of its calls: the others do nothing. */
public interface TextWatcher2 extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }
}
