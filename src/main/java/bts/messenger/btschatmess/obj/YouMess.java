package bts.messenger.btschatmess.obj;

/**
 * One scripted line. My line and the member's replies to it share a number.
 */
public class YouMess {
    private int number;
    private String text;

    public YouMess(int number, String text) {
        this.number = number;
        this.text = text;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
