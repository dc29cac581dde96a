/*
 * Orders recent contacts so that those with tag bit 1 set come first, newest time first within
 * each group. For example, a contact with tag 3 at time 10 precedes one with tag 2 at time 50.
 */
package com.garnedor.unions.widget;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

public class NimTagComparator implements Comparator<RecentContact> {
    // Contacts with tag bit 1 set come first, then the most recent ones
    @Override
    public int compare(RecentContact cntA, RecentContact cntB) {
        long flagA = cntA.getTag() & 1L;
        long flagB = cntB.getTag() & 1L;
        if (flagA == flagB) {
            return cntA.getTime() == cntB.getTime() ? 0 : (cntA.getTime() > cntB.getTime() ? -1 : 1);
        } else {
            return flagA > flagB ? -1 : 1;
        }
    }
    
    @Override
    public boolean equals(Object object) {
        return false;
    }
}
