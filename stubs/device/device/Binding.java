// The device's part for running the app here: binding a service as Android does (robolectric.properties names it).
package device;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * A bind that no service of the manifest answers binds nothing and bindService answers false, as on Android
 * (Robolectric calls onServiceConnected with no name and no binder: the push SDK's channel crashed on it).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class Binding extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) != null
                && super.bindService(intent, conn, flags);
    }
}
