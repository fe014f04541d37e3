/*
 * Lets the user pick a point of interest in a full-screen dialog built on the AMap SDK. The first
 * location fix centres the map and starts a POI search in that fix's city, and results fill a
 * paged RecyclerView. Typing asks for input tips in a ListView; choosing a tip or pressing search
 * restarts the POI search at page 1, and loading more fetches the next page. Tapping a POI selects
 * it and moves the map there, and the confirm button hands it to the listener given to show. Every
 * search shares queryStr, currentPage and one PoiSearch, and results build up in poiSearchs, which
 * the adapter reads directly.
 */
package com.pelterio.pay.location

import android.Manifest
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.qmuiteam.qmui.layout.QMUIButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtool.RxPermissionsTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BaseDialogFragment

/**
 * Both the POI search and the input tips report back through this fragment, so their callbacks
 * update its fields directly.
 */
class GDLocationDialogFragment : BaseDialogFragment(), PoiSearch.OnPoiSearchListener,
    Inputtips.InputtipsListener {
    /**
     * Assigned in onAttach by casting the context to BaseActivity, so the host must be a
     * BaseActivity or the cast throws.
     */
    private var activity: Activity? = null
    var mRootView: View? = null
    var aMap: AMap? = null
    internal var windowWidth = 360
    /**
     * One-based page number; 1 means the next result replaces the list, and any higher value means
     * it is appended.
     */
    var currentPage = 1
    /**
     * Null until the first fix arrives, which is what lets only that first fix trigger the city
     * search.
     */
    var location: AMapLocation? = null
    var queryStr: String = ""
    /**
     * The same list object is handed to PoiAdapter, so it is changed in place and the adapter only
     * needs notifying.
     */
    val poiSearchs = ArrayList<PoiItem>()
    private var poiSearch: PoiSearch? = null
    var poiAdapter: PoiAdapter? = null
    var adapter: ArrayAdapter<MyTip>? = null
    /**
     * Null until a row is tapped; the confirm button refuses to finish while it is null.
     */
    var selectedPoiItem: PoiItem? = null
    /**
     * Backing list of the tips ArrayAdapter, cleared and refilled on every tips response.
     */
    var myTips = arrayListOf<MyTip>()

    var onSelectPoiItemListener: OnSelectPoiItemListener? = null

    companion object {
        /**
         * The listener is set on the instance and not stored in the bundle, so it lives only in
         * memory.
         */
        fun show(manager: FragmentManager, onSelectPoiItemListener: OnSelectPoiItemListener) {
            val bundle = Bundle()
            val fragment = GDLocationDialogFragment()
            fragment.onSelectPoiItemListener = onSelectPoiItemListener
            fragment.arguments = bundle
            fragment.show(manager, "GD")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(requireContext())
        activity = context as BaseActivity<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen light theme with no action bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Location permissions are requested before inflating, and the view is built without
        // waiting for the answer.
        RxPermissionsTool.with(requireActivity())
            .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .initPermission()
        mRootView = inflater.inflate(R.layout.dialog_fragment_gd_location, container)
        dialog!!.setCanceledOnTouchOutside(false)

        val window = dialog!!.window
        // Semi-transparent black background
        window!!.setBackgroundDrawable(ColorDrawable(Int.MIN_VALUE))

        // The window is stretched to fill the screen in both directions.
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = windowParams
        initView(mRootView, savedInstanceState)
        return mRootView
    }

    private fun initView(view: View?, savedInstanceState: Bundle?) {
        mRootView!!.findViewById<MapRelativeLayout>(R.id.mapRelativeLayout).setMapContainer(mRootView!!.findViewById(R.id.zzRv))
        mRootView!!.findViewById<MapRelativeLayout>(R.id.mapRelativeLayout).setRecyclerView(mRootView!!.findViewById(R.id.locationRclView))
        // MapView has to get onCreate with the saved state before its map is used; onResume,
        // onPause and onDestroy below pass on the rest of its lifecycle.
        mRootView!!.findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        // The map is fetched once and zoomed to level 15.
        if (aMap == null) {
            aMap = mRootView!!.findViewById<MapView>(R.id.mapView).map
            aMap!!.moveCamera(CameraUpdateFactory.zoomTo(15f))
        }
        GDLocationUtil(requireContext(), object : GDLocationUtil.OnLocChangeListener {
            override fun onChange(loc: AMapLocation) {
                // Only the first fix moves the map and starts a search for the current city
                if (location == null) {
                    location = loc
                    val mLatLng = LatLng(loc.latitude, loc.longitude)
                    val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLng(mLatLng)
                    aMap!!.addMarker(
                        MarkerOptions()
                            .position(mLatLng)
                            .title(location!!.poiName)
                            .snippet(location!!.city)
                    )
                    aMap!!.moveCamera(cameraUpdate)
                    // The city name becomes the search keyword, and currentPage is still 1 from
                    // its starting value, so the result replaces the list.
                    queryStr = loc.city
                    queryAdd()
                }
                // Later fixes only refresh the stored location and do not move the map or search
                // again.
                location = loc
            }
        })
        mRootView!!.findViewById<QMUIButton>(R.id.cancelBtn).setOnClickListener {
            dismissAllowingStateLoss()
        }
        mRootView!!.findViewById<QMUIButton>(R.id.sureBtn).setOnClickListener {
            if (selectedPoiItem == null) {
                RxToast.info("请选择位置")
            } else {
                onSelectPoiItemListener?.onSelected(selectedPoiItem!!)
                dismissAllowingStateLoss()
            }
        }
        // Returning true consumes every editor action, not just search.
        mRootView!!.findViewById<EditText>(R.id.addressEt).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryStr = mRootView!!.findViewById<EditText>(R.id.addressEt).text.toString()
                currentPage = 1
                queryAdd()
            }
            true
        }
        // Pull-to-refresh is off, so only loading more at the bottom reaches queryAdd.
        mRootView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        mRootView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // For example, after page 1 a load-more asks for page 2, and onPoiSearched appends it
            // and ends the loading state.
            currentPage++
            queryAdd()
        }
        mRootView!!.findViewById<EditText>(R.id.addressEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A new asynchronous tips request goes out on every text change, and each answer
                // arrives in onGetInputtips.
                val inputTipsQuery = InputtipsQuery(s.toString(), "")
                val inputTips = Inputtips(context, inputTipsQuery)
                inputTips.setInputtipsListener(this@GDLocationDialogFragment)
                inputTips.requestInputtipsAsyn()
            }

        })
    }

    private fun queryAdd() {
        val query = PoiSearch.Query(queryStr, "", "")
        // With 20 per page, page 2 covers results 21 to 40.
        query.pageSize = 20
        query.pageNum = currentPage
        // One PoiSearch is reused, and only its query is swapped for each new page or keyword.
        if (poiSearch == null) {
            poiSearch = PoiSearch(context, query)
        } else {
            poiSearch!!.query = query
        }
        poiSearch!!.setOnPoiSearchListener(this)
        poiSearch!!.searchPOIAsyn()
    }

    override fun onDestroy() {
        super.onDestroy()
        mRootView!!.findViewById<MapView>(R.id.mapView).onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mRootView!!.findViewById<MapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        mRootView!!.findViewById<MapView>(R.id.mapView).onPause()
    }

    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        // A page-1 answer clears the old list first. A later page instead stops the load-more
        // animation. A failed or null result adds nothing, but the adapter is still refreshed.
        if (currentPage == 1) {
            poiSearchs.clear()
        } else {
            mRootView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
            poiSearchs.addAll(poiResult.pois)
        }
        setPoiAdapter()
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {

    }

    private fun setPoiAdapter() {
        // The first call creates the adapter and binds the RecyclerView, and later calls only
        // notify because the adapter shares poiSearchs.
        if (poiAdapter == null) {
            poiAdapter = PoiAdapter(R.layout.item_poi, poiSearchs)
            mRootView!!.findViewById<RecyclerView>(R.id.locationRclView).layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.locationRclView).adapter = poiAdapter
            // Each tap adds a new marker without removing earlier ones and centres the camera on
            // the chosen POI.
            poiAdapter!!.setOnItemClickListener { adapter, view, position ->
                poiAdapter!!.setSelectPos(position)
                selectedPoiItem = poiSearchs[position]
                val locGpsLatLng = selectedPoiItem!!.latLonPoint
                val group = LatLng(locGpsLatLng.latitude, locGpsLatLng.longitude)
                val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLng(group)
                aMap!!.addMarker(
                    MarkerOptions().position(group).title(selectedPoiItem!!.title).snippet(selectedPoiItem!!.snippet)
                )
                aMap!!.moveCamera(cameraUpdate)
            }
        } else {
            poiAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onGetInputtips(tips: MutableList<Tip>?, rCode: Int) {
        // The tips list is shown again whenever a tips answer arrives, even after a tip was
        // chosen.
        if (mRootView!!.findViewById<ListView>(R.id.tipListView).visibility == View.GONE) {
            mRootView!!.findViewById<ListView>(R.id.tipListView).visibility = View.VISIBLE
        }
        myTips.clear()
        tips?.forEach {
            myTips.add(MyTip(it))
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        } else {

            // If the fragment has no context, the adapter stays null, so the next tips answer
            // takes this branch again and retries.
            adapter = if (context != null) {
                ArrayAdapter(context!!, android.R.layout.simple_list_item_1, myTips)
            } else {
                null
            }
            mRootView!!.findViewById<ListView>(R.id.tipListView).adapter = adapter

            mRootView!!.findViewById<ListView>(R.id.tipListView).setOnItemClickListener { parent, view, position, id ->
                mRootView!!.findViewById<ListView>(R.id.tipListView).visibility = View.GONE
                currentPage = 1
                queryStr = myTips[position].tip.name
                queryAdd()
                myTips.clear()
                adapter!!.notifyDataSetChanged()

            }
        }
    }


    /**
     * Receives the chosen POI when the confirm button is pressed with a selection.
     */
    interface OnSelectPoiItemListener {
        fun onSelected(poiItem: PoiItem)
    }
}
