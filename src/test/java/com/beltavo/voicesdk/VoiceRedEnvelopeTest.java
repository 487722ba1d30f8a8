package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.CreateRoomParam;
import com.beltavo.voicesdk.questions.QuestionVoteMainDialog;
import com.beltavo.voicesdk.redenveloprain.LuckyDrawRecordActivity;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRainActivity;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRecordActivity;
import com.beltavo.voicesdk.view.BottomView;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J43: the owner sends a red-envelope rain from the room's games: its amount comes off the balance the rain starts in the room, the envelope opens and the records show it; a bet on a question costs its stake. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRedEnvelopeTest {

    @Test
    public void ownerSendsARain() throws Exception {
        Voice.signIn();
        JsonObject me = StandIn.get().store().user(Net.USER);
        long coin = (long) J.num(me, "coin", 0);
        VoiceRoomListActivity hall = Voice.hall();
        VoiceRoomManage.getInstance().createVoiceRoom(hall, new CreateRoomParam(2, "红包小屋"), null);
        VoiceRoomActivity room = Voice.started(hall, VoiceRoomActivity.class);
        assertTrue(Net.waitFor(() -> VoiceRoomManage.getInstance().isSeat(Net.USER)));
        Voice.OtherClient guest = new Voice.OtherClient("20001").join(VoiceRoomManage.getInstance().getRoomInfo().getChannelId());

        Net.click(room.findViewById(R.id.game));
        ViewPager pages = Voice.dialog(room, BottomView.class.getName()).getView().findViewById(R.id.dgv_gift_vp);
        RecyclerView games = (RecyclerView) pages.getChildAt(0);
        assertEquals("红包雨", Voice.texts(games, R.id.gameName).get(7));
        Net.click(Voice.row(games, 7));
        View form = Voice.dialog(room, "sendRed").getView();
        ((EditText) form.findViewById(R.id.dsre_et_amount)).setText("100");
        ((EditText) form.findViewById(R.id.dsre_et_count)).setText("5");
        Net.click(form.findViewById(R.id.dsre_bt_send));

        assertTrue(Net.waitFor(() -> guest.heard("\"messageType\":37")));
        assertEquals(coin - 100, (long) J.num(me, "coin", 0));
        String redId = J.str(StandIn.get().store().find("voice_red_envelopes", "userId", Net.USER), "id");
        RedEnvelopeRainActivity rain = Voice.started(room, RedEnvelopeRainActivity.class);
        assertEquals(redId, rain.getIntent().getStringExtra("redId"));

        // The envelope opens once the rain has fallen: half of what is left comes back to the balance.
        Net.settle(3000);
        Net.click(rain.findViewById(R.id.vas_red_svga_view));
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(rain.getWindow().getDecorView(), R.id.vas_tv_prize_name).equals("50金币")));
        assertEquals(coin - 50, (long) J.num(me, "coin", 0));
        rain.finish();

        // The records: the rain sent, and who opened it.
        Net.click(room.findViewById(R.id.game));
        ViewPager again = Voice.dialog(room, BottomView.class.getName()).getView().findViewById(R.id.dgv_gift_vp);
        Net.click(Voice.row((RecyclerView) again.getChildAt(0), 7));
        View form2 = Voice.dialog(room, "sendRed").getView();
        Thread.sleep(1100); // the screen takes one tap a second
        Net.click(form2.findViewById(R.id.dsre_bt_record));
        RedEnvelopeRecordActivity records = Voice.started(room, RedEnvelopeRecordActivity.class);
        RecyclerView sent = records.findViewById(R.id.arer_rlv);
        assertTrue(Net.waitFor(() -> Voice.texts(sent, R.id.irer_tv_amount).equals(java.util.List.of("100金币"))));
        Net.click(Voice.row(sent, 0));
        RecyclerView drawn = Voice.started(records, LuckyDrawRecordActivity.class).findViewById(R.id.arer_rlv);
        assertTrue(Net.waitFor(() -> Voice.texts(drawn, R.id.irer_tv_amount).equals(java.util.List.of("+50金币"))));
        // Questions & voting from the same games: a bet on the platform question takes its stake off the balance.
        Net.click(room.findViewById(R.id.game));
        ViewPager games3 = Voice.dialog(room, BottomView.class.getName()).getView().findViewById(R.id.dgv_gift_vp);
        Net.click(Voice.row((RecyclerView) games3.getChildAt(0), 6));
        assertTrue(Net.waitFor(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QuestionVoteMainDialog)));
        QuestionVoteMainDialog questions = (QuestionVoteMainDialog) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionVoteMainDialog).findFirst().get();
        questions.setViewPagerItem(1);
        Net.settle(500);
        Fragment platform = questions.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == 1).findFirst().get();
        RecyclerView asked = platform.getView().findViewById(R.id.recyclerView);
        assertTrue(Net.waitFor(() -> Voice.texts(asked, R.id.questionName).equals(java.util.List.of("今晚谁会赢？"))));
        Net.click(Voice.row(Voice.row(asked, 0).findViewById(R.id.optionRv), 0));
        Net.waitFor(() -> platform.getChildFragmentManager().findFragmentByTag("voteTipsDialog") != null);
        Net.click(((DialogFragment) platform.getChildFragmentManager().findFragmentByTag("voteTipsDialog")).getView().findViewById(R.id.yesBtn));
        assertTrue(Net.waitFor(() -> StandIn.get().store().find("voice_votes", "userId", Net.USER) != null));
        assertEquals("1", J.str(StandIn.get().store().find("voice_votes", "userId", Net.USER), "voteTabId"));
        assertEquals(coin - 60, (long) J.num(me, "coin", 0));
        guest.close();
        Voice.leaveRoom();
    }
}
