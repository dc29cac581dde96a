/*
 * Builds the IM SDK options, changing only the storage root, which points at a nim folder under
 * the app's internal files directory.
 */
package com.garnedor.unions.nim.config;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * 云信sdk配置
 */
public class NimOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 消息、图片等缓存放在应用自己的目录下
        options.sdkStorageRootPath = context.getFilesDir() + "/nim";
        return options;
    }
}
