/* Stand-in for BRVAH 2.9 (not served by the registry): a row of a sectioned list, either a header
 * (with its title) or an item wrapping t. The app's one subclass reads neither back, so nothing is
 * kept. */
package com.chad.library.adapter.base.entity;

/**
 * Keeps nothing, unlike BRVAH, which stores the header flag, title and item in its public fields
 * isHeader, header and t.
 */
public abstract class SectionEntity<T> {
    public SectionEntity(boolean isHeader, String header) {
    }

    public SectionEntity(T t) {
    }
}
