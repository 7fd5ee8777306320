/* Stand-in for ARouter's IProvider (Alibaba ARouter, can't run on the JVM): a routed service.
 * The stand-in router makes one instance per class and calls init(Context) once. */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
