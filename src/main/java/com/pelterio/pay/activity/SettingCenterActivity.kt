package com.pelterio.pay.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.fragment.UpdatePhoneFragment
import com.pelterio.pay.fragment.UpdatePhoneTwoStepFragment
import com.pelterio.pay.fragment.UpdatePwdFragment
import com.pelterio.pay.presenter.SettingCenterActivityPresenter
import com.pelterio.pay.view.SettingCenterActivityView

/**
 * Hosts the account steps opened from SettingActivity: extras "title" (bar title, also handed to
 * UpdatePhoneFragment) and "index" (PHONE or PWD, the first step shown). The phone change goes
 * PHONE -> TWO_STEP through replaceFragment; back from the second step returns to the first.
 */
class SettingCenterActivity : BaseActivity<SettingCenterActivityView, SettingCenterActivityPresenter>(), SettingCenterActivityView {

    private val fragments = arrayOfNulls<Fragment>(3)
    private var current = PHONE
    private var newPhoneNum = ""

    override fun initPresenter() = SettingCenterActivityPresenter()

    override fun getLayout() = R.layout.activity_setting_center

    override fun getTitleStr(): String = intent.getStringExtra("title") ?: ""

    override fun init(savedInstanceState: Bundle?) {
        fragments[PHONE] = UpdatePhoneFragment.newInstance(getTitleStr())
        fragments[TWO_STEP] = UpdatePhoneTwoStepFragment.newInstance()
        fragments[PWD] = UpdatePwdFragment.newInstance()
        current = intent.getIntExtra("index", PHONE)
        supportFragmentManager.beginTransaction().add(R.id.flSettingCenter, fragments[current]!!).commit()
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    /** The bound phone number of the signed-in user. */
    fun getPhoneNum(): String = AppConstant.USER_VO?.username ?: ""

    fun getNewPhoneNum() = newPhoneNum

    /**
     * The second step reads the number in its init; when it was shown before (its views are
     * bound), setNewPhone updates it and asks for a new code.
     */
    fun setNewPhoneNum(phone: String) {
        newPhoneNum = phone
        (fragments[TWO_STEP] as UpdatePhoneTwoStepFragment).setNewPhone(phone)
    }

    /** Hides [from] and shows the step at [index], adding it the first time. */
    fun replaceFragment(from: Fragment, index: Int) {
        val to = fragments[index]!!
        val transaction = supportFragmentManager.beginTransaction().hide(from)
        if (to.isAdded) transaction.show(to) else transaction.add(R.id.flSettingCenter, to)
        transaction.commit()
        current = index
    }

    fun onBack() {
        onBackIv()
    }

    override fun onBackIv() {
        if (current == TWO_STEP) {
            replaceFragment(fragments[TWO_STEP]!!, PHONE)
        } else {
            finish()
        }
    }

    companion object {
        const val PHONE = 0
        const val TWO_STEP = 1
        const val PWD = 2
    }
}
