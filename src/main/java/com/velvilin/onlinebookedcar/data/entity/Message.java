/*
 * Models one message-centre entry and adapts it to MessageItem, which list code reads through
 * getMsgId, getMsgType, isOpen and setOpen. Those interface methods return the same id and
 * msg_type fields as the plain getters, so both views always agree. The server fields are strings,
 * and is_read becomes a boolean only when it is read. The two row-state booleans start false and
 * change only through their setters.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.common.message.list.item.MessageItem;

import java.io.Serializable;

/**
 * One message of the message centre (text, notice or voice message). open and playing are the
 * list row's own state, not server data.
 */
public class Message implements MessageItem, Serializable {

    private String id;
    private String msg_type;
    private String msg_title;
    private String msg;
    private String send_time;
    private String url;
    /**
     * Length of a voice message as shown, e.g. "12s".
     */
    private String audio_duration;
    /**
     * "1" once the message has been read.
     */
    private String is_read;
    private boolean open;
    /**
     * Starts false and changes only through setPlaying. Nothing here clears it on other messages.
     */
    private boolean playing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(String audio_duration) {
        this.audio_duration = audio_duration;
    }

    /**
     * Only the exact string "1" counts as read, so null, "0" and " 1" all give false.
     */
    public boolean isIs_read() {
        return "1".equals(is_read);
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public String getMsgId() {
        return id;
    }

    @Override
    public String getMsgType() {
        return msg_type;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    /**
     * Returns this, so a caller can set the flag and keep using the item in the same expression.
     */
    @Override
    public Message setOpen(boolean open) {
        this.open = open;
        return this;
    }
}
