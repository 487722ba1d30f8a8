// The device's part for running the app here: the start command's main (build/start.sh runs it).
package device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app from its launcher under Robolectric on a phone-sized screen, with the stand-in backend (started by
 * the application, standin.StandInApp), and reads the device's commands from standard input ({@link Device#serve}).
 * Robolectric runs it as a test class from {@link #main}, so the commands run on the main looper's thread.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        // bindService hands the service's own binder, as Android does (Robolectric's real bound services)
        System.setProperty("robolectric.bindRealServices", "true");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure f : result.getFailures()) {
            System.out.println("[crash] " + f.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Device.launch().serve(System.in, System.out);
    }
}
