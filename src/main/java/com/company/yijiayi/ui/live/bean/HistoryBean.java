/*
 * Chat history, one DataBean per message. msg_timestamp and content are both stored as strings, so
 * the timestamp must be turned into a long and the content parsed again as JSON before use.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Chat room history from api/im/messages.
 */
public class HistoryBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * msg_timestamp is epoch ms; content is the JSON text of a MsgBean.
     */
    public static class DataBean {

        private String msg_timestamp;
        /**
         * Kept exactly as received. Nothing here checks it or maps it to a type.
         */
        private String object_name;
        private String content;

        public String getMsg_timestamp() {
            return msg_timestamp;
        }

        public void setMsg_timestamp(String msg_timestamp) {
            this.msg_timestamp = msg_timestamp;
        }

        public String getObject_name() {
            return object_name;
        }

        public void setObject_name(String object_name) {
            this.object_name = object_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
