/*
 * Uploads a small cache file with credentials from the upload-token API and watches EventBus
 * through Events, which collects each UpdateType posted while it is registered. A good upload
 * posts one type-0 event whose URL serves back the same bytes. An upload with a wrong secret posts
 * nothing more.
 */
package com.company.yijiayi.utils;

import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.bean.aliyunToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadHelperTest {
    public static class Events {
        final List<UpdateType> got = new ArrayList<>();

        /**
         * EventBus finds this method by reflection, so it must stay public. With the default
         * posting thread mode, it runs on the thread that posts.
         */
        @Subscribe
        public void on(UpdateType event) {
            got.add(event);
        }
    }

    @Test
    public void storesTheFileWithTheUploadTokenAndPostsItsUrl() throws Exception {
        TestServer.get();
        JsonUtil json = JsonUtil.getInstance();
        // The token reply's data goes through JsonUtil's JSON round trip to become an aliyunToken.
        aliyunToken key = json.parseJsonStrToObj(json.parseObjToJsonStr(
                RetrofitClient.getInstance().getApi().getUploadToken().blockingFirst().getData()), aliyunToken.class);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        byte[] bytes = "picture".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        Events events = new Events();
        EventBus.getDefault().register(events);

        new UploadHelper().uploadPic(null, key.getAccessKeyId(), key.getAccessKeySecret(), key.getSecurityToken(), file.getPath(), "me.png");
        // The count is read as soon as uploadPic returns, so the event must have been posted by
        // then.
        assertEquals(1, events.got.size());
        assertEquals(0, events.got.get(0).getType());
        String url = events.got.get(0).getAvatorUrl();
        assertTrue(url.startsWith(RetrofitClient.baseUrl + "oss/avatar/"));
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the response one byte at a time until read returns -1 at the end of the
            // stream.
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            assertArrayEquals(bytes, out.toByteArray());
        }

        // a wrong secret: the store refuses the file and nothing is posted
        new UploadHelper().uploadAdvisePic(null, key.getAccessKeyId(), "wrong", key.getSecurityToken(), file.getPath(), null, 1);
        assertEquals(1, events.got.size());
        // Unregistering keeps this Events object off the shared default bus for later tests.
        EventBus.getDefault().unregister(events);
    }
}
