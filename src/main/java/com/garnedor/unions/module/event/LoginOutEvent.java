/*
 * Carries one selectedCurrentItem integer; the setter returns this, so it chains onto
 * construction.
 */
package com.garnedor.unions.module.event;

public class LoginOutEvent {
    private int selectedCurrentItem;

    public int getSelectedCurrentItem() {
        return selectedCurrentItem;
    }

    public LoginOutEvent setSelectedCurrentItem(int selectedCurrentItem) {
        this.selectedCurrentItem = selectedCurrentItem;
        return this;
    }
}
