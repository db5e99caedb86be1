/*
 * Pairs the user identity view with its presenter, mirroring DoctorContract without the hospital
 * and department fields.
 */
package com.company.yijiayi.ui.mine.contract

import com.company.yijiayi.base.BaseView
import com.company.yijiayi.ui.common.bean.AddressBean
import com.company.yijiayi.ui.mine.bean.UserAddressBean

interface UserContract {
    interface View : BaseView {
        fun setIdentityStatus(isIdentity: Boolean)

        fun setAddressData(addressData: List<AddressBean>?)

        fun setUserAddress(bean: UserAddressBean)
    }

    interface Presenter {
        /**
         * UserPresenter requires province, city and country to be non-null, even though the
         * signature allows nulls.
         */
        fun userIdentity(type: Int, name: String, phone: String, province: Int?, city: Int?, country: Int?, token: String)

        fun getAddressData()

        fun getUserAddress(token:String)
    }
}
