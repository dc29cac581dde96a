/*
 * Declares the app's server calls as an interface, which RetrofitHelper implements over UnionsApi.
 * Nine methods return a Flowable of UnionsHttpResponse wrapping a typed payload. downloadApk
 * returns the raw body stream, and getPersonalInfoUrl builds a page address synchronously without
 * any request. The organization, account, committee and group calls all take an id and session
 * pair.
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

import okhttp3.ResponseBody;

public interface HttpHelper {

    /**
     * The payload is a raw ArrayList, so its elements reach callers untyped.
     */
    Flowable<UnionsHttpResponse<ArrayList>> getSmsCode(String phoneNumber);

    Flowable<UnionsHttpResponse<SmsCodeLoginBean>> loginByCode(String phoneNumber, String code);


    Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<OrganizationBean>>>> getOrganizationList(int id, String session);

    /**
     * pageNum is passed through as a paging form field, as it is on getGroupMemberList.
     */
    Flowable<UnionsHttpResponse<ArrayList<OrganizationMemberBean>>> getOrganizationMembers(int id, String session, int pageNum);

    Flowable<UnionsHttpResponse<PersonalInfoBean>> getPersonalInfo(int id, String session, int accountId, String neteaseId);

    Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<StructureBean>>>> getStructureList(int id, String session);

    /**
     * Sends both groupId and neteaseGroupId; the result bundles the group's info with its keyed
     * member lists.
     */
    Flowable<UnionsHttpResponse<GroupBaseBean>> getGroupInfo(int id, String session, int groupId, String neteaseGroupId);

    Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<GroupMemberBean>>>> getGroupMemberList(int id, String session, int pageNum, int groupId, String neteaseGroupId);

    Flowable<UnionsHttpResponse<UpGradeBean>> checkServerVersion();

    Flowable<ResponseBody> downloadApk(String header, String url);

    String getPersonalInfoUrl(String pageId);
}
