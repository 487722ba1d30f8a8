package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Questions in a room: the owner asks one with a reward (off the balance) and sees its reward; a guest votes on the owner's question. */
@RunWith(RobolectricTestRunner.class)
public class VoiceQuestionTest {

    @Test
    public void ownerAsksAQuestionWithAReward() {
        // The later assertion reads this same object again, so it relies on the store updating
        // this object in place.
        JsonObject me = StandIn.get().store().user(Net.USER);
        Device d = Voice.ownRoom("问答小屋");
        // Read after opening the room, so only the reward's cost shows in the difference.
        long coin = (long) Json.num(me, "coin", 0);

        d.tap("game");
        d.tap("问答投票");
        d.tap("发起问答");
        // Each layout tap opens a picker, and btnSubmit takes its current choice.
        d.tap("questionsTypeLayout");
        d.tap("btnSubmit");
        assertEquals("有奖问答(奖励金币)", Voice.text(d, "questionsType"));
        d.tap("questionsPatternLayout");
        d.tap("btnSubmit");
        d.tap("deadlineLayout");
        d.tap("btnSubmit");
        d.type("customTime", "30");
        d.type("redDiamondNumber", "100");
        d.type("winnerNumber", "2");
        d.tap("下一步");
        // submitBtn appears only on the second step, after 下一步.
        assertTrue(d.waitFor(() -> d.find("submitBtn") != null, 5000));
        d.type("title", "今晚谁最会唱？");
        d.type("option1", "阿强");
        d.type("option2", "小美");
        d.tap("submitBtn");
        assertTrue(d.waitFor(() -> Voice.text(d, "tipsContent").equals("已扣除你语音房100金币"), 5000));
        // With a starting balance of 500 the expected balance is 400.
        assertEquals(coin - 100, (long) Json.num(me, "coin", 0));
        d.tap("yesBtn");

        assertTrue(d.waitFor(() -> Voice.column(d.find("recyclerView"), "questionName").equals(java.util.List.of("今晚谁最会唱？")), 5000));
        assertEquals("0人参与投票", Voice.text(d, "attentionCount"));
        d.tap("奖励");
        assertTrue(d.waitFor(() -> Voice.text(d, "tipsTitle").equals("奖励金币"), 5000));
        Voice.leaveRoom();
    }

    @Test
    public void votesOnTheOwnersQuestion() {
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        d.tap("game");
        d.tap("问答投票");
        assertTrue(d.waitFor(() -> Voice.text(d, "questionName").equals("下一首唱什么？"), 5000));
        d.tap("情歌");
        d.tap("确定");
        assertTrue(d.waitFor(() -> Voice.text(d, "attentionCount").equals("1人参与投票"), 5000));
        JsonObject vote = StandIn.get().store().find("voice_votes", "userId", Net.USER);
        // Joining both fields with a space checks voteId 2 and voteTabId 1 in one assertion.
        assertEquals("2 1", Json.str(vote, "voteId") + " " + Json.str(vote, "voteTabId"));
        Voice.leaveRoom();
    }
}
