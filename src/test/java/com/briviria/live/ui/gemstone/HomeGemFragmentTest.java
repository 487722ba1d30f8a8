/*
 * Opens the main screen on a simulated device, moves to its welfare tab and checks two things: the
 * gem page's balance, lists, button labels, contrast and where each tap leads, and the chat page's
 * web URL and its unread float ball. welfare() must come first in each test, after Net.login(),
 * because every later lookup and tap acts on the device it returns. After each screen a tap opens,
 * backToMain brings the device back to the main screen before the next tap.
 */
package com.briviria.live.ui.gemstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.IMHtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.TaskActivity;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.myaccount.club.VipActivity2;
import com.briviria.live.ui.myaccount.club.VipDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;

/** The welfare home and chat with friends, from the welfare tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeGemFragmentTest {

    /**
     * Returns -1 when the view is missing or has no adapter yet, so a wait such as == 2 stays
     * false until the list is bound, and that case is kept apart from an empty list's 0.
     */
    private static int count(Device d, String id) {
        View v = d.find(id);
        RecyclerView.Adapter<?> a = v == null ? null : ((RecyclerView) v).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    /**
     * Presses back until MainActivity is on top, then waits until only one window is shown, so the
     * next tap is not taken by a loading sheet.
     */
    private static void backToMain(Device d) {
        while (!(d.top() instanceof MainActivity)) {
            d.back();
        }
        ready(d, () -> true);
    }

    /** The contrast of a word, in its paint as its view draws it (a gradient's shader under the text colour's alpha), with what the screen draws under its middle. */
    private static double onScreen(Device d, String id) {
        // The view is cast without a null check, so a missing id throws here and not in the ratio.
        TextView word = (TextView) d.find(id);
        View root = word.getRootView();
        int[] at = new int[2];
        word.getLocationInWindow(at);
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLACK); // as the device's shot
        // The alpha is saved so it can be restored once the ground has been drawn without the
        // word.
        float alpha = word.getAlpha();
        word.setAlpha(0); // the ground without the word
        root.draw(c);
        word.setAlpha(alpha);
        // For example, a word at (40, 100) in the window, 80 by 20 in size, is sampled at bitmap
        // pixel (80, 110).
        int x = word.getWidth() / 2;
        int y = word.getHeight() / 2;
        // The canvas was filled black first, so this pixel is opaque, which calculateContrast
        // needs for its background argument.
        int under = b.getPixel(at[0] + x, at[1] + y);
        // Copying the paint keeps any gradient shader, and setColor adds the text colour's alpha
        // that the shader is drawn under.
        Paint paint = new Paint(word.getPaint());
        paint.setColor(word.getCurrentTextColor());
        // After the translate, the rect's coordinates are relative to the word, so the one pixel
        // drawn is the same pixel read as under.
        c.translate(at[0], at[1]);
        c.drawRect(x, y, x + 1, y + 1, paint);
        // The ratio runs from 1 to 21, and callers need at least 4.5.
        return ColorUtils.calculateContrast(b.getPixel(at[0] + x, at[1] + y), under);
    }

    /** The welfare tab from the start, each tapped once its loading has ended. */
    private static Device welfare() {
        Device d = Device.open(MainActivity.class, null);
        // Lets the start's own loading end before the tab label is tapped.
        ready(d, () -> true);
        d.tap("福利社");
        ready(d, () -> d.find("tvGem") != null);
        return d;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words' grounds drawn
    public void gemPageShowsBalanceGamesDealsGuessesAndGoods() {
        Net.login();
        Device d = welfare();
        d.tap("tvGem");
        // The balance is shown with a thousands separator, and the -1 from count keeps this false
        // until all three lists are bound.
        ready(d, () -> d.find("tvGemCounts") != null && "1,000".equals(((TextView) d.find("tvGemCounts")).getText().toString())
                && count(d, "rvGame") == 2 && count(d, "rvActivity") == 2 && count(d, "rvGuessing") == 2);
        assertNull("a signed-in user is offered no login", d.find("tvLogin"));
        // the header's words and the gems below them read on their grounds
        assertTrue(d.waitFor(() -> onScreen(d, "tvGem") >= 4.5 && onScreen(d, "tvLQB") >= 4.5 && onScreen(d, "tvGemCounts") >= 4.5 && onScreen(d, "宝石兑换") >= 4.5, 5000));
        for (String item : new String[] {"鱼蛋消消乐", "点球大战", "会员专享折扣", "限时宝石翻倍"}) {
            assertTrue(item + " is seen beside the other in its strip", d.show().contains(item));
        }
        for (String word : new String[] {"客服中心", "抽奖", "娃娃机", "任务中心"}) { // each red button says what it does
            assertTrue(word + " is seen on its button", d.show().contains("TextView \"" + word + "\""));
        }
        d.tap("娃娃机"); // not a VIP: the tip, then its buttons
        assertTrue(d.show(), d.waitFor(() -> d.find("需要开通VIP俱乐部才能游戏~") != null, 5000));
        // The tip's title must sit above its message, and the message above the higher of its two
        // buttons.
        assertTrue(d.find("title").getBottom() <= d.find("message").getTop() && d.find("message").getBottom() <= Math.min(d.find("no").getTop(), d.find("yes").getTop()));
        // Closes the tip, so that later taps reach the page.
        d.tap("取消");
        d.tap("抽奖");
        assertTrue(d.top() instanceof HtmlActivity);
        backToMain(d);
        d.tap("点球大战");
        assertTrue(d.top() instanceof HtmlGameActivity);
        backToMain(d);
        d.tap("限时宝石翻倍");
        assertTrue(d.top() instanceof VipDetailActivity);
        backToMain(d);

        d.tap("llyGemSign");
        // This screen is waited for, while the screens opened before it are checked at once.
        assertTrue(d.waitFor(() -> d.top() instanceof TaskActivity, 5000));
        backToMain(d);
        d.tap("tv_discount_more");
        assertTrue(d.top() instanceof VipActivity2);
        backToMain(d);
        d.tap("巴萨胜"); // each option of a guess is seen on its card
        assertTrue(d.top() instanceof GuessingHallActivity);
        d.back();

        ViewPager categories = (ViewPager) d.find("viewPage");
        assertEquals("数码", categories.getAdapter().getPageTitle(0));
        // Swiping to index 1 must bring that category's goods, including 主场球衣, into view.
        d.scroll("viewPage", 1);
        assertTrue(d.waitFor(() -> d.find("主场球衣") != null, 5000));
    }

    @Test
    public void chatPageAndFloatBallCarryTheUserAndUnreadCount() {
        Net.login();
        Device d = welfare();
        // Robolectric's shadow records the last URL loaded into the first WebView found in the top
        // screen. That URL must carry the signed-in uid and the current token.
        String url = shadowOf(findWebView(d.top().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("uid=10001&token=" + com.briviria.live.utils.SignOutUtil.getToken()));

        ready(d, () -> d.find("tv_lqb_unread") != null && "2".equals(((TextView) d.find("tv_lqb_unread")).getText().toString()));
        // The parent of the badge, the float ball, is tapped rather than the badge itself.
        d.tap((View) d.find("tv_lqb_unread").getParent());
        assertTrue(d.top() instanceof IMHtmlActivity);
    }

    /**
     * Searches depth-first in child order and returns the first WebView met, or null when there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
