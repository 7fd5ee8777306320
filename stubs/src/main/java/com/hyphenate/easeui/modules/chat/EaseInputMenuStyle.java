/* Stand-in for EaseIMKit's EaseInputMenuStyle: which buttons the input row shows (the stand-in has no
 * emoji panel, so both look alike). */
package com.hyphenate.easeui.modules.chat;

public enum EaseInputMenuStyle { ALL, DISABLE_EMOJICON }
