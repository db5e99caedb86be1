package com.company.yijiayi.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.company.yijiayi.*;
import com.company.yijiayi.base.net.*;
import com.company.yijiayi.ui.collect.view.*;
import com.company.yijiayi.ui.common.view.*;
import com.company.yijiayi.ui.mine.bean.*;
import com.company.yijiayi.ui.mine.view.*;
import com.company.yijiayi.utils.shared.SharedManager;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.*;

import io.reactivex.Observable;

import static com.company.yijiayi.TestServer.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 我的 tab (and the steps the profile, feedback and identity tests share).
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    public static String newPhone() {
        // The result is "139" plus eight zero-padded random digits, always 11 characters. For
        // example, nextInt returning 4321 gives "13900004321".
        return String.format("139%08d", new SecureRandom().nextInt(100000000));
    }

    /** Registers a new user by code login through the API and stores what the login stores. */
    public static String loginNewUser() {
        TestServer.get();
        String phone = newPhone();
        // Requesting a code makes the server record one for this phone, which lastCode then reads
        // back in place of an SMS.
        call(RetrofitClient.getInstance().getApi().getCode(phone, 1));
        JSONObject login = JSON.parseObject(call(RetrofitClient.getInstance().getApi().codeLogin(2, phone, TestServer.get().lastCode(phone))));
        // The token is stored with its "Bearer " prefix, and tests pass this flag unchanged to API
        // calls such as favLive.
        SharedManager.setFlag("TOKEN", "Bearer " + login.getJSONObject("token").getString("access_token"));
        SharedManager.setFlag("UID", login.getIntValue("uid"));
        return phone;
    }

    /** The data of a call to the stand-in server. */
    public static String call(Observable<BaseObjectBean> call) {
        // Slot 0 holds the data and slot 1 the failure message. The "" + message turns even a null
        // message into a non-null failure mark.
        String[] result = new String[2];
        RetrofitClient.postObservable(call, json -> result[0] = json, message -> result[1] = "" + message);
        // The wait ends as soon as either callback has fired; assertTrue fails the test if neither
        // fires before the timeout.
        assertTrue(waitFor(() -> result[0] != null || result[1] != null));
        // A failure callback fails the test with its message rather than returning null data.
        assertNull(result[1]);
        return result[0];
    }

    /** MainActivity after the first launch, on the 我的 tab. */
    public static MineFragment openMine() {
        TestServer.get();
        // Both flags are set before the activity is built so that MainActivity reads them during
        // launch.
        SharedManager.setFlag("ISFIRST", true);
        SharedManager.setFlag("DATE", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) main.findViewById(R.id.pager_bottom_tab)).getChildAt(3).performClick();
        idle();
        // the tab's user-info poll first runs a second later: let it run in this test, not in the next
        TestServer.waitFor(() -> false, 1200);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("3");
    }

    /** Taps the view and returns the Intent it started (ButterKnife takes a tap once the looper idles). */
    public static Intent tap(Activity from, View view) {
        // Idling before the click runs work left from earlier steps, and idling after it runs what
        // the click posted. getNextStartedActivity returns null when nothing was started, as the
        // version row checks.
        idle();
        view.performClick();
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs what is due on the main looper (a dialog's button runs its listener from there). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Activity from, View view, Class<T> type) {
        Intent next = tap(from, view);
        // The tap must start an activity, because a null Intent fails here before type is
        // compared.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    public static String text(View root, int id) {
        // The cast requires the id to name a TextView or a subclass such as EditText or Button.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Fills one value through EditInfoActivity, opened from the form's row. */
    public static void edit(Activity form, int row, String title, String value) {
        EditInfoActivity edit = open(form, form.findViewById(row), EditInfoActivity.class);
        assertEquals(title, text(edit, R.id.tv_title));
        ((EditText) edit.findViewById(R.id.et_info)).setText(value);
        edit.findViewById(R.id.btn_save).performClick();
        // Saving must finish EditInfoActivity, which is how the helper confirms the value was
        // accepted.
        assertTrue(edit.isFinishing());
    }

    /**
     * The search is depth-first and puts the root before its children, in child order, so get(0)
     * returns the first match in that order.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    public static AlertDialog dialog() {
        // The latest AlertDialog shown; it is null if no dialog has been shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Small image files in the device's Pictures folder, where the picture picker looks. */
    public static void pictures(String... names) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            // Each file holds only four bytes, and a file with the same name is overwritten.
            Files.write(new File(dir, name).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
    }

    /** Picks rows of the picture picker that is showing; a multiple pick is confirmed. */
    public static void pick(int... rows) {
        AlertDialog picker = dialog();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        for (int row : rows) {
            // The click passes a null view, the row as the position and the row as the id.
            list.performItemClick(null, row, row);
        }
        // A single pick closes the picker by itself, so only a picker still showing, as with a
        // multiple pick, needs the positive button.
        if (picker.isShowing()) {
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    /** Drops an image grid's tile from onto its tile to, as a drag begun by a long press ends. */
    public static void drag(ViewGroup grid, int from, int to) {
        // Both events go to the target tile, and the local state carries the source index. The
        // picture grid reads that index to reorder.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            grid.getChildAt(to).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(from).build());
        }
        idle();
    }

    /** Collects the URLs that UploadHelper posts. */
    public static class Uploads {
        public final List<String> urls = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdate(UpdateType event) {
            // Only types 3 and 4 carry an upload URL; other events are ignored. The caller must
            // register an instance with EventBus.
            if (event.getType() == 3 || event.getType() == 4) {
                urls.add(event.getAvatorUrl());
            }
        }
    }

    @Test
    public void showsUserCountsAndBannerAndRefreshesCountsOnEvents() {
        String phone = loginNewUser();
        String token = SharedManager.getStringFlag("TOKEN");
        call(RetrofitClient.getInstance().getApi().favLive(1, token));
        MineFragment mine = openMine();
        View v = mine.getView();
        // With no nickname set, the name is "用户" plus the last four digits: 13900004321 gives
        // "用户4321". The favourite count is 1 from the favLive call above.
        assertTrue(waitFor(() -> text(v, R.id.tv_userName).equals("用户" + phone.substring(7)) && text(v, R.id.tvFavNum).equals("1")));
        assertEquals("未认证", text(v, R.id.tv_author));
        assertEquals("0 0 0", text(v, R.id.tv_bookNum) + " " + text(v, R.id.tvOrderNum) + " " + text(v, R.id.tvFootNum));

        call(RetrofitClient.getInstance().getApi().favLive(3, token));
        // Posting type 7 makes the fragment fetch the counts again, which picks up the second
        // favourite.
        EventBus.getDefault().post(new UpdateType(7));
        assertTrue(waitFor(() -> text(v, R.id.tvFavNum).equals("2")));

        // the third personal banner is a topic (type 2): CollectDetailAct reads its id as an int
        Banner<?, ?> banner = v.findViewById(R.id.banner);
        banner.setCurrentItem(2, false);
        // The ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        assertTrue(waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null));
        Intent topic = tap(mine.getActivity(), pages.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(CollectDetailAct.class.getName(), topic.getComponent().getClassName());
        assertEquals(2, topic.getIntExtra("id", 0));
    }

    @Test
    public void settingsLogsOutAndClosesTheMainScreen() {
        loginNewUser();
        MineFragment mine = openMine();
        SettingAct setting = open(mine.getActivity(), mine.getView().findViewById(R.id.iv_setting), SettingAct.class);
        assertEquals("设置", text(setting, R.id.tv_title));
        setting.findViewById(R.id.btn_logout).performClick();
        // Logging out clears the stored token at once.
        assertNull(SharedManager.getStringFlag("TOKEN"));
        assertTrue(mine.getActivity().isFinishing() && setting.isFinishing());
        assertEquals(LoginByPhoneAct.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The short wait lets pending callbacks run before the next test starts.
        waitFor(() -> false, 100);
    }

    @Test
    public void rowsOpenTheirScreensOnlyWhenLoggedIn() {
        loginNewUser();
        MineFragment mine = openMine();
        Activity main = mine.getActivity();
        View v = mine.getView();
        // The two arrays are parallel. Both the avatar and the user name open UserInfoActivity.
        int[] gated = {R.id.ll_phone, R.id.ll_advise, R.id.llBook, R.id.iv_msg, R.id.llBuy, R.id.llFav, R.id.ll_foot, R.id.ll_reset, R.id.iv_userImg, R.id.tv_userName};
        Class<?>[] screens = {ResetPhoneAct.class, AdviseActivity.class, BookActivity.class, MessageActivity.class, SubscribeAct.class,
                FavActivity.class, footActivity.class, ResetPwdAct.class, UserInfoActivity.class, UserInfoActivity.class};
        for (int i = 0; i < gated.length; i++) {
            assertEquals(screens[i].getName(), tap(main, v.findViewById(gated[i])).getComponent().getClassName());
        }
        // Removing only TOKEN is enough to make every gated row send the user to the login screen.
        SharedManager.clearFlag("TOKEN");
        for (int row : gated) {
            assertEquals(LoginByPhoneAct.class.getName(), tap(main, v.findViewById(row)).getComponent().getClassName());
        }
        Intent privacy = tap(main, v.findViewById(R.id.ll_personal));
        assertEquals(H5Activity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("Title"));
        assertEquals(SettingAct.class.getName(), tap(main, v.findViewById(R.id.iv_setting)).getComponent().getClassName());
        // The version row starts no activity and only shows a toast.
        assertNull(tap(main, v.findViewById(R.id.ll_version)));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 100);
    }

    @Test
    public void identityLabelAndRowFollowStatusAndType() {
        loginNewUser();
        MineFragment mine = openMine();
        View v = mine.getView();
        // let the first timed refresh of the user info (after one second) come back first
        waitFor(() -> false, 2500);
        // Each pair is {identity_status, type}. Status 2 picks the label by type 1 to 4, while
        // status 0 or 1 shows 未认证 whatever the type.
        int[][] cases = {{0, 0}, {1, 3}, {2, 1}, {2, 2}, {2, 3}, {2, 4}};
        String[] labels = {"未认证", "未认证", "医务工作者", "医学生", "医疗行业从业者", "普通用户"};
        // On tap, status 0 opens VerificationAct, status 1 toasts 正在审核中 and status 2 toasts 您已认证.
        String[] taps = {VerificationAct.class.getName(), "正在审核中", "您已认证", "您已认证", "您已认证", "您已认证"};
        for (int i = 0; i < cases.length; i++) {
            UserInfoBean bean = new UserInfoBean();
            bean.setNickname("李医生");
            bean.setIdentity_status(cases[i][0]);
            bean.setType(cases[i][1]);
            mine.setUserInfo(bean);
            assertEquals(labels[i], text(v, R.id.tv_author));
            // Every case must set a left drawable with a non-zero width, so the label always shows
            // its icon.
            assertTrue(((TextView) v.findViewById(R.id.tv_author)).getCompoundDrawables()[0].getBounds().width() > 0);
            // Resetting makes the latest toast, or null, come from this tap only.
            ShadowToast.reset();
            Intent next = tap(mine.getActivity(), v.findViewById(R.id.ll_id));
            assertEquals(taps[i], next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast());
        }
        waitFor(() -> false, 100);
    }
}
