/*
 * Reports activation at most once per install by keeping a flag in the app's private preferences.
 * init must run before shouldReport, which reads the flag and sets it on its first call.
 */
package activation;

import android.content.Context;
import android.content.SharedPreferences;

/** Answers true once per install: the first answer is kept in the app's preferences. */
public class ActivationCheckerImpl implements ActivationChecker {

    private static final String PREFS = "activation";
    private static final String KEY_REPORTED = "reported";

    private SharedPreferences mPrefs;

    @Override
    public void init(Context context, Object listener) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized boolean shouldReport() {
        if (mPrefs.getBoolean(KEY_REPORTED, false)) {
            return false;
        }
        // apply writes to disk later, but the in-memory preferences hold the flag at once, so the
        // next call returns false. synchronized stops two threads from both seeing it unset.
        mPrefs.edit().putBoolean(KEY_REPORTED, true).apply();
        return true;
    }
}
