package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.FishEggBean;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J27: the room's game list; the answer game is added when the games SDK is ready. */
@RunWith(RobolectricTestRunner.class)
public class LivePalyGameDialogTest {

    public static class Posted {
        public final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            ids.add(event.getMsgId());
        }
    }

    private final Posted posted = new Posted();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
    }

    @Test
    public void answerGameAddedBeforeTheListOpensStartsTheQuiz() {
        AppCompatActivity room = RoomDialogHost.open();
        // The room builds the dialog once and feeds it the answer game before it is ever shown.
        LivePalyGameDialog dialog = new LivePalyGameDialog();
        dialog.setAnswerGame(new FishEggBean.GameBean("答题游戏"));
        RoomDialogHost.add(room, dialog);

        RoomDialogHost.awaitToast("游戏列表加载失败，请重试");
        RecyclerView grid = dialog.getView().findViewById(R.id.recyclerview);
        assertEquals(1, grid.getAdapter().getItemCount());

        EventBus.getDefault().register(posted);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(999), posted.ids);
        assertFalse(dialog.isAdded());
    }
}
