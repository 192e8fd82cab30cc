// Stand-in for the Hyphenate (Easemob) IM SDK: a received message, Parcelable because the app sends a
// list of them in an Intent (extra "message_body"). Only text bodies travel in the parcel. The live
// build has no Hyphenate client (utils/ImHelper stays out), so messages are made by a test with the
// constructor.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class EMMessage implements Parcelable {
    public enum Type {
        TXT, CMD
    }

    private final Type type;
    private final String from;
    private final String msgId;
    private final EMMessageBody body;

    public EMMessage(Type type, String from, String msgId, EMMessageBody body) {
        this.type = type;
        this.from = from;
        this.msgId = msgId;
        this.body = body;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    @Override
    public String toString() {
        return "EMMessage{" + msgId + " " + type + " from " + from + " " + body + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(from);
        dest.writeString(msgId);
        dest.writeString(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            Type type = Type.valueOf(in.readString());
            String from = in.readString();
            String msgId = in.readString();
            String text = in.readString();
            return new EMMessage(type, from, msgId, text == null ? null : new EMTextMessageBody(text));
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
