package com.common.message.list.item;

/**
 * A row of a message list: it has an id and a type for the delete request, and keeps whether its
 * swipe row is open.
 */
public interface MessageItem {

    String getMsgId();

    String getMsgType();

    boolean isOpen();

    /** Returns the item itself, so it can be stored back in place. */
    MessageItem setOpen(boolean open);
}
