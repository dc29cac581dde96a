/*
 * Shows one person's profile and offers a personal page link and a chat. The two public start
 * overloads pick the lookup mode, FROM_ACCOUNT with the id as text or FROM_NIM with the netease
 * id, and pass both as Intent extras. initEventAndData reads the extras back and asks the
 * presenter to load. The presenter answers through bindInfo and hideBottom, and click handling
 * relies on the bean the presenter stored.
 */
package com.garnedor.unions.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseActivity;
import com.garnedor.unions.module.bean.main.PersonalInfoBean;
import com.garnedor.unions.nim.session.SessionHelper;
import com.garnedor.unions.presenter.main.PersonalInfoPresenter;
import com.garnedor.unions.utils.SingleClickUtils;
import com.garnedor.unions.view.main.contract.PersonalInfoView;

/**
 * 个人信息页
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoView {
    /**
     * 查询方式：按账号id或按云信账号
     */
    public static final int FROM_ACCOUNT = 0;
    public static final int FROM_NIM = 1;
    /**
     * These are the Intent extra keys; if WHERE_FROM is missing, initEventAndData defaults to
     * FROM_ACCOUNT.
     */
    public static final String WHERE_FROM = "where_from";
    public static final String PERSON_ID = "person_id";

    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.personal_photo_iv)
    ImageView photoIv;
    @BindView(R.id.personal_name_tv)
    TextView nameTv;
    @BindView(R.id.personal_phone_tv)
    TextView phoneTv;
    @BindView(R.id.personal_introduction_tv)
    TextView introductionTv;
    @BindView(R.id.personal_send_message_tv)
    TextView sendMessageTv;

    public static void start(Context context, int accountId) {
        start(context, FROM_ACCOUNT, String.valueOf(accountId));
    }

    public static void start(Context context, String neteaseId) {
        start(context, FROM_NIM, neteaseId);
    }

    private static void start(Context context, int whereFrom, String personId) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class)
                .putExtra(WHERE_FROM, whereFrom).putExtra(PERSON_ID, personId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        titleBarTv.setText(R.string.title_personal_info);
        mPresenter.getPersonalInfo(getIntent().getIntExtra(WHERE_FROM, FROM_ACCOUNT), getIntent().getStringExtra(PERSON_ID));
    }

    @Override
    public void bindInfo(String realName, String photo, String phone, String email, String industry, String introduction) {
        // Glide shows head_default if the avatar load fails.
        Glide.with(this).load(photo).apply(new RequestOptions().error(R.drawable.head_default)).into(photoIv);
        nameTv.setText(realName);
        phoneTv.setText(phone);
        introductionTv.setText(introduction);
    }

    @Override
    public void hideBottom() {
        // GONE also removes the send button from the layout, so the chat action cannot be tapped.
        sendMessageTv.setVisibility(View.GONE);
    }

    @OnClick(R.id.title_bar_back_ll)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.personal_page_tv, R.id.personal_send_message_tv})
    public void onClick(View view) {
        // getInfo stays null until a load succeeds; getPersonalPageUrl also depends on that bean.
        PersonalInfoBean info = mPresenter.getInfo();
        // 信息未加载完成或重复点击时不处理
        if (info == null || SingleClickUtils.isInvalidClick(view)) {
            return;
        }
        // The page link needs no login. The chat needs checkLoginState to return true and then
        // opens a NIM P2P session with the stored netease id.
        if (view.getId() == R.id.personal_page_tv) {
            WebViewActivity.start(this, mPresenter.getPersonalPageUrl(), info.getAccountName());
        } else if (mPresenter.checkLoginState()) {
            SessionHelper.startP2PSession(this, info.getNeteaseId());
        }
    }
}
