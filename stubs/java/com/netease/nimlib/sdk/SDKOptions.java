// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// the SDK's options; the stand-in keeps each account's store file under sdkStorageRootPath.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
