/* Stand-in for EaseIMKit's EaseCommonUtils. */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMConversation;

public class EaseCommonUtils {
    /** The kit's chat type of a conversation: 1, one-to-one (the IM stand-in has no groups or rooms). */
    public static int getChatType(EMConversation conversation) {
        return 1;
    }
}
