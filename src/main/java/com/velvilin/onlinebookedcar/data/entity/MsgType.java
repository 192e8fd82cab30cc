/*
 * Holds the message-centre type list. Each entry is a flat bean of server strings with no parsing,
 * so times, icon addresses and the read flag keep the form the server sent.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The message types shown in the message centre, with their latest entry.
 */
public class MsgType implements Serializable {

    private List<MsgTypeItem> type_list;

    public List<MsgTypeItem> getType_list() {
        return type_list;
    }

    public void setType_list(List<MsgTypeItem> type_list) {
        this.type_list = type_list;
    }

    public static class MsgTypeItem implements Serializable {

        /**
         * Key of this type, kept as text and compared with equals.
         */
        private String type;
        private String title;
        private String msg_desc;
        private String created_at;
        /**
         * Icon address as text; loading the image is left to the caller.
         */
        private String icon_url;
        /**
         * "0" while the type has unread messages.
         */
        private String is_read;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg_desc() {
            return msg_desc;
        }

        public void setMsg_desc(String msg_desc) {
            this.msg_desc = msg_desc;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        /**
         * Returns the raw string, unlike Message.isIs_read. An unread check is
         * "0".equals(getIs_read()), which also gives false when the value is null.
         */
        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
