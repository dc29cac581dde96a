/*
 * Describes the server's HTTP endpoints to Retrofit, which builds the implementation that
 * RetrofitHelper wraps. Most calls are form-encoded POSTs whose @Field arguments become name=value
 * body fields; checkServerVersion is a plain GET. downloadApk takes an absolute @Url and is
 * @Streaming, so its ResponseBody is not buffered in memory and the subscriber reads the bytes
 * from the stream. The other calls yield a Flowable of UnionsHttpResponse with a parsed payload.
 * PERSONAL_INFO_URL is a String.format template with one %s slot.
 */
package com.garnedor.unions.module.http;

import com.garnedor.unions.app.Constants;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UnionsApi {

    /************************下列*************域名请使用有序列表************************************/

    /**
     * 基础域名
     */
    String BASE_URL = "https://api.example/";
    /**
     * 首页信息
     */
    String HOME_INFO_URL = "https://pages.example/tiexi/brief/pages/0/index.html";

    /**
     * 个人信息
     */
    String PERSONAL_INFO_URL = "https://pages.example/tiexi/brief/pages/%s/index.html?type=android";

    /*****************************************************************************************/
    @FormUrlEncoded
    @POST("TiexiGroup/login/getCode")
    Flowable<UnionsHttpResponse<ArrayList>> getSmsCode(@Field("phoneNumber") String phoneNumber);

    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("TiexiGroup/login/loginByCode")
    Flowable<UnionsHttpResponse<SmsCodeLoginBean>> loginByCode(@Field("phoneNumber") String phoneNumber, @Field("code") String code);

    /**
     * The payload maps string keys to lists of OrganizationBean, and LinkedHashMap keeps the keys
     * in the order the parser inserts them.
     */
    @FormUrlEncoded
    @POST("TiexiGroup/organization/getOrganizationList")
    Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<OrganizationBean>>>> getOrganizationList(@Field("id") int id, @Field("session") String session);

    /**
     * Adds a pageNum field to the id and session pair, so members come back a page at a time as an
     * ArrayList of OrganizationMemberBean.
     */
    @FormUrlEncoded
    @POST("TiexiGroup/login/getAllAccount")
    Flowable<UnionsHttpResponse<ArrayList<OrganizationMemberBean>>> getOrganizationMembers(@Field("id") int id, @Field("session") String session, @Field("pageNum") int pageNum);

    /**
     * Sends accountId and neteaseId alongside the id and session fields.
     */
    @FormUrlEncoded
    @POST("TiexiGroup/organization/getAccountInfo")
    Flowable<UnionsHttpResponse<PersonalInfoBean>> getPersonalInfo(@Field("id") int id, @Field("session") String session, @Field("accountId") int accountId, @Field("neteaseId") String neteaseId);

    /**
     * Same shape as getOrganizationList, but the grouped lists hold StructureBean.
     */
    @FormUrlEncoded
    @POST("TiexiGroup/group/getCommitteeList")
    Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<StructureBean>>>> getStructureList(@Field("id") int id, @Field("session") String session);

    /**
     * The payload is a GroupBaseBean holding both the group's info and its member map.
     */
    @FormUrlEncoded
    @POST("TiexiGroup/group/getGroupDetail")
    Flowable<UnionsHttpResponse<GroupBaseBean>> getGroupInfo(@Field("id") int id, @Field("session") String session, @Field("groupId") int groupId, @Field("neteaseGroupId") String neteaseGroupId);

    /**
     * Sends five form fields: id, session, pageNum, groupId and neteaseGroupId; the int values are
     * written as decimal text.
     */
    @FormUrlEncoded
    @POST("TiexiGroup/group/getGroupMumber")
    Flowable<UnionsHttpResponse<LinkedHashMap<String, ArrayList<GroupMemberBean>>>> getGroupMemberList(@Field("id") int id, @Field("session") String session, @Field("pageNum") int pageNum, @Field("groupId") int groupId, @Field("neteaseGroupId") String neteaseGroupId);

    /**
     * A GET with no parameters and no body, answered with the UpGradeBean version details.
     */
    @GET("TiexiGroup/login/checkLatestAndroidAppVersion")
    Flowable<UnionsHttpResponse<UpGradeBean>> checkServerVersion();



    /****************************************以下为下载更新相关*************************************************/
    /**
     * 下载更新
     */
    @Streaming
    @GET
    Flowable<ResponseBody> downloadApk(@Header(Constants.DOWNLOAD_HEADER) String downloadInfo, @Url String url);

}
