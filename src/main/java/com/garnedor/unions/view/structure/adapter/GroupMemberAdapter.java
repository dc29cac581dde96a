/*
 * Feeds group members to a sectioned list: convertHead draws section header items with
 * item_group_header, and convert draws member items with item_personal_head. Each member row loads
 * its icon through Glide and falls back to a default head image on error. It also shows the
 * member's name. A click that passes SingleClickUtils's check forwards the member's account id to
 * the listener given to setMemberClickListener.
 */
package com.garnedor.unions.view.structure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnedor.unions.R;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;
import com.garnedor.unions.utils.SingleClickUtils;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseSectionQuickAdapter<GroupMemberBean, BaseViewHolder> {
    
    /**
     * May stay null, and member clicks are then ignored.
     */
    private OnMemberClickListener memberClickListener;
    
    public GroupMemberAdapter() {
        super(R.layout.item_personal_head, R.layout.item_group_header, new ArrayList<>());
    }
    
    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        
        ImageView headIv = helper.getView(R.id.item_personal_head_iv);
        TextView nameTv = helper.getView(R.id.item_personal_name_tv);
        
        Glide.with(helper.itemView.getContext()).load(item.getIconUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.drawable.head_default)).into(headIv);
        nameTv.setText(item.getName());
        // The listener is set again on every bind, so a recycled row drops its old listener and
        // reports the id of the item it now shows.
        helper.itemView.setOnClickListener(v -> {
            if (SingleClickUtils.isInvalidClick(v)) {
                return;
            }
            if (memberClickListener != null) {
                memberClickListener.onMemberClick(item.getAccountId());
            }
        });
    }
    
    public void setMemberClickListener(OnMemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }
    
    @Override
    protected void convertHead(BaseViewHolder helper, GroupMemberBean item) {
        View topView = helper.getView(R.id.group_header_v);
        ImageView titleIv = helper.getView(R.id.group_header_iv);
        TextView titleTv = helper.getView(R.id.group_header_tv);
        // Hides the spacer above the header at position 0, so the first section sits flush at the
        // top while later sections stay visually separated.
        if (helper.getLayoutPosition() == 0)
            topView.setVisibility(View.GONE);
        else topView.setVisibility(View.VISIBLE);
        
        titleTv.setText(item.getGroupName());
        titleIv.setImageResource(item.getGroupIconId());
    }
    
    public interface OnMemberClickListener {
        void onMemberClick(int accountId);
    }
    
}
