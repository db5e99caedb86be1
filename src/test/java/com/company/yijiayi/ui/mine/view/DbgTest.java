package com.company.yijiayi.ui.mine.view;

import com.company.yijiayi.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.company.yijiayi.TestServer.waitFor;
import static com.company.yijiayi.ui.mine.MineFragmentTest.*;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dbg() {
        ShadowLog.stream = System.out;
        loginNewUser();
        UserIdentityAct form = Robolectric.buildActivity(UserIdentityAct.class).setup().visible().get();
        System.out.println("DBG before " + dialog());
        tap(form, form.findViewById(R.id.ll_user_address));
        waitFor(() -> false, 3000);
        System.out.println("DBG after " + dialog() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
