/*
 * Pairs the doctor identity view with its presenter, and each presenter request reports back
 * through the matching view setter.
 */
package com.company.yijiayi.ui.mine.contract

import com.company.yijiayi.base.BaseView
import com.company.yijiayi.ui.common.bean.AddressBean
import com.company.yijiayi.ui.mine.bean.UserAddressBean

interface DoctorContract {
    interface View : BaseView {
        fun setIdentityStatus(isIdentity: Boolean)

        fun setAddressData(addressData: List<AddressBean>?)

        fun setUserAddress(bean: UserAddressBean)
    }

    interface Presenter {
        /**
         * province, city and country are nullable here, but DoctorPresenter treats all three as
         * required and fails on a null.
         */
        fun doctorIdentity(
            type: Int,
            name: String,
            hospital: String,
            department: String,
            phone: String,
            province: Int?,
            city: Int?,
            country: Int?,
            token: String
        )

        fun getAddressData()

        fun getUserAddress(token:String)
    }
}
