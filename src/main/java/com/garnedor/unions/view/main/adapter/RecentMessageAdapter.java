/*
 * Backs the recent-conversation list. Each row shows a team's or user's avatar, name, time, unread
 * badge and last content, and can be swiped open to show a delete button. Incoming @ messages wait
 * per session in cacheMessages until refreshRecentContentList merges fresh contacts, restores
 * their @ state and empties the cache. List changes go through refreshMessages, which re-sorts
 * with NimTagComparator, redraws every row and, when asked, reports the summed unread count.
 * Clicks, long clicks and deletes go out through four optional listener interfaces.
 */
package com.garnedor.unions.view.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.garnedor.unions.R;
import com.garnedor.unions.utils.SingleClickUtils;
import com.garnedor.unions.widget.NimTagComparator;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 最近会话适配器
 * <p>
 */
public class RecentMessageAdapter extends BaseItemDraggableAdapter<RecentContact, BaseViewHolder> {

    /**
     * Any of these listeners may stay null; each call site checks before using it.
     */
    private OnMessageItemClickListener itemClickListener;

    private OnMessageDelClickListener delClickListener;

    private OnBadgeCountChangeListener countChangeListener;

    private OnMessageItemLongClickListener longClickListener;

    /**
     * Maps a session id to the @ messages received for it that are still waiting for their contact
     * to be refreshed. onMessageReceived fills it and refreshRecentContentList clears it.
     */
    private Map<String, Set<IMMessage>> cacheMessages = new HashMap<>();

    public RecentMessageAdapter() {
        super(R.layout.item_recent_message, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        SwipeLayout layout = helper.getView(R.id.recent_message_sl);
        TextView delTv = helper.getView(R.id.message_delete_tv);
        ImageView iconIv = helper.getView(R.id.message_icon_iv);
        TextView timeTv = helper.getView(R.id.recent_message_time_tv);
        TextView badgeTv = helper.getView(R.id.recent_message_badge_tv);
        TextView nameTv = helper.getView(R.id.recent_message_name_tv);
        TextView contentTv = helper.getView(R.id.recent_message_content_tv);
        String name;
        String iconUrl;

        // Team sessions take icon and name from the team provider by contact id. Other sessions
        // use the user info provider with the contact id lowercased. A missing record or a null
        // field becomes an empty string.
        if (item.getSessionType() == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(item.getContactId());
            iconUrl = team == null ? "" : team.getIcon() == null ? "" : team.getIcon();
            name = team == null ? "" : team.getName() == null ? "" : team.getName();
        } else {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId().toLowerCase());
            iconUrl = userInfo == null ? "" : userInfo.getAvatar() == null ? "" : userInfo.getAvatar();
            name = userInfo == null ? "" : userInfo.getName() == null ? "" : userInfo.getName();
        }
        nameTv.setText(name == null ? "" : name);
        // An empty URL is still passed to Glide; a failed load shows head_default.
        Glide.with(helper.itemView.getContext())
                .load(iconUrl == null ? "" : iconUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.head_default))
                .into(iconIv);
        timeTv.setText(TimeUtil.getTimeShowString(item.getTime(), true));
        // The badge caps at two digits: 7 shows "7", 99 shows "99", and 100 or more shows "99+". A
        // count of zero hides the badge.
        if (item.getUnreadCount() > 0) {
            badgeTv.setText(item.getUnreadCount() >= 100 ? "99+" : String.valueOf(item.getUnreadCount()));
            badgeTv.setVisibility(View.VISIBLE);
        } else {
            badgeTv.setVisibility(View.GONE);
        }
        contentTv.setText(item.getContent());


