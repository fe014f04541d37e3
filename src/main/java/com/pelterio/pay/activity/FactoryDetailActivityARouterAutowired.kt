/*
 * Reads the "facId" int extra from the launching intent into FactoryDetailActivity.facId, keeping
 * the field's current value when the extra is absent; the activity triggers this through ARouter's
 * inject(this) at the start of init.
 */
package com.pelterio.pay.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills facId from the launching intent; ARouter looks this class up by name
class `FactoryDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        val substitute = `object` as FactoryDetailActivity
        substitute.facId = substitute.intent.getIntExtra("facId",
                substitute.facId!!)
    }
}
