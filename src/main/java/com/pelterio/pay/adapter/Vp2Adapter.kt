/*
 * Feeds a ViewPager2 from a mutable list of ready fragment instances, rebuilding the pager when
 * fragments are added or removed.
 */
package com.pelterio.pay.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class Vp2Adapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    var fragments: MutableList<Fragment> = mutableListOf()

    override fun getItemCount(): Int = fragments.size

    /**
     * Ids come from the fragment's hash code, so the id follows the instance, not its position in
     * the list.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    /**
     * Tells FragmentStateAdapter whether an id still belongs to a listed fragment; a removed
     * fragment no longer matches, so its stored state can be dropped.
     */
    override fun containsItem(itemId: Long): Boolean =
        fragments.any { it.hashCode().toLong() == itemId }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    fun removeFragment(fragment: Fragment) {
        fragments.remove(fragment)
        notifyDataSetChanged()
    }

    /**
     * Returns the stored instance and creates nothing new.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