        // A tap reports the row's session type and contact id; the listener field is read at tap
        // time.
        layout.setOnClickListener(v -> {
            if (SingleClickUtils.isInvalidClick(v)) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item.getSessionType(), item.getContactId());
            }
        });
        // Returning true consumes the long press so the plain click does not also fire. A rejected
        // press returns false and leaves the event unconsumed.
        layout.setOnLongClickListener(view -> {
            if (SingleClickUtils.isInvalidClick(view)) {
                return false;
            }

            if (longClickListener != null) {
                longClickListener.onItemLongClick(item);
            }
            return true;
        });
        // Delete removes the row at its current layout position before calling back, and only when
        // a delete listener is set; with no listener the button does nothing.
        delTv.setOnClickListener(view -> {
            if (SingleClickUtils.isInvalidClick(view)) {
                return;
            }
            if (delClickListener != null) {
                remove(helper.getLayoutPosition());
                delClickListener.onItemDelClick(item);
            }
        });


        //设置支持点击关闭
        layout.setClickToClose(true);
        layout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // The row is disabled while it is swiped or held open, so taps do not reach the item
        // click. Closing the row or lifting the finger enables it again. A rebound row drops the
        // listener of its earlier bind first.
        layout.removeAllSwipeListener();
        layout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onClose(SwipeLayout layout) {
                layout.setEnabled(true);
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                layout.setEnabled(false);
            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                layout.setEnabled(false);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                layout.setEnabled(false);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                layout.setEnabled(false);
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                layout.setEnabled(true);
            }
        });
    }


    // 暂存消息，当RecentContact 创建时，需要一起创建      群聊@功能
    // 保存接收到的@消息内容
    public void onMessageReceived(List<IMMessage> messages) {
        // A null list is ignored. Only messages that TeamMemberAitHelper identifies as @ messages
        // are kept, grouped by their session id.
        if (messages != null) {
            // 过滤出@消息
            for (IMMessage msg : messages) {
                if (!TeamMemberAitHelper.isAitMessage(msg)) {
                    continue;
                }
                Set<IMMessage> cacheMessageSet = cacheMessages.get(msg.getSessionId());
                if (cacheMessageSet == null) {
                    cacheMessageSet = new HashSet<>();
                    cacheMessages.put(msg.getSessionId(), cacheMessageSet);
                }
                cacheMessageSet.add(msg);
            }
        }
    }

    // 更新列表中的会话，并清空暂存的@消息
    public void refreshRecentContentList(List<RecentContact> items) {
        // Each incoming contact replaces the row with the same contact id and session type, or is
        // appended when none matches. Position does not matter because refreshMessages sorts
        // afterwards: rows [A, B] with items [B'] become [A, B'] before sorting.
        for (RecentContact recentContact : items) {
            int index = -1;
            for (int i = 0; i < getData().size(); i++) {
                if (recentContact.getContactId().equals(getData().get(i).getContactId())
                        && recentContact.getSessionType() == (getData().get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                getData().remove(index);
            }

            getData().add(recentContact);

            // 恢复@消息
            if (recentContact.getSessionType() == SessionTypeEnum.Team && cacheMessages.get(recentContact.getContactId()) != null) {
                TeamMemberAitHelper.setRecentContactAited(recentContact, cacheMessages.get(recentContact.getContactId()));
            }
        }

        // The whole cache is emptied, including messages for sessions that were not in items.
        cacheMessages.clear();
        refreshMessages(true);
    }

    /**
     * 从列表中删除对应的会话，传入null时清空列表
     */
    public void refreshByContent(RecentContact item) {
        // The matching row is found by contact id and session type and removed; a null item
        // empties the whole list. In every branch the list is then re-sorted, redrawn and the
        // unread total reported.
        if (item != null) {
            RecentContact found = null;
            for (RecentContact recentContact : getData()) {
                if (TextUtils.equals(recentContact.getContactId(), item.getContactId())
                        && recentContact.getSessionType() == (item.getSessionType())) {
                    found = recentContact;
                    break;
                }
            }
            if (found == null) {
                refreshMessages(true);
                return;
            }
            getData().remove(found);
            refreshMessages(true);
        } else {
            getData().clear();
        }
        refreshMessages(true);
    }

    /**
     * 更新RecentMessage最近消息活动状态数据 (更新最近列表中的活动状态)
     */
    public void refreshByMessage(IMMessage imMessage) {
        // Every row whose recent message id equals the message's uuid takes the new status and is
        // redrawn alone, without re-sorting.
        for (int i = 0; i < getData().size(); i++) {
            RecentContact recent = getData().get(i);
            if (TextUtils.equals(recent.getRecentMessageId(), imMessage.getUuid())) {
                recent.setMsgStatus(imMessage.getStatus());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 刷新列表显示
     */
    public void refreshMessages(boolean unreadChanged) {
        // Sorting comes before notifyDataSetChanged so that the redraw shows the new order.
        sortRecentContacts(getData());
        this.notifyDataSetChanged();
        // 方便开发者收到未读数改变的回调
        if (unreadChanged) {
            // 计算未读数
            int unreadNum = 0;
            for (RecentContact item : getData()) {
                unreadNum += item.getUnreadCount();
            }
            if (countChangeListener != null) {
                countChangeListener.onBadgeCountChange(unreadNum);
            }
        }
    }

    /**
     * 重排所有RecentItem
     */
    private void sortRecentContacts(List<RecentContact> list) {
        // An empty list skips the comparator.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, new NimTagComparator());
    }

    public void setMessageItemClickListener(OnMessageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDelClickListener(OnMessageDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public void setCountChangeListener(OnBadgeCountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public void setLongClickListener(OnMessageItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    public interface OnMessageItemClickListener {
        void onItemClick(SessionTypeEnum mSessionType, String contactId);
    }

    public interface OnMessageDelClickListener {
        void onItemDelClick(RecentContact item);
    }

    public interface OnBadgeCountChangeListener {
        void onBadgeCountChange(int count);
    }

    public interface OnMessageItemLongClickListener {
        void onItemLongClick(RecentContact item);
    }

}
