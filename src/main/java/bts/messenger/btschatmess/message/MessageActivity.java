/*
 * Runs a scripted chat with one member. onCreate reads the member from the Intent, picks a script
 * and a language, and loads my lines and the member's replies; from then on the turn counter
 * drives the chat. Each tap on tvAsk offers the two lines of the current turn in a dialog. It
 * shows the chosen line and every reply that shares its number, advances the turn, and hides tvAsk
 * once the next turn has nothing to offer. The phone icon opens StartCallActivity with the same
 * member.
 */
package bts.messenger.btschatmess.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bts.messenger.btschatmess.Constant;
import bts.messenger.btschatmess.callnormal.StartCallActivity;
import bts.messenger.btschatmess.obj.Member;
import bts.messenger.btschatmess.obj.Message;
import bts.messenger.btschatmess.obj.YouMess;
import bts.messenger.btschatmess.obj.fixtures.MessagesFixtures;
import bts.messenger.btschatmess.widget.ChooseMessDialog;

import com.master.btschatmess.R;
import com.valtelix.h.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Scripted chat with the member under Constant.MEMBER: I pick each of my lines from two choices,
 * and the member answers with the script's replies of the same number.
 */
public class MessageActivity extends AppCompatActivity {
    private Member member;
    private LinearLayout llMessages;
    private TextView tvAsk;
    private List<YouMess> messagesMe;
    private List<YouMess> messagesYou;
    private int turn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // The launching Intent must carry a Member under Constant.MEMBER, since the next two lines
        // use it at once.
        member = (Member) getIntent().getSerializableExtra(Constant.MEMBER);
        ((ImageView) findViewById(R.id.img_member)).setImageResource(member.getLinkIcon());
        ((TextView) findViewById(R.id.tv_member)).setText(member.getName());
        llMessages = findViewById(R.id.ll_messages);
        tvAsk = findViewById(R.id.tv_ask);
        // One of the two scripts at random, as the call screens pick their wallpaper; English
        // unless the device speaks Vietnamese.
        int script = new Random().nextInt(2);
        boolean vietnamese = "vi".equals(getResources().getConfiguration().locale.getLanguage());
        messagesMe = MessagesFixtures.getMe(script, vietnamese);
        messagesYou = MessagesFixtures.getYou(script, vietnamese);
        tvAsk.setOnClickListener(v -> ask());
        findViewById(R.id.img_phone).setOnClickListener(v -> {
            Intent intent = new Intent(this, StartCallActivity.class);
            intent.putExtra(Constant.MEMBER, member);
            startActivity(intent);
        });
    }

    /**
     * Turn k offers my lines numbered 2k+1 and 2k+2.
     */
    private List<YouMess> turnLines() {
        List<YouMess> lines = new ArrayList<>();
        for (YouMess line : messagesMe) {
            // Turn 0 keeps numbers 1 and 2, and turn 2 keeps 5 and 6. The result follows
            // messagesMe's order, and an empty result means the script is used up.
            if (line.getNumber() == 2 * turn + 1 || line.getNumber() == 2 * turn + 2) {
                lines.add(line);
            }
        }
        return lines;
    }

    private void ask() {
        List<YouMess> lines = turnLines();
        List<Message> choices = new ArrayList<>();
        for (YouMess line : lines) {
            choices.add(new Message(line.getText(), true));
        }
        new ChooseMessDialog(this, choices).showQuestionWithCallBack(message -> {
            // choices was built from lines in the same order, so the chosen message's index in
            // choices finds its YouMess. Message has no equals of its own, so the callback must
            // hand back one of these same objects.
            int number = lines.get(choices.indexOf(message)).getNumber();
            show(message);
            // Every reply with that number is shown in script order, so one choice may bring
            // several replies or none.
            for (YouMess reply : messagesYou) {
                if (reply.getNumber() == number) {
                    show(new Message(reply.getText(), false));
                }
            }
            // Advancing before the check below makes turnLines look at the next pair.
            turn++;
            // Once my lines are used up, nothing more is offered.
            ViewUtilsKt.visible(tvAsk, !turnLines().isEmpty());
        });
    }

    private void show(Message message) {
        TextView line = new TextView(this);
        line.setText(message.getText());
        // Padding is in pixels; my lines sit at the end in blue, the member's at the start in
        // black.
        line.setPadding(24, 12, 24, 12);
        line.setGravity(message.isMine() ? Gravity.END : Gravity.START);
        line.setTextColor(message.isMine() ? Color.BLUE : Color.BLACK);
        llMessages.addView(line);
    }
}
