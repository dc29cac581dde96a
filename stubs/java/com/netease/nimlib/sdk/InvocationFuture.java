// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// the pending result of a call; the callback runs on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
