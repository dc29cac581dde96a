/*
 * Binds a StructureFragment to its layout. The constructor finds the title bar back container, the
 * title text, the RecyclerView and the refresh layout by id and writes them into the fragment's
 * fields, and unbind sets them back to null. The refresh layout field structureSrl is looked up
 * under the view_main id, not under an id named after the field.
 */
package com.garnedor.unions.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnedor.unions.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StructureFragment_ViewBinding implements Unbinder {
    private StructureFragment target;

    @UiThread
    public StructureFragment_ViewBinding(StructureFragment target, View source) {
        this.target = target;

        target.titleBarBackLl = Utils.findRequiredViewAsType(source, R.id.title_bar_back_ll, "field 'titleBarBackLl'", LinearLayout.class);
        target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
        target.structureRv = Utils.findRequiredViewAsType(source, R.id.structure_rv, "field 'structureRv'", RecyclerView.class);
        target.structureSrl = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'structureSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StructureFragment target = this.target;
        // The first unbind sets target to null, so a repeated call throws here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBackLl = null;
        target.titleBarTv = null;
        target.structureRv = null;
        target.structureSrl = null;
    }
}
