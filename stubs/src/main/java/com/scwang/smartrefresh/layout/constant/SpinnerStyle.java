/* Stand-in for SmartRefreshLayout 1.1 (not served by the registry): how a header/footer moves;
 * Translate = it slides in together with the content (the only style this stand-in draws). */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
