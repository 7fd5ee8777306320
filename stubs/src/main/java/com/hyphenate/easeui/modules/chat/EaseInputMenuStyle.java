/* Stand-in for EaseIMKit's EaseInputMenuStyle: which buttons the input row shows. */
package com.hyphenate.easeui.modules.chat;

public enum EaseInputMenuStyle { DISABLE_EMOJICON }
