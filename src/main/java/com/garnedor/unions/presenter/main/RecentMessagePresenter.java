/*
 * Loads the recent conversation list from the NIM message service, sorts it with NimTagComparator
 * and hands it to the view, moving the view from loading to main or error state. The register
 * methods attach or detach observers that pass SDK and UIKit change events to the same view:
 * contact changes, incoming messages, user, team and member data, message status and deletions.
 * Each observer is built on its first call and kept in a field, so a later call with false
 * detaches the very instance that was attached. Deleting a contact and toggling its sticky bit go
 * through the SDK, and exitRecentPage resets the chatting account that enterRecentPage sets.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.event.LoginEvent;
import com.garnedor.unions.view.main.contract.RecentMessageView;
import com.garnedor.unions.widget.NimTagComparator;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RecentMessagePresenter extends RxPresenter<RecentMessageView> implements RecentMessageView.Presenter {

    // 置顶标记
    private static final long RECENT_TAG_STICKY = 1L;

    /**
     * Message observe service fetched once in the constructor; every observe call below that is
     * not a UIKit observable goes through it.
     */
    private MsgServiceObserve service;

    // 会话变更观察者
    private Observer<List<RecentContact>> recentObserver;
    // 消息接收观察者
    private Observer<List<IMMessage>> messageObserver;
    // 用户信息观察者
    private UserInfoObserver userInfoObserver;
    // 群信息观察者
    private TeamDataChangedObserver teamDataChangedObserver;
    // 群成员信息观察者
    private TeamMemberDataChangedObserver teamMemberDataChangedObserver;
    // 消息状态观察者
    private Observer<IMMessage> statusObserver;
    // 会话删除观察者
    private Observer<RecentContact> deleteObserver;

    @Inject
    public RecentMessagePresenter() {
        service = NIMSDK.getMsgServiceObserve();
    }

    @Override
    public void getRecentMessageList() {
        // The view enters loading state before the asynchronous query, and the callback later
        // moves it to main or error state.
        mView.stateLoading();
        // 获取最近对话人
        NIMSDK.getMsgService().queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // Only result code 200 with a non-null list counts as success; any other
                        // code, or a null list, shows the error state with the exception message,
                        // or null when there is no exception.
                        if (code == 200 && recents != null) {
                            // Sorting happens in place on the SDK's list before it is bound, so
                            // the view receives the already ordered list.
                            sortRecentContacts(recents);
                            mView.stateMain();
                            mView.bindData(recents);
                        } else {
                            mView.stateError();
                            mView.showErrorMsg(e != null ? e.getMessage() : null);
                        }
                    }
                });
    }

    @Override
    public void registerRecentObserver(boolean register) {
        // Creating the lambda only once means a call with register false passes the same object
        // that an earlier call registered, rather than a new lambda that was never attached.
        if (recentObserver == null) {
            recentObserver = recents -> {
                // A null batch is replaced by an empty list so the view never receives null.
                if (recents == null) {
                    recents = new ArrayList<>();
                }
                mView.onRecentMessageChanged(recents);
            };
        }
        service.observeRecentContact(recentObserver, register);
    }

    @Override
    public void registerMessageObserver(boolean register) {
        if (messageObserver == null) {
            messageObserver = messages -> {
                if (messages == null) {
                    messages = new ArrayList<>();
                }
                mView.onMessageReceived(messages);
            };
        }
        service.observeReceiveMessage(messageObserver, register);
    }

    @Override
    public void registerUserInfoObserver(boolean register) {
        // Unlike the other register methods, the observer is only created when registering; an
        // unregister call before any register returns early instead of building one.
        if (register) {
            if (userInfoObserver == null) {
                userInfoObserver = accounts -> mView.onUserInfoChanged(accounts);
            }
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        } else {
            if (userInfoObserver == null) {
                return;
            }
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    @Override
    public void registerTeamInfoObserver(boolean register) {
        if (teamDataChangedObserver == null) {
            teamDataChangedObserver = new TeamDataChangedObserver() {
                @Override
                public void onUpdateTeams(List<Team> teams) {
                    if (teams == null) {
                        teams = new ArrayList<>();
                    }
                    mView.onTeamInfoChanged(teams);
                }

                @Override
                public void onRemoveTeam(Team team) {
                }
            };
        }
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
    }

    @Override
    public void registerTeamMemberObserver(boolean register) {
        if (teamMemberDataChangedObserver == null) {
            teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
                @Override
                public void onUpdateTeamMember(List<TeamMember> members) {
                    if (members == null) {
                        members = new ArrayList<>();
                    }
                    mView.onTeamMemberChanged(members);
                }

                @Override
                public void onRemoveTeamMember(List<TeamMember> members) {

                }
            };
        }
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
    }

    @Override
    public void registerMessageStatusObserver(boolean register) {
        if (statusObserver == null) {
            // Status changes are forwarded as they arrive, with no null check on the message.
            statusObserver = msg -> {
                mView.onMessageStatusChanged(msg);
            };
        }
        service.observeMsgStatus(statusObserver, register);
    }

    @Override
    public void registerMessageDeleteObserver(boolean register) {
        if (deleteObserver == null) {
            deleteObserver = recentContact -> mView.onRecentMessageDeleted(recentContact);
        }
        service.observeRecentContactDeleted(deleteObserver, register);
    }

    @Override
    public void deleteRecentMessage(RecentContact recent) {
        // Removes the contact entry and then clears its chat history for the same account and
        // session type, and finally tells the view directly without waiting for the deletion
        // observer; a null contact fails on the first line.
        NIMSDK.getMsgService().deleteRecentContact2(recent.getContactId(), recent.getSessionType());
        NIMSDK.getMsgService().clearChattingHistory(recent.getContactId(), recent.getSessionType());
        mView.onRecentMessageDeleted(recent);
    }

    @Override
    public void stickRecentMessage(RecentContact recent) {
        // Flips the sticky bit: a tag of 5 (binary 101) has bit 1 set, so it becomes 4; a tag of 4
        // becomes 5. updateRecent then stores the changed tag through the SDK.
        if (isTagSet(recent, RECENT_TAG_STICKY)) {
            removeTag(recent, RECENT_TAG_STICKY);
        } else {
            addTag(recent, RECENT_TAG_STICKY);
        }
        NIMClient.getService(MsgService.class).updateRecent(recent);
    }

    @Override
    public void enterRecentPage() {
        // 清除未读
        NIMSDK.getMsgService().setChattingAccount("all", SessionTypeEnum.None);
    }

    @Override
    public void exitRecentPage() {
        // Restores the SDK's "none" chatting account constant, undoing the value set in
        // enterRecentPage.
        NIMSDK.getMsgService().setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /**
     * 注册用户登陆更新
     */
    @Override
    public void registerUserLoginObserver() {
        // Every LoginEvent posted on the Rx bus makes the view reload its user-related display
        // through onUserChanged.
        addRxBusSubscribe(LoginEvent.class, event -> mView.onUserChanged());
    }

    /**
     * 排序会话列表
     *
     * @param recents 会话列表
     */
    private void sortRecentContacts(List<RecentContact> recents) {
        // An empty list returns without sorting; the order of non-empty lists is decided entirely
        // by NimTagComparator.
        if (recents.size() == 0) {
            return;
        }
        Collections.sort(recents, new NimTagComparator());
    }

    /**
     * 增加RecentContact的tag
     */
    private void addTag(RecentContact recent, long tag) {
        // Bitwise OR keeps the existing bits and sets the requested ones, e.g. 4 | 1 = 5.
        tag = recent.getTag() | tag;
        recent.setTag(tag);
    }

    /**
     * 取消RecentContact的tag
     */
    private void removeTag(RecentContact recent, long tag) {
        // AND with the complement clears only the requested bits, e.g. 5 & ~1 = 4, leaving the
        // others untouched.
        tag = recent.getTag() & ~tag;
        recent.setTag(tag);
    }

    /**
     * 判断RecentContact的tag
     */
    private boolean isTagSet(RecentContact recent, long tag) {
        // True only when every bit of the mask is set; for the sticky mask 1 it tests the lowest
        // bit of the tag.
        return (recent.getTag() & tag) == tag;
    }

}
