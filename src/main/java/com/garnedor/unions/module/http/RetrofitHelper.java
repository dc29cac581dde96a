/*
 * Implements HttpHelper by forwarding each call, with its arguments unchanged, to the injected
 * Retrofit interface UnionsApi and returning that Flowable as is. No caching, retries, threading
 * or response checks are added here, so error handling and scheduling belong to subscribers. The
 * one local computation is getPersonalInfoUrl, which formats a constant template instead of making
 * a request.
 */
package com.garnedor.unions.module.http;

import com.garnedor.unions.module.bean.main.OrganizationBean;
import com.garnedor.unions.module.bean.main.PersonalInfoBean;
import com.garnedor.unions.module.bean.main.SmsCodeLoginBean;
import com.garnedor.unions.module.bean.main.StructureBean;
import com.garnedor.unions.module.bean.main.UpGradeBean;
import com.garnedor.unions.module.bean.organization.OrganizationMemberBean;
import com.garnedor.unions.module.bean.structure.GroupBaseBean;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;
import com.garnedor.unions.module.http.response.UnionsHttpResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class RetrofitHelper implements HttpHelper {

    /**
     * Assigned only in the constructor, and every request method calls through it.
     */
    private UnionsApi unionsApi;

    @Inject
    public RetrofitHelper(UnionsApi unionsApi) {
        this.unionsApi = unionsApi;
    }


    @Override
    public Flowable<UnionsHttpResponse<ArrayList>> getSmsCode(String phoneNumber) {
        return unionsApi.getSmsCode(phoneNumber);
    }

    @Override
    public Flowable<UnionsHttpResponse<SmsCodeLoginBean>> loginByCode(String phoneNumber, String code) {
        return unionsApi.loginByCode(phoneNumber, code);
    }

    @Override
    public Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<OrganizationBean>>>> getOrganizationList(int id, String session) {
        return unionsApi.getOrganizationList(id, session);
    }

    @Override
    public Flowable<UnionsHttpResponse<ArrayList<OrganizationMemberBean>>> getOrganizationMembers(int id, String session, int pageNum) {
        return unionsApi.getOrganizationMembers(id, session, pageNum);
    }

    @Override
    public Flowable<UnionsHttpResponse<PersonalInfoBean>> getPersonalInfo(int id, String session, int accountId, String neteaseId) {
        return unionsApi.getPersonalInfo(id, session, accountId, neteaseId);
    }

    @Override
    public Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<StructureBean>>>> getStructureList(int id, String session) {
        return unionsApi.getStructureList(id, session);
    }

    @Override
    public Flowable<UnionsHttpResponse<GroupBaseBean>> getGroupInfo(int id, String session, int groupId, String neteaseGroupId) {
        return unionsApi.getGroupInfo(id, session, groupId, neteaseGroupId);
    }

    @Override
    public Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<GroupMemberBean>>>> getGroupMemberList(int id, String session, int pageNum, int groupId, String neteaseGroupId) {
        return unionsApi.getGroupMemberList(id, session, pageNum, groupId, neteaseGroupId);
    }

    @Override
    public Flowable<UnionsHttpResponse<UpGradeBean>> checkServerVersion() {
        return unionsApi.checkServerVersion();
    }

    @Override
    public Flowable<ResponseBody> downloadApk(String header, String url) {
        // header becomes the value of the request header named by Constants.DOWNLOAD_HEADER, and
        // url replaces the base URL entirely, as declared on UnionsApi.downloadApk.
        return unionsApi.downloadApk(header, url);
    }

    @Override
    public String getPersonalInfoUrl(String pageId) {
        // Fills the single %s in PERSONAL_INFO_URL with pageId verbatim and without URL encoding;
        // pageId "42" lands in that path segment, and a null pageId becomes the text "null".
        return String.format(UnionsApi.PERSONAL_INFO_URL, pageId);
    }
}
