/*
 * Shows a paged list of nearby places found by an AMap POI search around the device's first
 * location fix. After location permissions are requested, a loading indicator is shown until the
 * first search returns. The first GDLocationUtil callback stores the location and city code and
 * starts queryAdd. Results arrive in onPoiSearched, which appends to the shared poiSearchs list
 * backing the adapter. refreData and loadMore change currentPage and search again.
 */
package com.pelterio.pay.trading.ui

import android.Manifest
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.vondear.rxtool.RxPermissionsTool
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.location.GDLocationUtil
import com.pelterio.pay.trading.adapter.NearbyGasStationAdapter
import com.pelterio.pay.trading.model.NearbyGasStationViewModel
import kotlinx.android.synthetic.main.activity_nearby_gas_station.*

class NearbyGasStationActivity : DLBaseActivity<NearbyGasStationViewModel>(), PoiSearch.OnPoiSearchListener {

    private var poiSearch: PoiSearch? = null
    var location: AMapLocation? = null
    // One-based page index sent with each query. Page 1 clears earlier results.
    var currentPage = 1
    var cityCode = ""
    var mAdapter: NearbyGasStationAdapter? = null
    val poiSearchs = ArrayList<PoiItem>()

    override fun initEventAndData() {
        RxPermissionsTool.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .initPermission()

        showLoading()
        GDLocationUtil(context, object : GDLocationUtil.OnLocChangeListener {
            override fun onChange(loc: AMapLocation) {
                // Later location updates are ignored, so the search centre and cityCode stay fixed
                // to the first fix.
                if (location == null) {
                    this@NearbyGasStationActivity.location = loc
                    cityCode = loc.cityCode
                    queryAdd()
                }
            }
        })

    }

    private fun queryAdd() {
        // Each call builds a fresh query of 20 items for currentPage but reuses the same PoiSearch
        // instance.
        val p = PoiSearch.Query("", "010100", cityCode)
        p.pageSize = 20
        p.pageNum = currentPage
        if (poiSearch == null) {
            poiSearch = PoiSearch(context, p)

        } else {
            poiSearch?.query = p
        }
        if (location != null) {
            // Limits results to a 10000-metre radius around the stored fix. If there is no fix, no
            // bound is set.
            poiSearch?.bound = PoiSearch.SearchBound(LatLonPoint(location!!.latitude, location!!.longitude), 10000)
        }

        poiSearch?.setOnPoiSearchListener(this)
        poiSearch?.searchPOIAsyn()
    }


    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        hideLoading()
        // On page 2 and later nothing is cleared, so new results are appended. For example, pages
        // 1 and 2 give up to 40 items.
        if(currentPage == 1){
            poiSearchs.clear()
        }
        // On a failed search or null result the list is left as it was, and the adapter is still
        // refreshed.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
            poiSearchs.addAll(poiResult.getPois())
        }
        setNearbyGasStationAdapter()
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {

    }

    private fun setNearbyGasStationAdapter() {
        if (mAdapter == null) {
            mAdapter = NearbyGasStationAdapter(R.layout.item_neayby_gas_station, poiSearchs).apply {
                rclView.run {
                    layoutManager = LinearLayoutManager(this@NearbyGasStationActivity.context)
                    adapter = this@apply
                }
                // Passes the tapped item's title and its latitude and longitude, as strings, to
                // MyUtil.setUpMapByMine.
                setOnItemClickListener{adapter, view, position ->
                    val poiItem = poiSearchs[position] as PoiItem
                    MyUtil.setUpMapByMine(context,poiItem.title,poiItem.latLonPoint.latitude.toString() ,poiItem.latLonPoint.longitude.toString() )
                }
            }
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun loadMore() {
        // The page is raised before the query, so the next result is appended rather than
        // replacing the list.
        currentPage++
        queryAdd()

    }

    override fun refreData() {
        currentPage = 1
        queryAdd()
    }

    override fun getLayout(): Int = R.layout.activity_nearby_gas_station

    override fun getTitleStr(): String = "附近加油站"


}
