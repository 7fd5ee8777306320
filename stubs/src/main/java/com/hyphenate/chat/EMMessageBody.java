/* Stand-in for Easemob (Hyphenate) IM's EMMessageBody: what a message carries. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
