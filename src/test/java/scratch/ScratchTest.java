package scratch;

import android.graphics.Rect;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import device.Device;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void tabs() {
        Device d = Device.launch();
        d.run(6000);
        ViewPager vp = (ViewPager) d.find("vp_content");
        android.view.View t = d.find("河豚号");
        Rect visible = new Rect();
        android.graphics.Point global = new android.graphics.Point();
        t.getGlobalVisibleRect(visible, global);
        int[] inWindow = new int[2];
        t.getLocationInWindow(inWindow);
        System.out.println("visible " + visible + " global " + global + " inWindow " + inWindow[0] + "," + inWindow[1] + " size " + t.getWidth() + "x" + t.getHeight() + " text " + ((android.widget.TextView) t).getPaint().measureText("河豚号"));
        android.view.ViewGroup row = (android.view.ViewGroup) t.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            android.view.View c = row.getChildAt(i);
            System.out.println(" title " + ((android.widget.TextView) c).getText() + " left " + c.getLeft() + " w " + c.getWidth());
        }
        System.out.println("hsv scrollX " + ((android.view.View) row.getParent().getParent()).getScrollX());
        System.out.println(d.tap(t));
        d.run(1000);
        System.out.println("current " + vp.getCurrentItem());
    }
}
