/* Stand-in for ARouter's ISyringe (Alibaba ARouter, can't run on the JVM): the interface of the
 * "<Target>$$ARouter$$Autowired" injectors that ARouter.inject runs. */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
