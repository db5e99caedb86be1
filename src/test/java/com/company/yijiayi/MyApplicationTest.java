/*
 * Checks under Robolectric that pull-to-refresh layouts in the inflated app get a MaterialHeader
 * tinted with the tab colour. TestServer.get prepares the server URLs and the ISFIRST flag is set
 * before MainActivity is built through setup. The home refresh layout's header is then inspected.
 */
package com.company.yijiayi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.company.yijiayi.utils.shared.SharedManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void refreshLayoutsTheAppInflatesGetTheTabColouredMaterialHeader() {
        TestServer.get();
        // MyApplication.onCreate has run: SharedManager works and the header creator is set
        SharedManager.setFlag("ISFIRST", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's pull to refresh
        SmartRefreshLayout layout = main.findViewById(R.id.refreshLayout);
        View header = layout.getRefreshHeader().getView();
        assertTrue(header instanceof MaterialHeader);
        // Takes the header's first child as its spinner, so a different child order fails here
        // with a ClassCastException rather than at the colour check.
        ProgressBar spinner = (ProgressBar) ((ViewGroup) header).getChildAt(0);
        // Compares against the default colour of the tint list.
        assertEquals(main.getColor(R.color.tab_color), spinner.getIndeterminateTintList().getDefaultColor());
    }
}
