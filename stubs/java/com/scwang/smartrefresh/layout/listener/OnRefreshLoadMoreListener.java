// Stand-in for SmartRefreshLayout 1.x, which no registry here serves:
// both listeners.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
