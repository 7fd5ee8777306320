/*
 * Supplies a fixed list of fragments to a view pager, with optional page titles. setFragments must
 * run before the pager asks for pages, since getCount and getItem dereference the list with !!,
 * and setTitles must run before any title is requested. destroyItem does nothing, so pages that
 * were created are left in place.
 */
package com.android.solvovan.health.module.core.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FixPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var fragments: List<Fragment>? = null
    private var titles: Array<String>? = null

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        // Makes the pager query getCount and its pages again.
        notifyDataSetChanged()
    }

    fun setTitles(titles: Array<String>) {
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getCount(): Int {
        return if (fragments!!.isEmpty()) 0 else fragments!!.size
    }

    // Pages are kept instead of being destroyed.
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        var fragment: Fragment? = null
        try {
            fragment = super.instantiateItem(container, position) as Fragment
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fragment!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are looked up by page position, so the array needs an entry for every page.
        return titles!![position]
    }
}
