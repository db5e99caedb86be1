/*
 * Submits user identity data and loads the address list and the saved user address through
 * RetrofitClient.postObservable. Successful responses are parsed with fastjson or simply
 * acknowledged, and failures forward their message to mView.onError. The presenter keeps no state
 * between calls, so the requests can be made in any order.
 */
package com.company.yijiayi.ui.mine.presenter

import com.alibaba.fastjson.JSON
import com.company.yijiayi.base.BasePresenter
import com.company.yijiayi.base.net.RetrofitClient
import com.company.yijiayi.ui.common.bean.AddressBean
import com.company.yijiayi.ui.mine.bean.UserAddressBean
import com.company.yijiayi.ui.mine.contract.UserContract

class UserPresenter : BasePresenter<UserContract.View>(), UserContract.Presenter {

    override fun userIdentity(
        type: Int,
        name: String,
        phone: String,
        province: Int?,
        city: Int?,
        country: Int?,
        token: String
    ) {
        // province, city and country are unwrapped with !!, so a null value throws here and no
        // request is sent and no listener is called.
        RetrofitClient.postObservable(RetrofitClient.getInstance().api.userIdentity(
            type, name, phone, province!!,
            city!!, country!!, token), object : RetrofitClient.OnSuccessListener<Any> {
            override fun onSuccess(s: String) {
                // Only the fact that onSuccess was reached matters here, since the response string
                // is not inspected before reporting true.
                mView.setIdentityStatus(true)
            }
        }, object : RetrofitClient.onFailListener {
            override fun onFailed(s: String) {
                mView.onError(s)
            }
        })
    }

    override fun getAddressData() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().api.getAddressData(), object : RetrofitClient.OnSuccessListener<Any> {
            override fun onSuccess(s: String) {
                // The response string is expected to be a JSON array, and each element becomes one
                // AddressBean in the list given to the view.
                val bean = JSON.parseArray(s, AddressBean::class.java)
                mView.setAddressData(bean)
            }
        }, object : RetrofitClient.onFailListener {
            override fun onFailed(s: String) {
                mView.onError(s)
            }
        })
    }

    override fun getUserAddress(token: String) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().api.getUserAddress(token), object : RetrofitClient.OnSuccessListener<Any> {
            override fun onSuccess(s: String) {
                // A single JSON object is expected here, parsed into one UserAddressBean for the
                // view.
                var bean = JSON.parseObject(s, UserAddressBean::class.java)
                mView.setUserAddress(bean)
            }
        }, object : RetrofitClient.onFailListener {
            override fun onFailed(s: String) {
                mView.onError(s)
            }
        })
    }
}
