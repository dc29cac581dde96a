/*
 * Carries the login-by-code reply that LoginPresenter reads. The account id, session and profile
 * fields go to local storage, and the NetEase id and token are used for the IM SDK login that must
 * succeed before anything is saved.
 */
package com.garnedor.unions.module.bean.main;

/**
 * loginByCode的结果：账号id、会话token、云信账号与token、昵称、手机号
 */
public class SmsCodeLoginBean {

    private int accountId;
    private String session;
    private String neteaseId;
    private String neteaseToken;
    private String accountName;
    private String accountPhoneNumber;

    public int getAccountId() {
        return accountId;
    }

    public String getSession() {
        return session;
    }

    public String getNeteaseId() {
        return neteaseId;
    }

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountPhoneNumber() {
        return accountPhoneNumber;
    }
}
