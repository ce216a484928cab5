/*
 * Holds one member entry: account, nick and image strings plus an int mutedUntil, with getters and
 * setters over the public fields.
 */
package com.selrazo.app.bean;

public class TabooListBean {
    public String image;
    public String memberAccount;
    /**
     * An int field reads 0 when never set, so an unset entry cannot be told apart from a stored 0.
     */
    public int mutedUntil;
    public String nick;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMemberAccount() {
        return memberAccount;
    }

    public void setMemberAccount(String memberAccount) {
        this.memberAccount = memberAccount;
    }

    public int getMutedUntil() {
        return mutedUntil;
    }

    public void setMutedUntil(int mutedUntil) {
        this.mutedUntil = mutedUntil;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
