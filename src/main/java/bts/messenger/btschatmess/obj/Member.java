package bts.messenger.btschatmess.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import bts.messenger.btschatmess.listcall.MemberCall;

/**
 * Serializable, so a member travels as an Intent extra under Constant.MEMBER.
 */
public class Member implements Serializable {
    private int id;
    private String name;
    private int linkIcon;
    private int image;

    public Member(int id, String name, int linkIcon, int image) {
        this.id = id;
        this.name = name;
        this.linkIcon = linkIcon;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    /**
     * A drawable resource id.
     */
    public int getLinkIcon() {
        return linkIcon;
    }

    /**
     * MemberCall's members, in its order; each picture serves as icon and image.
     */
    public static List<Member> getData() {
        List<Member> members = new ArrayList<>();
        for (MemberCall memberCall : MemberCall.getData()) {
            members.add(new Member(members.size(), memberCall.getNameMember(), memberCall.getImageMember(), memberCall.getImageMember()));
        }
        return members;
    }
}
