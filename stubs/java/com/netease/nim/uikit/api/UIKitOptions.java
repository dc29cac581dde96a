// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// the kit's options.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** The kit's cache folder (made by NimUIKit.init). */
    public String appCacheDir;
}
