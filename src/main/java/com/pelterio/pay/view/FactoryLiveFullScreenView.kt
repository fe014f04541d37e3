/*
 * Empty interface that, unlike most views here, does not extend BaseView.
 */
package com.pelterio.pay.view

interface FactoryLiveFullScreenView {
}
