/*
 * Hosts a two-page swipe screen: a TabLayout sits over a ViewPager2 whose pages are a
 * RecomFragment and a NewestFragment, and TabLayoutMediator keeps the selected tab and the visible
 * page in step. The fragment has no title view, loads no data and creates no Api, so all of its
 * setup happens in initView once the view exists.
 */
package com.gartadex.wallpaper.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gartadex.wallpaper.R
import com.gartadex.wallpaper.net.Api

class HomeFragment : BaseFragment() {

    /**
     * Pages in display order. The pager adapter returns these instances by position and uses the
     * list size as the page count.
     */
    private val baseFragments = ArrayList<BaseFragment>()

    override fun getTitleView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_home_layout
    }

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        initView()
    }

    override fun loadData() {
    }

    private fun initView() {
        // The tab ripple uses the transparent colour resource, so tapping a tab shows no ripple
        // effect.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(mContext,
                R.color.transparent)))
        baseFragments.add(RecomFragment())
        baseFragments.add(NewestFragment())
        requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return baseFragments[position]
            }
            override fun getItemCount(): Int {
                return baseFragments.size
            }
        }
        // Titles by page index. This array must keep the same order and count as baseFragments,
        // because onConfigureTab indexes it with the page position.
        val titles = arrayOf("推荐", "最新")
        val tabLayoutMediator = TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabLayout), requireView().findViewById<ViewPager2>(R.id.viewPager2), object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
                tab.text = titles[i]
            }
        })
        tabLayoutMediator.attach() // 执行此语句会使TabLayout和Fragments页面联动，进行绑定适配
    }

    override fun onApiCreate(): Api? {
        return null
    }

}
