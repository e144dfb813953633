/*
 * Serializable pair of a drawable resource id and a display name. getData builds a fresh list of
 * seven such entries, in a fixed order, each time it is called.
 */
package bts.messenger.btschatmess.listcall;

import com.master.btschatmess.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberCall implements Serializable {
    /**
     * Stores a resource id rather than image data, so a serialized object carries only an int and
     * a string.
     */
    private int imageMember;
    private String nameMember;

    public MemberCall(int imageMember, String nameMember) {
        this.imageMember = imageMember;
        this.nameMember = nameMember;
    }

    public int getImageMember() {
        return imageMember;
    }

    public String getNameMember() {
        return nameMember;
    }

    /**
     * Returns a new ArrayList on each call, so a caller can add or remove entries without changing
     * what later calls return.
     */
    public static List<MemberCall> getData() {
        List<MemberCall> memberCalls = new ArrayList<>();
        memberCalls.add(new MemberCall(R.drawable.jungkook, "JungKook"));
        memberCalls.add(new MemberCall(R.drawable.jin, "Jin"));
        memberCalls.add(new MemberCall(R.drawable.jhope, "JHope"));
        memberCalls.add(new MemberCall(R.drawable.rm, "Rap Monster"));
        memberCalls.add(new MemberCall(R.drawable.v, "V"));
        memberCalls.add(new MemberCall(R.drawable.jimin, "Jimin"));
        memberCalls.add(new MemberCall(R.drawable.suga, "SUGA"));
        return memberCalls;
    }

}
