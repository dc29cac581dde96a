package com.garnedor.unions.nim.session;

/**
 * 聊天室窗口的定制：点击聊天室成员打开其个人信息
 */
public class ChatRoomSessionHelper {

    public static void init() {
        // 云信UI库替身尚无聊天室部分，暂无可注册的监听
    }
}
