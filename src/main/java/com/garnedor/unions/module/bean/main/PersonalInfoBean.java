/*
 * Holds one account's profile as returned in the payload of HttpHelper.getPersonalInfo: a numeric
 * accountId plus icon URL, name, introduction, phone number and neteaseId text. It has only plain
 * getters and setters with no validation, so unset strings stay null.
 */
package com.garnedor.unions.module.bean.main;

public class PersonalInfoBean {

    /**
     * accountId : 1
     * accountIconUrl : abc
     * accountName : abc
     * accountIntroduction : abc
     * accountPhoneNumber : abc
     * neteaseId : abc
     */

    private int accountId;
    private String accountIconUrl;
    private String accountName;
    private String accountIntroduction;
    private String neteaseId;
    private String accountPhoneNumber;

    /**
     * accountId is a primitive int, so an absent value reads as 0 rather than null, and callers
     * cannot tell a missing id from a real 0.
     */
    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountIconUrl() {
        return accountIconUrl;
    }

    public void setAccountIconUrl(String accountIconUrl) {
        this.accountIconUrl = accountIconUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountIntroduction() {
        return accountIntroduction;
    }

    public void setAccountIntroduction(String accountIntroduction) {
        this.accountIntroduction = accountIntroduction;
    }

    public String getNeteaseId() {
        return neteaseId;
    }

    public void setNeteaseId(String neteaseId) {
        this.neteaseId = neteaseId;
    }

    public String getAccountPhoneNumber() {
        return accountPhoneNumber;
    }

    public void setAccountPhoneNumber(String accountPhoneNumber) {
        this.accountPhoneNumber = accountPhoneNumber;
    }
}
