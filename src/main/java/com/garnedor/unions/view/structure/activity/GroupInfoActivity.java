/*
 * Shows one group's name, introduction and members in a three-column grid, with a button that
 * opens the group's team chat. The page is opened either by numeric group id or by NIM team id.
 * getGroupInfo receives both ids and answers through bindInfo and bindMember. bindInfo replaces
 * nimGroupId with the server's value, so the chat button can work even when the page was opened by
 * group id. Retry and onNewIntent reload using the current ids. The chat button needs the user to
 * be logged in and to be a team member before the session starts.
 */
package com.garnedor.unions.view.structure.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseStateActivity;
import com.garnedor.unions.module.bean.structure.GroupInfoBean;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;
import com.garnedor.unions.nim.session.SessionHelper;
import com.garnedor.unions.presenter.structure.GroupInfoPresenter;
import com.garnedor.unions.utils.SingleClickUtils;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.structure.adapter.GroupMemberAdapter;
import com.garnedor.unions.view.structure.contract.GroupInfoView;

import java.util.ArrayList;

/**
 * 群信息页
 */
public class GroupInfoActivity extends BaseStateActivity<GroupInfoPresenter> implements GroupInfoView {
    /**
     * Set only by start(Context, int). When it is absent, getIntExtra returns 0.
     */
    public static final String GROUP_ID = "group_id";
    /**
     * Set only by start(Context, String). When it is absent, the code turns the null into "".
     */
    public static final String GROUP_NIM_ID = "group_nim_id";
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.group_name_tv)
    TextView groupNameTv;//群名称
    @BindView(R.id.group_info_tv)
    TextView groupInfoTv;//群简介
    @BindView(R.id.enter_group_tv)
    TextView enterGroupTv;//进入会议室

    @BindView(R.id.group_member_rv)
    RecyclerView groupMemberRv;


    private GroupMemberAdapter adapter;//群成员列表adapter
    /**
     * A value of 0 or less means the page was not opened by group id.
     */
    private int groupId = 0;
    private String nimGroupId = "";//网易云信群Id
    /**
     * Used in the not-a-member message. It stays "" until bindInfo runs.
     */
    private String groupName = "";

    public static void start(Context context, int groupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        // If an instance is already in the task, CLEAR_TOP removes the activities above it.
        // SINGLE_TOP then hands it the intent through onNewIntent instead of creating a second
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context, String nimGroupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra(GROUP_NIM_ID, nimGroupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // For example, start(context, 12) gives groupId 12 and nimGroupId "", while the string
        // overload gives groupId 0.
        groupId = getIntent().getIntExtra(GROUP_ID, 0);
        nimGroupId = getIntent().getStringExtra(GROUP_NIM_ID);
        nimGroupId = nimGroupId == null ? "" : nimGroupId;
        // The page closes when it has neither a positive group id nor a team id.
        if (groupId <= 0 && TextUtils.isEmpty(nimGroupId)) {
            finish();
        }
        titleBarTv.setText(R.string.app_name);

        // Three columns. Returning false stops the grid from scrolling vertically by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        groupMemberRv.setLayoutManager(layoutManager);

        adapter = new GroupMemberAdapter();
        //overscroll不显示
        groupMemberRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        groupMemberRv.setAdapter(adapter);
        adapter.setMemberClickListener(memberId -> PersonalInfoActivity.start(this, memberId));
        // The members page opens by group id only, which a page opened by NIM team id lacks.
        View allMember = findViewById(R.id.group_all_member_tv);
        allMember.setVisibility(groupId > 0 ? View.VISIBLE : View.GONE);
        // The lambda reads the groupId field at tap time, so after onNewIntent it opens the new
        // group's members.
        allMember.setOnClickListener(v -> GroupMemberActivity.start(this, groupId));
        mPresenter.getGroupInfo(groupId, nimGroupId);
    }

    /**
     * start() brings back a page already in the task with the intent of the group now asked for.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the new intent.
        setIntent(intent);
        groupId = intent.getIntExtra(GROUP_ID, 0);
        nimGroupId = intent.getStringExtra(GROUP_NIM_ID);
        nimGroupId = nimGroupId == null ? "" : nimGroupId;
        findViewById(R.id.group_all_member_tv).setVisibility(groupId > 0 ? View.VISIBLE : View.GONE);
        // The old name and member list stay on screen until bindInfo and bindMember deliver the
        // new group.
        mPresenter.getGroupInfo(groupId, nimGroupId);
    }

    @Override
    public void onErrorOrEmptyRetry(boolean isError) {
        // Reuses the current ids. nimGroupId may already hold the value that bindInfo stored.
        mPresenter.getGroupInfo(groupId, nimGroupId);
    }

    @Override
    public void bindInfo(GroupInfoBean infoBean) {
        groupName = infoBean.getGroupName();
        // Replaces the team id from the intent with the server's, which startTeamChat uses.
        nimGroupId = infoBean.getNeteaseGroupId();
        groupNameTv.setText(infoBean.getGroupName());
        groupInfoTv.setText(infoBean.getGroupIntroduction());
        // The group name fills the placeholder in enter_meeting_room.
        enterGroupTv.setText(
                String.format(getString(R.string.enter_meeting_room), infoBean.getGroupName()));
    }

    @Override
    public void bindMember(ArrayList<GroupMemberBean> memberBeanArrayList) {
        // Replaces the whole grid. There is no paging on this page.
        adapter.setNewData(memberBeanArrayList);
    }

    /**
     * Both views share one handler, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.title_bar_back_ll, R.id.enter_group_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_ll:
                onBackPressedSupport();
                break;
            case R.id.enter_group_tv:
                //进入会议室
                startTeamChat(view);
                break;
            default:
                break;
        }
    }

    /**
     * 进入会议室
     *
     * @param view
     */
    private void startTeamChat(View view) {
        // Ignores repeated taps.
        if (SingleClickUtils.isInvalidClick(view)) {
            return;
        }
        // When checkLoginState returns false, this method does nothing further.
        if (mPresenter.checkLoginState()) {
            //用户已登录
            if (mPresenter.checkIsTeamMember(nimGroupId)) {
                // Membership is checked against the team id stored by bindInfo or read from the
                // intent.
                SessionHelper.startTeamSession(GroupInfoActivity.this, nimGroupId);
            } else {
                //不是群成员
                showErrorMsg(String.format(getString(R.string.tip_is_not_member), groupName));
            }
        }
    }
}
