/*
 * Robolectric tests of the four identity-certification forms, opened from 我的 through
 * VerificationAct or built directly. Each test logs in a new user, fills the form rows with the
 * shared edit helper and submits. It then reads what the test server stored under that user's
 * phone with identity. The type sent tells the forms apart: 1 for WorkerIdentityAct, 2 for
 * StudentIdentityAct, 3 for DoctorIdentityAct and 4 for UserIdentityAct. Addresses come either
 * from the account's saved address, written with saveAddress, or from the area picker driven by
 * UserInfoTest.pickArea.
 */
package com.company.yijiayi.ui.mine.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.company.yijiayi.*;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.mine.MineFragment;
import com.company.yijiayi.utils.shared.SharedManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import static com.company.yijiayi.TestServer.waitFor;
import static com.company.yijiayi.ui.mine.MineFragmentTest.*;
import static org.junit.Assert.*;

/**
 * Identity certification, from 我的 while identity_status is 0; each test registers its own user.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    /**
     * submit looks the stored request up by this value, so it must be the phone of the user
     * currently logged in.
     */
    private String phone;
    /**
     * Kept so the worker test can return to 我的 after submitting.
     */
    private MineFragment mine;

    /** 我的 → the identity row → VerificationAct. */
    private VerificationAct verification() {
        phone = loginNewUser();
        mine = openMine();
        // Waits until 我的 shows a user name starting with 用户, i.e. the profile has loaded, before
        // the identity row is tapped.
        assertTrue(waitFor(() -> text(mine.getView(), R.id.tv_userName).startsWith("用户")));
        return open(mine.getActivity(), mine.getView().findViewById(R.id.ll_id), VerificationAct.class);
    }

    private <T extends Activity> T form(int row, Class<T> type) {
        VerificationAct verification = verification();
        return open(verification, verification.findViewById(row), type);
    }

    private static void fill(Activity form, int[] rows, String... titlesAndValues) {
        // titlesAndValues holds a title and a value per row, so it must be twice as long as rows.
        // Row i uses entries 2i and 2i+1; for example, row 1 takes 手机号 and the phone.
        for (int i = 0; i < rows.length; i++) {
            edit(form, rows[i], titlesAndValues[2 * i], titlesAndValues[2 * i + 1]);
        }
    }

    /** Submits the form and returns what the stand-in received. */
    private JSONObject submit(Activity form, int button) {
        tap(form, form.findViewById(button));
        // The toast is read only after the form has finished, which is when the submit was
        // answered.
        assertTrue(waitFor(form::isFinishing));
        assertEquals("提交认证成功，请等待审核", ShadowToast.getTextOfLatestToast());
        return TestServer.get().identity(phone);
    }

    private static String fields(JSONObject sent, String... names) {
        // Values are joined by single spaces in the order asked for; a field that was not sent
        // comes out as the text null.
        StringJoiner values = new StringJoiner(" ");
        for (String name : names) {
            values.add(sent.getString(name));
        }
        return values.toString();
    }

    @Test
    public void workerSendsSixValuesAndTheCertificatesOfEveryPickThatIsKept() throws Exception {
        WorkerIdentityAct form = form(R.id.rl_worker, WorkerIdentityAct.class);
        fill(form, new int[]{R.id.ll_name, R.id.ll_phoneNum, R.id.ll_hospital, R.id.ll_room, R.id.ll_grade, R.id.ll_email},
                "姓名", "张三", "手机号", phone, "医院", "协和医院", "科室", "心内科", "职称", "主治医师", "邮箱号", "z@example.com");
        // The typed name and department are echoed on the form's own header views.
        assertEquals("张三 心内科", text(form, R.id.tv_name) + " " + text(form, R.id.tv_department));
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        pictures("a.png", "b.png", "c.png", "d.png");
        ViewGroup grid = form.findViewById(R.id.uploadMultiImageView);
        // Four single picks. The first is deleted right after its upload, so the grid then holds
        // picks 2 to 4, whose URLs are at indices 1 to 3.
        for (int row = 0; row < 4; row++) {
            tap(form, ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0));
            // Here the wait is for a non-null token, unlike the feedback screen's non-empty check.
            assertTrue(waitFor(() -> form.securityToken != null));
            pick(row);
            int count = row + 1;
            assertTrue(waitFor(() -> uploads.urls.size() == count));
            // the first certificate is deleted from the grid again
            if (row == 0) {
                ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
            }
        }
        EventBus.getDefault().unregister(uploads);
        // the last certificate is dragged to the front and deleted there
        drag(grid, 2, 0);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();

        JSONObject sent = submit(form, R.id.btn_submit);
        assertEquals("1 张三 协和医院 心内科 主治医师 z@example.com " + phone,
                fields(sent, "type", "name", "hospital", "department", "title", "email", "phone"));
        assertEquals(uploads.urls.get(1) + "," + uploads.urls.get(2), sent.getString("certificate"));
        // 我的 refreshes on UpdateType 8; its identity row then says the request is under review
        assertTrue(waitFor(() -> tap(mine.getActivity(), mine.getView().findViewById(R.id.ll_id)) == null
                && "正在审核中".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void studentSendsFourValues() {
        StudentIdentityAct form = form(R.id.rl_student, StudentIdentityAct.class);
        fill(form, new int[]{R.id.ll_name, R.id.ll_phoneNum, R.id.ll_hospital, R.id.ll_specialty},
                "姓名", "小王", "手机号", phone, "学校", "协和医学院", "专业", "临床医学");
        // The student form sends school and specialty in place of the worker's hospital,
        // department, title and email.
        assertEquals("2 小王 " + phone + " 协和医学院 临床医学", fields(submit(form, R.id.btn_submit), "type", "name", "phone", "school", "specialty"));
    }

    /** Saves 广东省-广州市-天河区 as the user's address, which the forms show from api/user/address. */
    private static void saveAddress() {
        // The keys province, city and country are sent as they are to modifyInfoData, with the
        // token stored under TOKEN.
        Map<String, Integer> area = new HashMap<>();
        area.put("province", 440000);
        area.put("city", 440100);
        area.put("country", 440106);
        call(RetrofitClient.getInstance().getApi().modifyInfoData(area, SharedManager.getStringFlag("TOKEN")));
    }

    @Test
    public void industrySendsTheAddressChosenInThePicker() {
        VerificationAct verification = verification();
        // The address is saved before the form opens, so the form's first load already finds it.
        saveAddress();
        DoctorIdentityAct form = open(verification, verification.findViewById(R.id.rl_doctor), DoctorIdentityAct.class);
        assertTrue(waitFor(() -> text(form, R.id.tv_doctor_address).equals("广东省-广州市-天河区")));
        fill(form, new int[]{R.id.ll_doctor_name, R.id.ll_phone, R.id.ll_department, R.id.ll_doctor_hospital},
                "姓名", "赵六", "手机号", phone, "单位", "某医药公司", "医院", "华山医院");
        tap(form, form.findViewById(R.id.ll_address));
        // Picking the second district replaces the saved address, both in the text and in the
        // codes sent.
        UserInfoTest.pickArea(1);
        assertEquals("北京市-北京市-西城区", text(form, R.id.tv_doctor_address));
        assertEquals("3 赵六 华山医院 某医药公司 " + phone + " 110000 110100 110102",
                fields(submit(form, R.id.btn_submit), "type", "name", "hospital", "department", "phone", "province", "city", "country"));
    }

    @Test
    public void industryAndUserSendTheSavedAddressWhenThePickerIsNotUsed() {
        Class<?>[] forms = {DoctorIdentityAct.class, UserIdentityAct.class};
        int[] address = {R.id.tv_doctor_address, R.id.tv_user_address};
        int[] submit = {R.id.btn_submit, R.id.btn_user_submit};
        for (int f = 0; f < forms.length; f++) {
            // Each form gets its own new user and saved address, so identity(phone) finds this
            // form's request.
            phone = loginNewUser();
            saveAddress();
            // asSubclass narrows the Class<?> so buildActivity accepts it.
            Activity form = Robolectric.buildActivity(forms[f].asSubclass(Activity.class)).setup().get();
            int shown = address[f];
            assertTrue(waitFor(() -> text(form, shown).equals("广东省-广州市-天河区")));
            if (f == 0) {
                fill(form, new int[]{R.id.ll_doctor_name, R.id.ll_phone, R.id.ll_department, R.id.ll_doctor_hospital},
                        "姓名", "赵六", "手机号", phone, "单位", "某医药公司", "医院", "华山医院");
            } else {
                fill(form, new int[]{R.id.ll_user_name, R.id.ll_user_phone}, "姓名", "钱七", "手机号", phone);
            }
            // Without the picker, the saved codes are sent unchanged.
            assertEquals("440000 440100 440106", fields(submit(form, submit[f]), "province", "city", "country"));
        }
    }

    @Test
    public void industryAndUserTakeAnAddressWithoutAreasOrCitiesAsFarAsItGoes() {
        loginNewUser();
        DoctorIdentityAct doctor = Robolectric.buildActivity(DoctorIdentityAct.class).setup().get();
        UserIdentityAct user = Robolectric.buildActivity(UserIdentityAct.class).setup().get();
        // a new user's saved address has no names
        assertTrue(waitFor(() -> text(doctor, R.id.tv_doctor_address).equals("--") && text(user, R.id.tv_user_address).equals("--")));
        List<AddressBean> sparse = JSON.parseArray(UserInfoTest.SPARSE, AddressBean.class);
        for (String[] pickAndShown : new String[][]{{"0", "P-C"}, {"1", "Q"}}) {
            // The sparse list is fed in directly, then the latest picker chooses (first index, 0).
            // Each form is fed and picked in turn, so every pick applies to the form just fed. The
            // shown text stops at the deepest level present: P-C for index 0, Q for index 1.
            doctor.setAddressData(sparse);
            UserInfoTest.pickArea(Integer.parseInt(pickAndShown[0]), 0);
            user.setAddressData(sparse);
            UserInfoTest.pickArea(Integer.parseInt(pickAndShown[0]), 0);
            assertEquals(pickAndShown[1] + " " + pickAndShown[1], text(doctor, R.id.tv_doctor_address) + " " + text(user, R.id.tv_user_address));
        }
    }

    @Test
    public void userSendsNamePhoneAndTheAddressChosenInThePicker() {
        UserIdentityAct form = form(R.id.rl_user, UserIdentityAct.class);
        fill(form, new int[]{R.id.ll_user_name, R.id.ll_user_phone}, "姓名", "钱七", "手机号", phone);
        tap(form, form.findViewById(R.id.ll_user_address));
        UserInfoTest.pickArea(0);
        assertEquals("北京市-北京市-东城区", text(form, R.id.tv_user_address));
        assertEquals("4 钱七 " + phone + " 110000 110100 110101",
                fields(submit(form, R.id.btn_user_submit), "type", "name", "phone", "province", "city", "country"));
    }

    @Test
    public void eachFormSendsNothingUntilItsValuesAreComplete() {
        phone = loginNewUser();
        Class<?>[] forms = {WorkerIdentityAct.class, StudentIdentityAct.class, DoctorIdentityAct.class, UserIdentityAct.class};
        int[] submit = {R.id.btn_submit, R.id.btn_submit, R.id.btn_submit, R.id.btn_user_submit};
        // every value but one (邮箱号, 专业, 单位, 手机号)
        int[][] rows = {{R.id.ll_name, R.id.ll_phoneNum, R.id.ll_hospital, R.id.ll_room, R.id.ll_grade}, {R.id.ll_name, R.id.ll_phoneNum, R.id.ll_hospital},
                {R.id.ll_doctor_name, R.id.ll_phone, R.id.ll_doctor_hospital}, {R.id.ll_user_name}};
        String[] titles = {"姓名", "手机号", "医院", "科室", "职称"};
        for (int f = 0; f < forms.length; f++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(forms[f].asSubclass(Activity.class)).setup();
            Activity form = controller.get();
            for (int i = 0; i < rows[f].length; i++) {
                // Titles follow the worker order; the student's third row is titled 学校, so that
                // one is swapped.
                edit(form, rows[f][i], f == 1 && i == 2 ? "学校" : titles[i], "x");
            }
            // Reset so the toast read comes from this form's submit.
            ShadowToast.reset();
            tap(form, form.findViewById(submit[f]));
            assertEquals("请先填写完整信息", ShadowToast.getTextOfLatestToast());
            // the worker form, once left, no longer receives events
            if (f == 0) {
                // Destroying the worker form checks that it leaves the EventBus on destruction.
                controller.destroy();
                assertFalse(EventBus.getDefault().isRegistered(form));
            }
        }
        // A fixed pause so a wrongly sent request would have time to arrive; identity must still
        // find nothing for this phone.
        waitFor(() -> false, 300);
        assertNull(TestServer.get().identity(phone));
    }
}
