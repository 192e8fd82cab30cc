// Stand-in for the Hyphenate (Easemob) IM SDK: the body of a message; only text bodies are made here.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
