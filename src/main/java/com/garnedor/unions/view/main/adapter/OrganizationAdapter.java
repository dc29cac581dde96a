/*
 * Shows an organization list as sections: header rows with a group name and icon, and person rows
 * with an avatar and name. The section base adapter sends header beans to convertHead and the rest
 * to convert. A tap on a person row passes that bean's id to the listener set through
 * setPersonalClickListener.
 */
package com.garnedor.unions.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnedor.unions.R;
import com.garnedor.unions.module.bean.main.OrganizationBean;
import com.garnedor.unions.utils.SingleClickUtils;

import java.util.ArrayList;

/**
 * 组织适配器
 * <p>
 */

public class OrganizationAdapter extends BaseSectionQuickAdapter<OrganizationBean, BaseViewHolder> {

    private OnPersonalClickListener personalClickListener;

    public OrganizationAdapter() {
        // Person rows use item_personal_head and section headers use item_group_header; the list
        // starts empty.
        super(R.layout.item_personal_head, R.layout.item_group_header, new ArrayList<>());
    }


    @Override
    protected void convertHead(BaseViewHolder holder, OrganizationBean item) {
        View topView = holder.getView(R.id.group_header_v);
        ImageView iconIv = holder.getView(R.id.group_header_iv);
        TextView tvName = holder.getView(R.id.group_header_tv);
        // The spacer above a header is hidden only for the very first row, so the list does not
        // open with a gap. Every later header sets it visible again, because a recycled holder may
        // still carry the hidden state.
        if (holder.getLayoutPosition() == 0) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }
        tvName.setText(item.getGroupName());
        iconIv.setImageResource(item.getGroupIconId());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationBean item) {
        ImageView iconIv = helper.getView(R.id.item_personal_head_iv);
        TextView nameTv = helper.getView(R.id.item_personal_name_tv);
        // Loads the avatar from its URL with the fetched data cached on disk; a failed load shows
        // head_default.
        Glide.with(helper.itemView.getContext())
                .load(item.getIconUrl())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.head_default))
                .into(iconIv);

        nameTv.setText(item.getName());
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still works. Taps that SingleClickUtils rejects, and taps
        // with no listener set, do nothing.
        helper.itemView.setOnClickListener(v -> {
            if (SingleClickUtils.isInvalidClick(v)) {
                return;
            }
            if (personalClickListener != null) {
                personalClickListener.onItemClick(item.getId());
            }
        });
    }

    public void setPersonalClickListener(OnPersonalClickListener personalClickListener) {
        this.personalClickListener = personalClickListener;
    }


    public interface OnPersonalClickListener {
        void onItemClick(int id);
    }
}
