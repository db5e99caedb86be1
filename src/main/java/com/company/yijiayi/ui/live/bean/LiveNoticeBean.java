/*
 * Wraps a pushed notice in a data object that holds a status code and the id of the live it refers
 * to.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

/**
 * Live status notice pushed on the socket: {"data":{"status":2|3,"live_id":N}}.
 */
public class LiveNoticeBean implements Serializable {

    /**
     * Null until set, so check getData() before reading status or live_id; both ints read 0 when
     * absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int status;
        private int live_id;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }
    }
}
