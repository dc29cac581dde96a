/*
 * Shows the contact directory as sections: headers carry a group name and icon, and item rows show
 * a group name whose tap reports the group's id. The section base adapter sends header beans to
 * convertHead with item_group_header and other rows to convert with item_structure. The tap target
 * is set through setGroupClickListener.
 */
package com.garnedor.unions.view.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnedor.unions.R;
import com.garnedor.unions.module.bean.main.StructureBean;
import com.garnedor.unions.utils.SingleClickUtils;

import java.util.ArrayList;

/**
 * 通讯录适配器
 * <p>
 */

public class StructureAdapter extends BaseSectionQuickAdapter<StructureBean, BaseViewHolder> {

    private OnGroupClickListener groupClickListener;

    public StructureAdapter() {
        super(R.layout.item_structure, R.layout.item_group_header, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, StructureBean item) {

        TextView tvName = helper.getView(R.id.item_structure_name_tv);
        tvName.setText(item.getGroupName());
        // The listener field is read at tap time. Taps that SingleClickUtils rejects, or taps with
        // no listener set, are ignored.
        helper.itemView.setOnClickListener(v -> {
            if (SingleClickUtils.isInvalidClick(v)) {
                return;
            }
            if (groupClickListener != null) {
                groupClickListener.onGroupClick(item.getId());
            }
        });
    }

    public void setGroupClickListener(OnGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    @Override
    protected void convertHead(BaseViewHolder holder, StructureBean item) {
        // Headers take their icon from a drawable resource id on the bean, not from a URL.
        ImageView iconIv = holder.getView(R.id.group_header_iv);
        TextView tvName = holder.getView(R.id.group_header_tv);
        tvName.setText(item.getGroupName());
        iconIv.setImageResource(item.getGroupIconId());
    }

    public interface OnGroupClickListener {
        void onGroupClick(int groupId);
    }
}
