/*
 * Shows a full-screen, untitled dialog with a transparent background that offers the first one or
 * two messages of a list as tappable options. Tapping an option passes that message to the
 * callback and then closes the dialog. The constructor builds and wires the views but does not
 * display anything. showQuestionWithCallBack registers the receiver and shows the dialog.
 */
package bts.messenger.btschatmess.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import bts.messenger.btschatmess.obj.Message;

import com.master.btschatmess.R;

import java.util.List;

public class ChooseMessDialog {

    private Dialog mDialog;
    private ChooseMessDialogCallBack callBack;

    public interface ChooseMessDialogCallBack {
        void chooseQuestion(Message message);
    }

    private TextView btQ1;
    private TextView btQ2;

    public ChooseMessDialog(Context context, final List<Message> messageList) {
        this.mDialog = new Dialog(context, R.style.AppTheme_FullScreen);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_mess);
        btQ1 = mDialog.findViewById(R.id.bt_q1);
        btQ2 = mDialog.findViewById(R.id.bt_q2);
        // The list must hold at least one message, because get(0) runs in both branches; with
        // exactly one, the second option is hidden.
        if (messageList.size() < 2) {
            btQ2.setVisibility(View.GONE);
            btQ1.setText(messageList.get(0).getText());
        } else {
            btQ2.setVisibility(View.VISIBLE);
            btQ1.setText(messageList.get(0).getText());
            btQ2.setText(messageList.get(1).getText());
        }
        btQ1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback, passed to showQuestionWithCallBack, is skipped; the dialog
                // still dismisses.
                if (callBack != null) {
                    callBack.chooseQuestion(messageList.get(0));
                }
                mDialog.dismiss();
            }
        });
        btQ2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // This option is only visible when the list has two or more messages, so index
                    // 1 is in range when it is tapped.
                    callBack.chooseQuestion(messageList.get(1));
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * The callback is stored before showing, and each call replaces the previous one.
     */
    public void showQuestionWithCallBack(ChooseMessDialogCallBack callBack) {
        this.callBack = callBack;
        mDialog.show();
    }
}
