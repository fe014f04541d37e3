/*
 * Glide target for loading an image as a Drawable, with the request's transition passed to
 * onResourceReady.
 */
package com.pelterio.pay.fragment

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AdBannerTarget : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
    }
}
