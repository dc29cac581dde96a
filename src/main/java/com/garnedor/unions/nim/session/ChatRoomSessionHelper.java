/*
 * init does nothing, so calling it registers no chat room listeners.
 */
package com.garnedor.unions.nim.session;

/**
 * 聊天室窗口的定制。应用未使用聊天室，云信UI库替身也没有聊天室部分，故无监听可注册
 */
public class ChatRoomSessionHelper {

    public static void init() {
    }
}
