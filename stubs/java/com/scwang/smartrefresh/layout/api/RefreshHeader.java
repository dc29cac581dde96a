// Stand-in for SmartRefreshLayout 1.x, which no registry here serves:
// a pull-down header view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {

    void setPrimaryColors(int... colors);
}
