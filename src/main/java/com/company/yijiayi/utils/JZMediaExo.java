package com.company.yijiayi.utils;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * Media engine for live streams. The ExoPlayer engine is not available here, so this plays
 * through Jiaozi's MediaPlayer engine. Jzvd builds it through this constructor.
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
