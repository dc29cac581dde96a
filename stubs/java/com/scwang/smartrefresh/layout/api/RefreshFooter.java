// Stand-in for SmartRefreshLayout 1.x, which no registry here serves:
// a pull-up footer view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
