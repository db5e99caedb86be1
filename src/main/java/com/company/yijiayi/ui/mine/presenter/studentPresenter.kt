/*
 * Submits student identity details through RetrofitClient.postObservable, reporting success to
 * setIdentityStatus and failures to mView.onError.
 */
package com.company.yijiayi.ui.mine.presenter

import com.company.yijiayi.base.BasePresenter
import com.company.yijiayi.base.net.RetrofitClient
import com.company.yijiayi.ui.mine.contract.studentContract

class studentPresenter : BasePresenter<studentContract.View>(), studentContract.Presenter {

    override fun studentIdentity(
        type: Int,
        name: String,
        phone: String,
        school: String,
        specialty: String,
        token: String
    ) {
        // All arguments are non-null types, so unlike the doctor and user presenters nothing is
        // unwrapped with !! before the request is built.
        RetrofitClient.postObservable(RetrofitClient.getInstance().api.studentIdentity(
            type, name, phone, school,
            specialty, token), object : RetrofitClient.OnSuccessListener<Any> {
            override fun onSuccess(s: String) {
                // The response string is not read; reaching onSuccess alone marks the identity as
                // submitted.
                mView.setIdentityStatus(true)
            }
        }, object : RetrofitClient.onFailListener {
            override fun onFailed(s: String) {
                mView.onError(s)
            }
        })
    }


}
