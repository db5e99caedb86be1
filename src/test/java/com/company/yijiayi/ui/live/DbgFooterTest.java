package com.company.yijiayi.ui.live;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.live.ui.ResultSearchAct;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgFooterTest {
    @Test
    public void t() {
        ResultSearchAct a0 = SearchTest.results("");
        View n0 = SearchTest.tab(a0, 0);
        RecyclerView rv0 = n0.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> rv0.getAdapter().getItemCount() == 15);
        TestServer.waitFor(() -> false, 1000);
        System.out.println("DBG nofooter auto " + ((SmartRefreshLayout) n0.findViewById(R.id.refreshLayout)).autoLoadMore());
        System.out.println("DBG nofooter 16 " + TestServer.waitFor(() -> rv0.getAdapter().getItemCount() == 16, 4000));
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((c, l) -> new Foot(c));
        ResultSearchAct a = SearchTest.results("");
        View news = SearchTest.tab(a, 0);
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 15);
        TestServer.waitFor(() -> false, 1000);
        SmartRefreshLayout pull = news.findViewById(R.id.refreshLayout);
        System.out.println("DBG footer auto " + pull.autoLoadMore());
        System.out.println("DBG footer 16 " + TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 16, 4000));
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(null);
    }

    static class Foot extends SimpleComponent implements RefreshFooter {
        Foot(Context c) {
            super(c, null, 0);
        }
    }
}
