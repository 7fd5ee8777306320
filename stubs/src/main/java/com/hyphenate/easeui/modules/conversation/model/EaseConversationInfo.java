/* Stand-in for EaseIMKit's EaseConversationInfo: a row of the conversation list and what it shows (an
 * EMConversation). */
package com.hyphenate.easeui.modules.conversation.model;

public class EaseConversationInfo {
    private Object info;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
