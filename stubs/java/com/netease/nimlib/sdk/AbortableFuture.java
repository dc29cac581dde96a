// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// the pending result of a long call such as a login.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
