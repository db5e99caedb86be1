/*
 * Pairs the feedback view with its presenter: the presenter requests an upload token and sends
 * feedback, and the view receives each outcome.
 */
package com.company.yijiayi.ui.mine.contract

import com.company.yijiayi.base.BaseView
import com.company.yijiayi.ui.mine.bean.aliyunToken

interface AdviseContract {
    interface View : BaseView {
        fun setUploadToken(bean: aliyunToken?)

        fun setFeedBackStatus(status: Boolean?)
    }

    interface Presenter {
        fun uploadToken()

        fun userFeedback(content: String, phone: String, imgUrl: String, token: String)
    }
}
