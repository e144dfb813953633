package bts.messenger.btschatmess.obj;

/**
 * One line of the chat, mine or the member's.
 */
public class Message {
    private String text;
    private boolean mine;

    public Message(String text, boolean mine) {
        this.text = text;
        this.mine = mine;
    }

    public String getText() {
        return text;
    }

    public boolean isMine() {
        return mine;
    }
}
