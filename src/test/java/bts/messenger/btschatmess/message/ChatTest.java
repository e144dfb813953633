/*
 * Robolectric tests open the chat the way a user does, from the member list, then play the
 * scripted question dialog against MessagesFixtures. They check which two lines are offered, how a
 * choice and its replies land in the transcript, how the script advances, and what the phone
 * button starts. The script is identified from the first offered line, and the language comes from
 * the device locale. One test trims the fixture lists in place and restores them in finally.
 */
package bts.messenger.btschatmess.message;

import static bts.messenger.btschatmess.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bts.messenger.btschatmess.Constant;
import bts.messenger.btschatmess.callnormal.StartCallActivity;
import bts.messenger.btschatmess.listcall.ListCallActivity;
import bts.messenger.btschatmess.obj.Member;
import bts.messenger.btschatmess.obj.YouMess;
import bts.messenger.btschatmess.obj.fixtures.MessagesFixtures;

import com.master.btschatmess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Opens the chat the way the app does: the member list's third member tapped.
     */
    private static MessageActivity openChat() {
        // The list's third row is tapped, and the exact intent it sent is used to build
        // MessageActivity, so the chat sees the member the list chose.
        ListCallActivity list = Robolectric.buildActivity(ListCallActivity.class).setup().get();
        ((RecyclerView) list.findViewById(R.id.rv_power)).getChildAt(2).performClick();
        return Robolectric.buildActivity(MessageActivity.class, nextStarted()).setup().get();
    }

    private static Dialog ask(MessageActivity chat) {
        // Resetting first makes getLatestDialog return the dialog from this click, not one left
        // from an earlier turn.
        ShadowDialog.reset();
        chat.findViewById(R.id.tv_ask).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The script whose first line of mine is first, in the given language.
     */
    private static int script(String first, boolean vietnamese) {
        // Returns 0 when the text matches script 0's first line and 1 for any other text, so a
        // line from neither script also counts as script 1.
        return MessagesFixtures.getMe(0, vietnamese).get(0).getText().equals(first) ? 0 : 1;
    }

    private static List<String> linesNumbered(List<YouMess> lines, int number) {
        List<String> texts = new ArrayList<>();
        for (YouMess line : lines) {
            if (line.getNumber() == number) {
                texts.add(line.getText());
            }
        }
        return texts;
    }

    /**
     * Chooses the second line of the first turn and checks the transcript against the script.
     */
    private static void assertFirstTurn(MessageActivity chat, boolean vietnamese) {
        Dialog dialog = ask(chat);
        // The chat may open on either script, so the test reads which one it is from bt_q1 before
        // checking both buttons against it.
        int script = script(text(dialog.findViewById(R.id.bt_q1)), vietnamese);
        List<YouMess> me = MessagesFixtures.getMe(script, vietnamese);
        assertEquals(me.get(0).getText(), text(dialog.findViewById(R.id.bt_q1)));
        assertEquals(me.get(1).getText(), text(dialog.findViewById(R.id.bt_q2)));

        dialog.findViewById(R.id.bt_q2).performClick();
        LinearLayout lines = chat.findViewById(R.id.ll_messages);
        // Choosing bt_q2 is expected to add the chosen line, aligned END, followed by the replies
        // numbered 2, each aligned START. The mask drops vertical gravity bits so only the
        // horizontal side is compared.
        List<String> expected = linesNumbered(MessagesFixtures.getYou(script, vietnamese), 2);
        expected.add(0, me.get(1).getText());
        assertEquals(expected.size(), lines.getChildCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), text(lines.getChildAt(i)));
            assertEquals(i == 0 ? Gravity.END : Gravity.START, ((TextView) lines.getChildAt(i)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        }
        // After one turn the next dialog offers the script's third line, so a turn uses up two of
        // its lines.
        assertEquals(me.get(2).getText(), text(ask(chat).findViewById(R.id.bt_q1)));
    }

    @Test
    public void chatWithTappedMemberFollowsScriptAndCalls() {
        MessageActivity chat = openChat();
        assertEquals("JHope", text(chat.findViewById(R.id.tv_member)));
        assertFirstTurn(chat, false);

        chat.findViewById(R.id.img_phone).performClick();
        Intent call = nextStarted();
        assertEquals(StartCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("JHope", ((Member) call.getSerializableExtra(Constant.MEMBER)).getName());
    }

    @Test
    @Config(qualifiers = "vi")
    public void vietnameseDeviceGetsVietnameseScript() {
        // The vi qualifier sets the device locale, and the Vietnamese fixtures are then expected
        // in the same dialog and transcript checks.
        assertFirstTurn(openChat(), true);
    }

    @Test
    public void lastSingleLineIsOfferedAloneThenNothingMore() {
        List<YouMess> removed = new ArrayList<>();
        // getMe hands back the fixture's own list, which is why removing here changes what the
        // chat offers, and why finally adds the lines back at the end they came from.
        for (int script = 0; script < 2; script++) {
            List<YouMess> me = MessagesFixtures.getMe(script, false);
            removed.add(me.remove(me.size() - 1));
        }
        try {
            MessageActivity chat = openChat();
            View tvAsk = chat.findViewById(R.id.tv_ask);
            Dialog dialog = null;
            String last = null;
            // Each pass picks bt_q1 and records its text; the loop ends once tv_ask is hidden,
            // which the test expects after the script runs out.
            while (tvAsk.getVisibility() == View.VISIBLE) {
                dialog = ask(chat);
                last = text(dialog.findViewById(R.id.bt_q1));
                dialog.findViewById(R.id.bt_q1).performClick();
            }
            assertEquals(View.GONE, dialog.findViewById(R.id.bt_q2).getVisibility());
            List<YouMess> me = MessagesFixtures.getMe(script(text(((LinearLayout) chat.findViewById(R.id.ll_messages)).getChildAt(0)), false), false);
            assertEquals(me.get(me.size() - 1).getText(), last);
        } finally {
            MessagesFixtures.getMe(0, false).add(removed.get(0));
            MessagesFixtures.getMe(1, false).add(removed.get(1));
        }
    }
}
