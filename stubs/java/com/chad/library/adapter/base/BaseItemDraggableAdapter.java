// Stand-in for BaseRecyclerViewAdapterHelper 2.x, which no registry here serves: the base of
// adapters whose rows may be dragged; the app drags none, so it adds nothing.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
