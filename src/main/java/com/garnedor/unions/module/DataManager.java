/*
 * Gives callers a single object for both network calls and stored user settings. It implements
 * HttpHelper and PreferencesHelper and forwards each method unchanged to the matching injected
 * helper. Request methods return the helper's Flowable as is, and preference setters and getters
 * pass straight to the preferences helper. No state is kept beyond the two helper references, so
 * behaviour on null or empty input is whatever the helpers do.
 */
package com.garnedor.unions.module;

import com.garnedor.unions.module.bean.main.OrganizationBean;
import com.garnedor.unions.module.bean.main.PersonalInfoBean;
import com.garnedor.unions.module.bean.main.SmsCodeLoginBean;
import com.garnedor.unions.module.bean.main.StructureBean;
import com.garnedor.unions.module.bean.main.UpGradeBean;
import com.garnedor.unions.module.bean.organization.OrganizationMemberBean;
import com.garnedor.unions.module.bean.structure.GroupBaseBean;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;
import com.garnedor.unions.module.http.HttpHelper;
import com.garnedor.unions.module.http.response.UnionsHttpResponse;
import com.garnedor.unions.module.prefs.PreferencesHelper;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

public class DataManager implements HttpHelper, PreferencesHelper {


    /**
     * Both references are set once in the constructor and never replaced. A null helper would fail
     * only when one of its forwarded methods is first called.
     */
    private HttpHelper mHttpHelper;
    private PreferencesHelper mPreferencesHelper;

    public DataManager(HttpHelper mHttpHelper, PreferencesHelper mPreferencesHelper) {
        this.mHttpHelper = mHttpHelper;
        this.mPreferencesHelper = mPreferencesHelper;
    }

    /**
     * Network methods return the helper's Flowable directly and add no threading, retry or error
     * mapping; subscribers get exactly what the HTTP layer emits.
     */
    @Override
    public Flowable<UnionsHttpResponse<ArrayList>> getSmsCode(String phoneNum) {
        return mHttpHelper.getSmsCode(phoneNum);
    }

    @Override
    public Flowable<UnionsHttpResponse<SmsCodeLoginBean>> loginByCode(String phoneNum, String code) {
        return mHttpHelper.loginByCode(phoneNum, code);
    }

    /**
     * The id and token pass through untouched. This class does not read them from the preferences
     * helper itself, so callers must supply them.
     */
    @Override
    public Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<OrganizationBean>>>> getOrganizationList(int id, String token) {
        return mHttpHelper.getOrganizationList(id, token);
    }

    @Override
    public Flowable<UnionsHttpResponse<ArrayList<OrganizationMemberBean>>> getOrganizationMembers(int organizationId, String token, int page) {
        return mHttpHelper.getOrganizationMembers(organizationId, token, page);
    }

    @Override
    public Flowable<UnionsHttpResponse<PersonalInfoBean>> getPersonalInfo(int id, String token, int accountId, String nimId) {
        return mHttpHelper.getPersonalInfo(id, token, accountId, nimId);
    }

    @Override
    public Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<StructureBean>>>> getStructureList(int id, String token) {
        return mHttpHelper.getStructureList(id, token);
    }

    @Override
    public Flowable<UnionsHttpResponse<GroupBaseBean>> getGroupInfo(int id, String token, int groupId, String nimId) {
        return mHttpHelper.getGroupInfo(id, token, groupId, nimId);
    }

    @Override
    public Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<GroupMemberBean>>>> getGroupMemberList(int id, String token, int page, int groupId, String nimId) {
        return mHttpHelper.getGroupMemberList(id, token, page, groupId, nimId);
    }

    @Override
    public Flowable<UnionsHttpResponse<UpGradeBean>> checkServerVersion() {
        return mHttpHelper.checkServerVersion();
    }

    /**
     * Returns the raw ResponseBody stream rather than a wrapped response, so the caller must read
     * and close it.
     */
    @Override
    public Flowable<ResponseBody> downloadApk(String header, String url) {
        return mHttpHelper.downloadApk(header, url);
    }

    @Override
    public String getPersonalInfoUrl(String userId) {
        return mHttpHelper.getPersonalInfoUrl(userId);
    }

    @Override
    public void clear() {
        mPreferencesHelper.clear();
    }

    @Override
    public void setId(int id) {
        mPreferencesHelper.setId(id);
    }

    @Override
    public void setNimId(String nimId) {
        mPreferencesHelper.setNimId(nimId);
    }

    @Override
    public void setNimToken(String nimToken) {
        mPreferencesHelper.setNimToken(nimToken);
    }

    @Override
    public void setToken(String token) {
        mPreferencesHelper.setToken(token);
    }

    @Override
    public void setNickName(String nickName) {

        mPreferencesHelper.setNickName(nickName);
    }

    @Override
    public void setPhoneNum(String phoneNum) {
        mPreferencesHelper.setPhoneNum(phoneNum);
    }

    @Override
    public void setX5State(boolean state) {
        mPreferencesHelper.setX5State(state);
    }

    /**
     * Getters return what the preferences helper holds, including its default when nothing was
     * stored; this class adds no fallback.
     */
    @Override
    public int getId() {
        return mPreferencesHelper.getId();
    }

    @Override
    public String getNimId() {
        return mPreferencesHelper.getNimId();
    }

    @Override
    public String getNimToken() {
        return mPreferencesHelper.getNimToken();
    }

    @Override
    public String getToken() {
        return mPreferencesHelper.getToken();
    }

    @Override
    public String getNickName() {
        return mPreferencesHelper.getNickName();
    }

    @Override
    public String getPhoneNum() {
        return mPreferencesHelper.getPhoneNum();
    }

    /**
     * Paired with setX5State above; both go to the preferences helper, which decides where the
     * flag is stored.
     */
    @Override
    public boolean isX5InitSuccessful() {
        return mPreferencesHelper.isX5InitSuccessful();
    }
}
