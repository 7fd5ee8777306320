/* Stand-in for ARouter's SerializationService (Alibaba ARouter, can't run on the JVM). The app's injectors
 * only look it up (ARouter.navigation(SerializationService.class)); the app routes no implementation,
 * so the lookup answers null. */
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Empty here; ARouter's declares object2Json and json2Object methods.
 */
public interface SerializationService extends IProvider {
}
