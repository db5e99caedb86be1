/*
 * Holds four int counters, each with a getter and a setter. A counter that is never set reads as
 * 0.
 */
package com.company.yijiayi.ui.mine.bean;

import java.io.Serializable;

public class FavCountBean implements Serializable {
    /**
     * reservation_count : 0
     * subscribe_count : 0
     * favor_count : 0
     */

    private int trail_count;

    public int getTrail_count() {
        return trail_count;
    }

    public void setTrail_count(int trail_count) {
        this.trail_count = trail_count;
    }

    /**
     * These three match the keys in the comment above. Like trail_count, each is a primitive int,
     * so none can be null.
     */
    private int reservation_count;
    private int subscribe_count;
    private int favor_count;

    public int getReservation_count() {
        return reservation_count;
    }

    public void setReservation_count(int reservation_count) {
        this.reservation_count = reservation_count;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public int getFavor_count() {
        return favor_count;
    }

    public void setFavor_count(int favor_count) {
        this.favor_count = favor_count;
    }
}
