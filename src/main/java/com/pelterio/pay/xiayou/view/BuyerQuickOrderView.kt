/*
 * Declares no members of its own, so implementers take on only what BaseView declares.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView

interface BuyerQuickOrderView:BaseView {
}
