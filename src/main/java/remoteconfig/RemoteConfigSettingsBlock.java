package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The splash screen's remote config settings (remoteConfigSettings { }): the tree names no setting,
 * so the builder keeps Firebase's defaults.
 */
public final class RemoteConfigSettingsBlock implements Function1<FirebaseRemoteConfigSettings.Builder, Unit> {

    public static final RemoteConfigSettingsBlock instance = new RemoteConfigSettingsBlock();

    private RemoteConfigSettingsBlock() {
    }

    @Override
    public Unit invoke(FirebaseRemoteConfigSettings.Builder builder) {
        return Unit.INSTANCE;
    }
}
