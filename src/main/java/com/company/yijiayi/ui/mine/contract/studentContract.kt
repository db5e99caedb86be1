/*
 * Pairs the student identity view with a presenter that submits school and specialty details and
 * reports success back.
 */
package com.company.yijiayi.ui.mine.contract

import com.company.yijiayi.base.BaseView

interface studentContract {
    interface View : BaseView {
        fun setIdentityStatus(isIdentity: Boolean)
    }

    interface Presenter {
        fun studentIdentity(type: Int, name: String, phone: String, school: String, specialty: String, token: String)
    }
}
