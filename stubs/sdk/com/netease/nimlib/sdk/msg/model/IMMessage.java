// Stand-in for the NetEase NIM SDK: a received message. Serializable, because the app passes a list
// of them on in an Intent extra.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class IMMessage implements Serializable {
    private final String uuid;
    private final String fromAccount;
    private final String content;
    private final String pushContent;
    private final String attachment;

    /** attachment: the message's attached data as JSON text, or null. */
    public IMMessage(String uuid, String fromAccount, String content, String pushContent, String attachment) {
        this.uuid = uuid;
        this.fromAccount = fromAccount;
        this.content = content;
        this.pushContent = pushContent;
        this.attachment = attachment;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getAttachment() {
        return attachment;
    }

    @Override
    public String toString() {
        return "IMMessage{" + uuid + " from " + fromAccount + ": " + content + "}";
    }
}
