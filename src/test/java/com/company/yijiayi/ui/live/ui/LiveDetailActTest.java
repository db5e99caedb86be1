package com.company.yijiayi.ui.live.ui;

import android.content.Intent;
import android.view.View;

import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.utils.shared.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveDetailActTest {
    static String login(String phone) {
        String token = TestServer.register(phone, null);
        SharedManager.setFlag("TOKEN", token);
        return token;
    }

    static LiveDetailAct open(int id) {
        return Robolectric.buildActivity(LiveDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), LiveDetailAct.class).putExtra("id", id)).setup().get();
    }

    @Test
    public void explore() {
        TestServer.get();
        login("13716000001");
        LiveDetailAct a = open(1);
        TestServer.waitFor(() -> a.tvTitle.getText().length() > 0 && false, 3000);
        System.out.println("TITLE " + a.tvTitle.getText() + " url " + (a.videoPlayer.jzDataSource == null ? null : a.videoPlayer.jzDataSource.getCurrentUrl()) + " media " + a.videoPlayer.mediaInterfaceClass
                + " tabs " + a.tabLive.getTabCount() + " toast " + ShadowToast.getTextOfLatestToast() + " state " + a.videoPlayer.state);
    }
}
