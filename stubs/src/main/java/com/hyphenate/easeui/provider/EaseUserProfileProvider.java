/* Stand-in for EaseIMKit's EaseUserProfileProvider: the name and avatar of an account, or null. */
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
