package com.company.yijiayi.utils;

import android.text.TextUtils;

import com.company.yijiayi.utils.shared.SharedManager;

import java.util.UUID;

public class AppPhoneMgr {

    /**
     * Device id: a random UUID made on first use and kept in SharedManager under UUID.
     */
    public static String getUUID() {
        String uuid = SharedManager.getStringFlag("UUID");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedManager.setFlag("UUID", uuid);
        }
        return uuid;
    }
}
