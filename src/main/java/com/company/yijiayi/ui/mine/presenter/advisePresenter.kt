/*
 * Requests an upload token and submits user feedback through RetrofitClient.postObservable,
 * handing parsed results or error messages to the view. The token request lives in getUploadToken,
 * which is not part of AdviseContract.Presenter, so callers reach it only through this concrete
 * class.
 */
package com.company.yijiayi.ui.mine.presenter

import com.alibaba.fastjson.JSON
import com.company.yijiayi.base.BasePresenter
import com.company.yijiayi.base.net.RetrofitClient
import com.company.yijiayi.ui.mine.bean.aliyunToken
import com.company.yijiayi.ui.mine.contract.AdviseContract

class advisePresenter : BasePresenter<AdviseContract.View>(), AdviseContract.Presenter {

    override fun uploadToken() {

    }

    /**
     * Fetches the token and delivers it through setUploadToken, or sends the failure message to
     * onError.
     */
    fun getUploadToken() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().api.getUploadToken(), object : RetrofitClient.OnSuccessListener<Any> {
            override fun onSuccess(s: String) {
                // The response is parsed as one JSON object into aliyunToken, and setUploadToken
                // accepts a nullable bean.
                var bean = JSON.parseObject(s, aliyunToken::class.java)
                mView.setUploadToken(bean)
            }
        }, object : RetrofitClient.onFailListener {
            override fun onFailed(s: String) {
                mView.onError(s)
            }
        })
    }

    /**
     * content, phone, imgUrl and token are passed to the API unchanged, with no checks made here.
     */
    override fun userFeedback(content: String, phone: String, imgUrl: String, token: String) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().api.userFeedback(
            content, phone, imgUrl, token), object : RetrofitClient.OnSuccessListener<Any> {
            override fun onSuccess(s: String) {
                // Success is reported as true without reading the response body.
                mView.setFeedBackStatus(true)
            }
        }, object : RetrofitClient.onFailListener {
            override fun onFailed(s: String) {
                mView.onError(s)
            }
        })
    }


}
