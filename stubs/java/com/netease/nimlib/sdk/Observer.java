// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// an observer of the SDK's events (register/unregister with a flag on the observe services).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
