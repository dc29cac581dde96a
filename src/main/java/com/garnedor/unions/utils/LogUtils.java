/*
 * Static wrappers that pass debug messages to Logger.d, with or without format arguments.
 */
package com.garnedor.unions.utils;

import com.orhanobut.logger.Logger;

/**
 * 日志工具，经 Logger 输出
 */
public class LogUtils {

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void d(String format, Object... args) {
        Logger.d(format, args);
    }
}
