/*
 * Carries an unread count; the setter returns this, so creating and setting fit in one expression.
 */
package com.garnedor.unions.module.event;

public class BadgeCountEvent {

    private int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }

    public BadgeCountEvent setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
        return this;
    }
}
