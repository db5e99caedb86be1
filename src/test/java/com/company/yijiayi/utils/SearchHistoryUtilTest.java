/*
 * Checks the search history's order, size limit, handling of repeats and empty words, and
 * clearing.
 */
package com.company.yijiayi.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.company.yijiayi.utils.SearchHistoryUtil.getSearchHistory;
import static com.company.yijiayi.utils.SearchHistoryUtil.saveSearchHistory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryUtilTest {

    @Test
    public void newestFirstWithoutRepeatsKeepsTenUntilCleared() {
        for (int i = 0; i < 11; i++) {
            saveSearchHistory("w" + i);
        }
        saveSearchHistory("w5");
        saveSearchHistory("");
        // Eleven saves push out the oldest word, w0. Saving w5 again moves it to the front without
        // a second copy, and the empty string is not stored.
        assertEquals(Arrays.asList("w5", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2", "w1"), getSearchHistory());
        SearchHistoryUtil.clearSearchHistory();
        assertTrue(getSearchHistory().isEmpty());
    }
}
