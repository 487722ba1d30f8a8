package com.beltavo.voicesdk.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J43 (questions): a vote takes at most four options, refuses repeated ones, and reports a failed publish. */
@RunWith(RobolectricTestRunner.class)
public class VoteOptionsTest {

    @Test
    public void optionsAreCappedAtFourAndMustDiffer() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("1001");
        VoiceTestRoom.enter("15", "1001");
        Robolectric.buildActivity(AddQuestionsActivity.class).setup();
        AddOptionActivity options = Robolectric.buildActivity(AddOptionActivity.class).setup().get();
        ViewGroup extra = options.findViewById(R.id.addOptionLayout);
        View add = options.findViewById(R.id.addOptionBtn);
        add.performClick();
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals(2, extra.getChildCount());
        assertEquals(View.GONE, add.getVisibility());

        ((EditText) options.findViewById(R.id.title)).setText("今晚谁唱歌？");
        ((EditText) options.findViewById(R.id.option1)).setText("小明");
        ((EditText) options.findViewById(R.id.option2)).setText("小明");
        options.findViewById(R.id.submitBtn).performClick();
        assertEquals("投票选项不能重复", ShadowToast.getTextOfLatestToast());

        ((EditText) options.findViewById(R.id.option2)).setText("小红");
        ShadowToast.reset();
        options.findViewById(R.id.submitBtn).performClick();
        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(options.isFinishing());
        assertEquals(2, AddQuestionsActivity.addQuestionsReq.getOption().size());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
