/*
 * Hosts a search-result child fragment and a header whose location view and search icon each open
 * another route, and keeps the location view's city label current. The view model is built by a
 * factory that Dagger injects in initInject, so injection must finish before getViewModel runs.
 * loadData finds or creates the child fragment by tag, then either shows it or adds it to the
 * container. The city label is reloaded from KVUtil key "city_name" on resume, when the fragment
 * is shown again, and whenever LOCATION_CHANGED emits, with the same default-city fallback each
 * time.
 */
package com.android.yunhu.health.user.module.discover.view

import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.BaseFragment
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.YHLocationView
import com.android.yunhu.health.user.module.discover.R
import com.android.solvovan.health.user.module.discover.injection.component.DaggerDiscoverComponent
import com.android.yunhu.health.user.module.discover.injection.module.DiscoverModule
import com.android.yunhu.health.user.module.discover.viewmodel.DiscoverViewModel
import com.android.yunhu.health.user.module.discover.viewmodel.DiscoverViewModelFactory
import com.solvavex.android.arch.lib.base.utils.KVUtil
import javax.inject.Inject

@Route(path = "/discover/main")
class DiscoverFragment(
    @LayoutRes private var layoutId: Int = R.layout.discover_fragment
) : BaseMvvmFragment<DiscoverViewModel>() {

    @Inject
    lateinit var discoverFactory: DiscoverViewModelFactory

    /**
     * The same tag is used to add the child and to look it up, so a child restored by the
     * FragmentManager is found again instead of being added a second time.
     */
    private val searchShopResultTag = "searchShopResultTag"
    /**
     * Null until loadData first runs; after that it holds the child fragment that loadData shows
     * or adds.
     */
    private var mSearchShopResultFragment: BaseFragment? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Only changes what getLayoutId returns from then on.
     */
    override fun setLayoutId(@LayoutRes layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun initInject() {
        DaggerDiscoverComponent.builder()
            .discoverModule(DiscoverModule())
            .build()
            .injectFragment(this)
    }

    override fun getViewModel(): DiscoverViewModel {
        // Within this fragment's ViewModel scope, the provider returns the same DiscoverViewModel
        // across configuration changes and calls the factory only when none exists yet.
        return ViewModelProviders
            .of(this, this.discoverFactory)
            .get(DiscoverViewModel::class.java)
    }

    override fun initView() {
        // initView needs the fragment's view to exist, because view!! throws otherwise.
        this.view!!.findViewById<YHLocationView>(R.id.viewLocation).setOnClickListener {
            RouterUtil.navigation("/location/selectprovince")
        }

        this.view!!.findViewById<ImageView>(R.id.ivActionSearch).setOnClickListener {
            RouterUtil.navigation("/search/main")
        }
    }

    override fun loadData() {
        // After recreation the field starts as null while the FragmentManager may already hold a
        // restored child under the tag, so the field is bound to that child first.
        if (mSearchShopResultFragment == null &&
            childFragmentManager.findFragmentByTag(searchShopResultTag) != null
        ) {
            mSearchShopResultFragment = childFragmentManager.findFragmentByTag(searchShopResultTag) as BaseFragment
        }

        if (mSearchShopResultFragment == null) {
            // The cast requires the route to resolve to a BaseFragment; any other result, null
            // included, makes the cast throw.
            mSearchShopResultFragment = RouterUtil.navigation("/search/shopresult") as BaseFragment
        }

        when {
            // A child that is already added is only shown, because adding the same fragment again
            // makes the transaction throw IllegalStateException.
            mSearchShopResultFragment?.isAdded == true -> {
                childFragmentManager.beginTransaction().apply {
                    show(mSearchShopResultFragment!!)
                    commit()
                }
            }
            else -> {
                childFragmentManager.beginTransaction().apply {
                    // Adding with the tag is what lets the lookup at the top of loadData find this
                    // child on later calls.
                    add(R.id.container, mSearchShopResultFragment!!, searchShopResultTag)
                    commit()
                }
            }
        }

        showContentAtOnce()
    }

    override fun onResume() {
        super.onResume()
        //地区
        var cityName = KVUtil.instance.getString("city_name", "杭州市")!!
        if (TextUtils.isEmpty(cityName)) {
            cityName = "杭州市"
        }
        this.view!!.findViewById<YHLocationView>(R.id.viewLocation).setCity(cityName)
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun initViewObservable() {
        // The observer is tied to this fragment's lifecycle, so it stops receiving changes once
        // the fragment is destroyed.
        SPConstant.LiveData.LOCATION_CHANGED.observe(this, Observer {
            //地区
            var cityName = KVUtil.instance.getString("city_name", "杭州市")!!
            if (TextUtils.isEmpty(cityName)) {
                cityName = "杭州市"
            }
            this.view!!.findViewById<YHLocationView>(R.id.viewLocation).setCity(cityName)
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing or hiding through a transaction calls onHiddenChanged but not onResume, so the
        // city is refreshed here too when the fragment becomes visible.
        if (!hidden){
            //地区
            var cityName = KVUtil.instance.getString("city_name", "杭州市")!!
            if (TextUtils.isEmpty(cityName)) {
                cityName = "杭州市"
            }
            this.view!!.findViewById<YHLocationView>(R.id.viewLocation).setCity(cityName)
        }
    }

}
