/*
 * Generic message envelope with a type code, text, timestamp, id and a typed attachment T. Only
 * the attachment has a setter, so the other package-private fields are filled by code in this
 * package or by a reflection-based parser. Java serialization of an instance fails unless the
 * attachment is itself serializable.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class BaseEMMessage<T> implements Serializable {

    int type;
    String content;
    T attache;
    long time;
    String _id;

    public T getAttache() {
        return attache;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    public void setAttache(T attache) {
        this.attache = attache;
    }

    @Override
    public String toString() {
        return "BaseEMMessage{" + "type="
                + type + ", content='" + content + '\'' + ", attache=" + attache
                + ", time=" + time + ", _id='" + _id + '\'' + '}';
    }
}
