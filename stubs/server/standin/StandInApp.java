package standin;

import com.beltavo.voicebase.manage.UrlManager;
import com.briviria.live.base.MyApp;
import com.briviria.live.constant.SpCons;
import com.lk.superclub.utils.SPUtils;

/**
 * The app as the tests and the start command run it: the stand-in backend started once per JVM, and the
 * app's own settings pointed at it before the app starts (the app API and its sockets by SYSTEM_ENVIRONMENT,
 * the voice SDK by its network type, the club by envConfig: a value above 1024 is the port of a server on
 * this machine). Set as the application in robolectric.properties.
 */
public class StandInApp extends MyApp {

    @Override
    public void onCreate() {
        int port = StandIn.start().port();
        SpCons.setInt(this, "SYSTEM_ENVIRONMENT", port);
        UrlManager.setNetworkType(port);
        super.onCreate();
        SPUtils.getInstance().setInt("envConfig", port);
    }
}
