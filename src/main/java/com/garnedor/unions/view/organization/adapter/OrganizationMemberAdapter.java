/*
 * Shows each OrganizationMemberBean as an avatar-and-name cell from item_personal_head. convert
 * loads the avatar with Glide, shows head_default if the load fails, and sets the name. It also
 * attaches a click handler that, after SingleClickUtils filters repeated taps, passes the bean's
 * id to the registered OnPersonalClickListener.
 */
package com.garnedor.unions.view.organization.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnedor.unions.R;
import com.garnedor.unions.module.bean.organization.OrganizationMemberBean;
import com.garnedor.unions.utils.SingleClickUtils;

public class OrganizationMemberAdapter extends BaseQuickAdapter<OrganizationMemberBean, BaseViewHolder> {
    /**
     * Stays null until set, and taps do nothing while it is null.
     */
    private OnPersonalClickListener personalClickListener;

    public OrganizationMemberAdapter() {
        super(R.layout.item_personal_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMemberBean item) {
        ImageView headIv = helper.getView(R.id.item_personal_head_iv);
        TextView nameTv = helper.getView(R.id.item_personal_name_tv);
        // DiskCacheStrategy.DATA caches the downloaded source data. head_default is shown when
        // loading fails.
        Glide.with(helper.itemView.getContext()).load(item.getIconUrl()).apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(
                        R.drawable.head_default)).into(headIv);
        nameTv.setText(item.getName());
        // The handler is replaced on each bind, so a recycled cell reports the id of the item it
        // now shows.
        helper.itemView.setOnClickListener(v -> {
            if (SingleClickUtils.isInvalidClick(v)) {
                return;
            }
            // The field is read at tap time, so a listener set after binding still receives taps.
            if (personalClickListener != null) {
                personalClickListener.onItemClick(item.getId());
            }
        });
    }

    public interface OnPersonalClickListener {
        void onItemClick(int userId);
    }

    public void setPersonalClickListener(OnPersonalClickListener personalClickListener) {
        this.personalClickListener = personalClickListener;
    }
}
