/*
 * Registers a contact click listener with the IM UI kit so a tapped contact's account opens
 * PersonalInfoActivity.
 */
package com.garnedor.unions.nim.contact;

import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * 通讯录定制：点击联系人打开其个人信息
 */
public class ContactHelper {

    public static void init() {
        NimUIKit.setContactEventListener((context, account) -> PersonalInfoActivity.start(context, account));
    }
}
