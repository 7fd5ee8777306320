/* Stand-in for Easemob (Hyphenate) IM's EMVoiceMessageBody: a voice recording (the stand-in UI kit
 * records none). */
package com.hyphenate.chat;

import android.net.Uri;

public class EMVoiceMessageBody extends EMFileMessageBody {
    public EMVoiceMessageBody(Uri voiceUri) {
        super(voiceUri);
    }
}
