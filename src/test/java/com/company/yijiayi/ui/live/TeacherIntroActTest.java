/*
 * A Robolectric test that opens TeacherIntroAct for doctor 1 against the stub server and checks
 * the page. The header fields must come from the doctor's detail, the introduction tab's link must
 * open H5Activity on the server's h5Url, and the videos tab must list four lives, newest first,
 * each opening its room, with an empty list switching to the no-data view. After a recreate, the
 * page looks up the fragments the system restored by class through shown(), because the pager
 * pages of the old activity are gone.
 */
package com.company.yijiayi.ui.live;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.live.bean.DoctorVideoBean;
import com.company.yijiayi.ui.live.ui.IntroFragment;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.TeacherIntroAct;
import com.company.yijiayi.ui.live.ui.VideoFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static com.company.yijiayi.ui.live.LiveCategoryTest.page;
import static com.company.yijiayi.ui.live.LiveFragmentTest.next;
import static com.company.yijiayi.ui.live.LiveFragmentTest.rows;
import static com.company.yijiayi.ui.live.LiveFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherIntroActTest {
    @Test
    public void teacherPageShowsTheDoctorHisIntroAndHisLives() {
        // The server is kept for its h5Url, which the introduction's link must point at.
        StubServer server = TestServer.get();
        // as the room's doctors strip starts it
        ActivityController<TeacherIntroAct> page = Robolectric.buildActivity(TeacherIntroAct.class, new Intent().putExtra("id", 1)).setup();
        TeacherIntroAct a = page.get();
        View root = a.getWindow().getDecorView();
        // The detail arrives asynchronously, so the test waits for the name before reading the
        // other header fields.
        assertTrue(TestServer.waitFor(() -> text(root, R.id.tvNickName).equals("陈志远")));
        // Hospital, job title, department and position are joined with spaces and compared in one
        // string.
        assertEquals("北京协和医院 主任医师 心内科 科室主任", text(root, R.id.tvHospital) + " " + text(root, R.id.tv_job)
                + " " + text(root, R.id.tv_depart) + " " + text(root, R.id.tv_position));
        TabLayout tabs = a.findViewById(R.id.tab_intro);
        assertEquals("视频", tabs.getTabAt(1).getText().toString());

        // 介绍: the introduction, its links open in the H5 page
        assertTrue(TestServer.waitFor(() -> page(root, R.id.vp_intro, 0).getView() != null));
        TextView intro = page(root, R.id.vp_intro, 0).getView().findViewById(R.id.iv_live_desc);
        assertTrue(intro.getText().toString().startsWith("从事心血管内科临床工作三十年"));
        Spanned text = (Spanned) intro.getText();
        // The first clickable span of the introduction is tapped as a user would, and its target
        // reaches H5Activity in the URL extra.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(intro);
        assertEquals(server.h5Url() + "about", next(a, H5Activity.class).getStringExtra("URL"));

        // 视频: the doctor's lives, the latest first, each opening its room
        ((ViewPager) a.findViewById(R.id.vp_intro)).setCurrentItem(1);
        assertTrue(TestServer.waitFor(() -> page(root, R.id.vp_intro, 1).getView() != null));
        VideoFragment videos = (VideoFragment) page(root, R.id.vp_intro, 1);
        // Four lives; the first row is the latest one, live 5.
        RecyclerView rv = rows(videos.getView(), R.id.rvVideo, 4);
        assertEquals("心衰患者的长期随访", text(rv.getChildAt(0), R.id.tv_title));
        rv.getChildAt(0).performClick();
        assertEquals(5, next(a, LiveDetailAct.class).getIntExtra("id", 0));

        // no lives: the empty view
        videos.setVideoData(JSON.parseObject("{data:[]}", DoctorVideoBean.class));
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, videos.getView().findViewById(R.id.rl_no_data).getVisibility());

        // the page rebuilt after a rotation: the system's pages show the same introduction and lives
        page.recreate();
        TeacherIntroAct b = page.get();
        // Both restored pages must have views before their content is read.
        assertTrue(TestServer.waitFor(() -> shown(b, VideoFragment.class) != null && shown(b, IntroFragment.class) != null));
        assertEquals("心衰患者的长期随访", text(rows(shown(b, VideoFragment.class), R.id.rvVideo, 4).getChildAt(0), R.id.tv_title));
        assertTrue(((TextView) shown(b, IntroFragment.class).findViewById(R.id.iv_live_desc)).getText().toString().startsWith("从事心血管内科临床工作三十年"));
    }

    /** The view of the page of that class that the pager shows. */
    static View shown(TeacherIntroAct a, Class<? extends Fragment> cls) {
        // Returns the first fragment of the class that has a view, or null so that callers can
        // keep waiting.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }
}
