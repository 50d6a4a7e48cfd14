/*
 * Marker binder interface for callbacks passed with app update info requests.
 */
package app.cynenex;

import android.os.IInterface;

public interface AppUpdateCallback extends IInterface {

}
