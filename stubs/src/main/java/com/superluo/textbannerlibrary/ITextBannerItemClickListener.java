/* Stand-in for TextBannerView 1.0 (com.superluo; not served by the registry). */
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    /** data is the text shown when tapped, position its index in the list given to setDatas. */
    void onItemClick(String data, int position);
}
