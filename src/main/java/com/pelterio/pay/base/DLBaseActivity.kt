/*
 * Base activity that supplies a plain BasePresenterImpl and, in init, fetches its main ViewModel
 * from ViewModelProviders. It reads that ViewModel's class from the subclass's generic argument
 * through getClz, which caches it. addViewModel gets further ViewModels scoped to the same
 * activity.
 */
package com.pelterio.pay.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import java.lang.reflect.ParameterizedType

abstract class DLBaseActivity<T : DLBaseViewModel> : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    /**
     * 子类Activity必须声明的ViewModel  它主要用处理[LiveData]
     */
    lateinit var mViewModel: T

    private var clzCache: Class<T>? = null

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl()
    }

    /**
     * 获取子类中ViewModel的泛型的具体实参Class
     */
    open fun getClz(): Class<T> {

        if (clzCache != null) return clzCache!!

        // Assumes the concrete activity extends DLBaseActivity directly with a concrete ViewModel
        // class as its argument; otherwise index 0 is not that class.
        val superclass = this::class.java.genericSuperclass as ParameterizedType?
        if (superclass != null) {
            clzCache = superclass.actualTypeArguments[0] as Class<T>
            return clzCache!!
        } else {
            throw NullPointerException()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // 给Activity添加ViewModel=======================================================
        mViewModel = ViewModelProviders.of(this).get(getClz())
    }

    /**
     * 添加其他ViewModel
     */
    inline fun <reified T : DLBaseViewModel> addViewModel(): T {
        return ViewModelProviders.of(this).get(T::class.java)
    }
}
