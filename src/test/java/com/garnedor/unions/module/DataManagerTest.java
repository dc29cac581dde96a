/*
 * Exercises DataManager end to end against the test backend: SMS-code login, sectioned and paged
 * lists, account and group lookups by numeric or IM id, the version check with APK download
 * progress, and stored preferences surviving a rebuilt component. Most calls go through data(),
 * which unwraps the response and blocks for its first item; calls that must see a raw response
 * code use blockingFirst directly.
 */
package com.garnedor.unions.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnedor.unions.app.App;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.module.bean.main.OrganizationBean;
import com.garnedor.unions.module.bean.main.PersonalInfoBean;
import com.garnedor.unions.module.bean.main.SmsCodeLoginBean;
import com.garnedor.unions.module.bean.main.StructureBean;
import com.garnedor.unions.module.bean.main.UpGradeBean;
import com.garnedor.unions.module.bean.structure.GroupBaseBean;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;
import com.garnedor.unions.module.event.ProgressEvent;
import com.garnedor.unions.module.http.response.UnionsHttpResponse;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.utils.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class DataManagerTest extends AppTestBase {

    /**
     * Unwraps through handleMyResult and blocks the test thread for the first item.
     */
    private static <T> T data(io.reactivex.Flowable<UnionsHttpResponse<T>> call) {
        return call.compose(RxUtil.handleMyResult()).blockingFirst();
    }

    /**
     * Counts member rows across all sections, asserting each is a real row with a positive account
     * id and a name, never a header; lets paging be checked without caring how rows split into
     * groups.
     */
    private static int rows(LinkedHashMap<String, ArrayList<GroupMemberBean>> sections) {
        int n = 0;
        for (ArrayList<GroupMemberBean> list : sections.values()) {
            for (GroupMemberBean m : list) {
                assertFalse(m.isHeader);
                assertTrue(m.getAccountId() > 0 && !m.getName().isEmpty());
                n++;
            }
        }
        return n;
    }

    @Test
    public void smsCodeThenLoginRefusesWrongCode() {
        DataManager dm = dataManager();
        assertEquals(200, dm.getSmsCode(PHONE_ME).blockingFirst().getCode());
        // Reads the code the backend issued for this phone, as a user would read the SMS.
        String code = backend.lastCode(PHONE_ME);
        // Picks a code that cannot equal the real one.
        String wrong = code.equals("0000") ? "1111" : "0000";
        UnionsHttpResponse<SmsCodeLoginBean> refused = dm.loginByCode(PHONE_ME, wrong).blockingFirst();
        // A wrong code comes back as a response with code 400, so it is read raw rather than
        // through data().
        assertEquals(400, refused.getCode());

        SmsCodeLoginBean bean = data(dm.loginByCode(PHONE_ME, code));
        assertEquals(ID_ME, bean.getAccountId());
        assertEquals(NIM_ME, bean.getNeteaseId());
        assertEquals(PHONE_ME, bean.getAccountPhoneNumber());
        assertFalse(bean.getSession().isEmpty() || bean.getNeteaseToken().isEmpty() || bean.getAccountName().isEmpty());
    }

    @Test
    public void listsInSectionsAndPages() {
        loginAs(PHONE_ME);
        DataManager dm = dataManager();
        // Id and session come from the login stored by loginAs.
        int id = dm.getId();
        String session = dm.getToken();

        LinkedHashMap<String, ArrayList<OrganizationBean>> org = data(dm.getOrganizationList(id, session));
        // Section order is checked as returned, in rank order, since the result is a
        // LinkedHashMap.
        assertEquals(Arrays.asList("主席", "副主席", "常委", "委员"), new ArrayList<>(org.keySet()));
        OrganizationBean first = org.get("主席").get(0);
        assertFalse(first.isHeader);
        assertEquals(ID_ME, first.getId());
        // Icon URLs are absolute and start with the backend's base URL.
        assertTrue(first.getIconUrl().startsWith(backend.baseUrl()) && !first.getName().isEmpty());

        LinkedHashMap<String, ArrayList<StructureBean>> committees = data(dm.getStructureList(id, session));
        StructureBean group = committees.values().iterator().next().get(0);
        assertFalse(group.isHeader);
        assertEquals(GROUP_ID, group.getId());
        assertEquals(GROUP_NAME, group.getGroupName());

        // 全部成员：第0页起，每页5人，最后一页不满，之后为空
        assertEquals(ID_ME, data(dm.getOrganizationMembers(id, session, 0)).get(0).getId());
        // Page 1 is full; page 2 holds what is left after two full pages, so with, say, 12
        // accounts and 5 per page it holds 12 - 10 = 2.
        assertEquals(PAGE_SIZE, data(dm.getOrganizationMembers(id, session, 1)).size());
        assertEquals(ACCOUNT_COUNT - 2 * PAGE_SIZE, data(dm.getOrganizationMembers(id, session, 2)).size());
        assertTrue(data(dm.getOrganizationMembers(id, session, 3)).isEmpty());

        // 群成员：8人分两页，各页按分组归并
        LinkedHashMap<String, ArrayList<GroupMemberBean>> page0 = data(dm.getGroupMemberList(id, session, 0, GROUP_ID, ""));
        // Page 0's five members span three groups; page 1's three all fall in the last group, so a
        // group split across pages appears as a key on both pages.
        assertEquals(Arrays.asList("主任", "副主任", "委员"), new ArrayList<>(page0.keySet()));
        assertEquals(PAGE_SIZE, rows(page0));
        LinkedHashMap<String, ArrayList<GroupMemberBean>> page1 = data(dm.getGroupMemberList(id, session, 1, GROUP_ID, ""));
        assertEquals(Arrays.asList("委员"), new ArrayList<>(page1.keySet()));
        assertEquals(3, rows(page1));
        // Past the last page the result is an empty map, not an error.
        assertTrue(data(dm.getGroupMemberList(id, session, 2, GROUP_ID, "")).isEmpty());
    }

    @Test
    public void accountInfoAndGroupDetailByEitherId() {
        loginAs(PHONE_ME);
        DataManager dm = dataManager();
        // Looks up by numeric account id with an empty IM id.
        PersonalInfoBean byId = data(dm.getPersonalInfo(dm.getId(), dm.getToken(), ID_OTHER, ""));
        assertEquals(PHONE_OTHER, byId.getAccountPhoneNumber());
        assertEquals(NIM_OTHER, byId.getNeteaseId());
        assertFalse(byId.getAccountName().isEmpty() || byId.getAccountIntroduction().isEmpty());
        // Numeric id 0 with an IM id finds the same account the other way.
        assertEquals(ID_OTHER, data(dm.getPersonalInfo(dm.getId(), dm.getToken(), 0, NIM_OTHER)).getAccountId());

        GroupBaseBean detail = data(dm.getGroupInfo(dm.getId(), dm.getToken(), GROUP_ID, ""));
        assertEquals(GROUP_NAME, detail.getGroupInfo().getGroupName());
        assertEquals(GROUP_NIM_ID, detail.getGroupInfo().getNeteaseGroupId());
        assertFalse(detail.getGroupInfo().getGroupIntroduction().isEmpty());
        // The group detail carries all eight members at once, not paged.
        assertEquals(8, rows(detail.getGroupMember()));
        // Same for groups: id 0 plus an IM group id.
        assertEquals(GROUP_NIM_ID_OTHER, data(dm.getGroupInfo(dm.getId(), dm.getToken(), 0, GROUP_NIM_ID_OTHER))
                .getGroupInfo().getNeteaseGroupId());
    }

    @Test
    public void versionCheckAndApkDownloadReportProgress() {
        UpGradeBean version = data(dataManager().checkServerVersion());
        // codeVersion is a numeric string; forcedUpdate is the string false, not a boolean.
        assertTrue(Integer.parseInt(version.getCodeVersion()) > 1);
        assertEquals("false", version.getForcedUpdate());
        assertTrue(version.getDownloadLink().startsWith(backend.baseUrl()));

        List<Integer> progress = new CopyOnWriteArrayList<>();
        // Collects progress events for this download's tag only, ignoring any other download on
        // the bus.
        Disposable d = RxBus.getDefault().toFlowable(ProgressEvent.class)
                .filter(e -> "task1".equals(e.getTag())).subscribe(e -> progress.add(e.getProgress()));
        // 与DownloadService一样在流中读完body（取到第一项后请求即被取消）
        long[] lengths = dataManager().downloadApk("task1", version.getDownloadLink())
                .map(body -> new long[]{body.contentLength(), body.bytes().length}).blockingFirst();
        // contentLength comes from the response; the bytes read must match it, showing the whole
        // body arrived.
        assertTrue(lengths[0] > 1024);
        assertEquals(lengths[0], lengths[1]);
        d.dispose();
        // Progress ends at 100 after at least one earlier event, so it is reported while reading,
        // not only at the end.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertTrue(progress.size() > 1);
    }

    @Test
    public void preferencesKeptAcrossComponentsAndClearedForAccountOnly() {
        loginAs(PHONE_OTHER);
        // Set before the component is dropped, to check it survives both the rebuild and clear.
        dataManager().setX5State(true);
        // Dropping the component makes the next dataManager() a fresh one, so the values below
        // must come from stored preferences.
        App.appComponent = null;
        DataManager dm = dataManager();
        assertEquals(ID_OTHER, dm.getId());
        assertEquals(NIM_OTHER, dm.getNimId());
        assertEquals(PHONE_OTHER, dm.getPhoneNum());
        assertFalse(dm.getToken().isEmpty() || dm.getNimToken().isEmpty() || dm.getNickName().isEmpty());

        // clear resets the account fields to 0 and empty strings but leaves the X5 flag set.
        dm.clear();
        assertEquals(0, dm.getId());
        assertEquals("", dm.getToken() + dm.getNimId() + dm.getNimToken() + dm.getNickName() + dm.getPhoneNum());
        assertTrue(dm.isX5InitSuccessful());
    }
}
