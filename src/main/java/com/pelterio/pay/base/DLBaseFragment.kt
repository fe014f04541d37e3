/*
 * Base fragment that builds a default presenter and fetches its main ViewModel through the same
 * reflect-and-cache lookup as the activity base. It runs lazyInit once per view lifetime: onResume
 * and onHiddenChanged both call judgeLazyInit, which fires only while the fragment is not hidden
 * and isLoaded is false. onDestroyView clears the flag so a recreated view loads again.
 */
package com.pelterio.pay.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.vondear.rxtool.RxActivityTool
import java.lang.reflect.ParameterizedType

abstract class DLBaseFragment<V : DLBaseViewModel> : BaseFragment<BaseView, BasePresenterImpl<BaseView>>() {

    /**
     * Fragment根View
     */
    val mRootView: View
        get() = (this as BaseFragment<*, *>).mRootView

    lateinit var mViewModel: V

    private var clzCache: Class<V>? = null

    /**
     * 位置Fragment是否已经进行加载
     */
    var isLoaded = false

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl()
    }

    /**
     * 获取子类中ViewModel的泛型的具体实参Class
     */
    open fun getClz(): Class<V> {

        if (clzCache != null) {
            return clzCache!!
        }

        // Requires the concrete fragment to extend DLBaseFragment directly with a concrete
        // ViewModel class argument.
        val superclass = javaClass.genericSuperclass as ParameterizedType?
        clzCache = superclass!!.actualTypeArguments[0] as Class<V>

        return clzCache!!
    }

    override fun init(savedInstanceState: Bundle?) {
        /**
         * 添加ViewModel=======================================================
         */
        mViewModel = ViewModelProviders.of(this).get(getClz())
    }

    override fun onResume() {
        super.onResume()
        judgeLazyInit()
    }

    /**
     * 是否显示，切换Fragment的时候回调这个方法 而不是onResume
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide switches don't go through onResume, so the visibility hint is synced here
        // before checking for lazy loading.
        setUserVisibleHint(!hidden)
        judgeLazyInit()
    }

    private fun judgeLazyInit() {
        if (!isHidden && !isLoaded) {
            lazyInit()
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    /**
     * 懒加载，Fragment显示且尚未加载时调用，
     * onDestroyView()后重新显示时会再次调用
     */
    abstract fun lazyInit()

    /**
     * Activity启动active
     */
    fun startToActivity(clazz: Class<out Activity>) {
        RxActivityTool.skipActivity(requireContext(), clazz)
    }

    fun startToActivity(clazz: Class<out Activity>, bundle: Bundle) {
        RxActivityTool.skipActivity(requireContext(), clazz, bundle)
    }

    /**
     * 添加其他ViewModel
     */
    inline fun <reified T : DLBaseViewModel> addViewModel(): T {
        // Scoped to this fragment, so it is not shared with the host activity's ViewModels.
        return ViewModelProviders.of(this).get(T::class.java)
    }
}
