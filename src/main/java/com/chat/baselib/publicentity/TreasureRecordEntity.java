/*
 * Plain mutable holder for one prize-draw record: prize text, winner and participant counts,
 * timing fields and reward amounts. Fields keep their defaults until setters fill them. There is
 * no explicit constructor, and no validation or derived calculation.
 */
package com.chat.baselib.publicentity;

/**
 * 夺宝中奖记录实体
 */
public class TreasureRecordEntity {
    /**
     * type is an unrestricted int; this class defines no constants for its values.
     */
    private int type;
    private int deadline;
    private int peopleTotal;
    /**
     * countDown is the only long field, so it can hold values past the int range that deadline is
     * limited to.
     */
    private long countDown;
    private int winner;
    private int vipDays;
    private int btc;
    private int joinUsers;
    /**
     * endTime stays a string; nothing here parses it or checks its format.
     */
    private String endTime;
    private String nickname;
    private String prize;

    public int getDeadline() {
        return deadline;
    }

    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public int getBtc() {
        return btc;
    }

    public void setBtc(int btc) {
        this.btc = btc;
    }

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    public int getPeopleTotal() {
        return peopleTotal;
    }

    public void setPeopleTotal(int peopleTotal) {
        this.peopleTotal = peopleTotal;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getJoinUsers() {
        return joinUsers;
    }

    public void setJoinUsers(int joinUsers) {
        this.joinUsers = joinUsers;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
