/* Stand-in for Easemob (Hyphenate) IM's EMMessageListener: hears the messages that arrive for the
 * signed-in account. */
package com.hyphenate.chat;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
