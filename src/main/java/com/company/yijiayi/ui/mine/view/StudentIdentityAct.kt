/*
 * Collects a student's name, phone, school and specialty and submits them for identity review.
 * Each row opens EditInfoActivity with a "Title" extra. The edited value comes back as an
 * UpdateType event of type 9 whose text equals that title; onEvent stores it in a field and shows
 * it in the row. The submit button sends all four values and the stored TOKEN to the presenter,
 * and only when none of them is empty. A successful result arrives in setIdentityStatus, which
 * posts UpdateType(8) and closes the screen.
 */
package com.company.yijiayi.ui.mine.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.company.yijiayi.R
import com.company.yijiayi.base.BaseMvpActivity
import com.company.yijiayi.ui.common.view.EditInfoActivity
import com.company.yijiayi.ui.mine.bean.UpdateType
import com.company.yijiayi.ui.mine.contract.studentContract
import com.company.yijiayi.ui.mine.presenter.studentPresenter
import com.company.yijiayi.utils.ToastUtils
import com.company.yijiayi.utils.shared.SharedManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentIdentityAct:BaseMvpActivity<studentPresenter>(),studentContract.View{

    /**
     * These start empty and are set only by onEvent, so submit stays blocked until every row has
     * been edited at least once.
     */
    private var name:String = ""
    private var phone:String = ""
    private var school:String = ""
    private var specialty:String = ""

    override fun injectPresenter() {
        mPresenter = studentPresenter()
        mPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_identity)
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : UpdateType) {
        // Only type 9 events carry edit results; avatorUrl holds the entered value, and text names
        // the field it belongs to.
        if(event.type==9){
            when(event.text){
                "姓名" -> {
                    name = event.avatorUrl
                    findViewById<TextView>(R.id.tv_stu_name).text = "${event.avatorUrl}"
                }
                "手机号" -> {
                    phone = event.avatorUrl
                    findViewById<TextView>(R.id.tv_stu_phone).text = "${event.avatorUrl}"
                }
                "学校" -> {
                    school = event.avatorUrl
                    findViewById<TextView>(R.id.tv_stu_hospital).text = "${event.avatorUrl}"
                }
                "专业" -> {
                    specialty = event.avatorUrl
                    findViewById<TextView>(R.id.tv_stu_specialty).text = "${event.avatorUrl}"
                }
                else -> {
                }
            }
        }
    }

    /**
     * These title strings must match the onEvent branches exactly; a different title would fall
     * into else and the value would be dropped.
     */
    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_name).setOnClickListener {
            startActivity(Intent(this,EditInfoActivity::class.java).putExtra("Title","姓名"))
        }

        findViewById<LinearLayout>(R.id.ll_phoneNum).setOnClickListener {
            startActivity(Intent(this,EditInfoActivity::class.java).putExtra("Title","手机号"))
        }

        findViewById<LinearLayout>(R.id.ll_hospital).setOnClickListener {
            startActivity(Intent(this,EditInfoActivity::class.java).putExtra("Title","学校"))
        }

        findViewById<LinearLayout>(R.id.ll_specialty).setOnClickListener {
            startActivity(Intent(this,EditInfoActivity::class.java).putExtra("Title","专业"))
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(school) && !TextUtils.isEmpty(specialty)){
                // The 2 is passed to the presenter as it is, and the token is read fresh on each
                // tap.
                mPresenter.studentIdentity(2,name,phone,school,specialty,SharedManager.getStringFlag("TOKEN"))
            }else{
                ToastUtils.show("请先填写完整信息")
            }
        }
    }

    override fun onError(msg: String) {
        ToastUtils.show(msg)
    }

    override fun showLoading(message: String) {
    }

    override fun hideLoading() {
    }

    override fun configureTitleBar() {
        setHeaderViewVisible(true)
        setTitle("认证")
    }

    /**
     * A false result does nothing here; failures are shown through onError instead.
     */
    override fun setIdentityStatus(isIdentity: Boolean) {
        if(isIdentity){
            ToastUtils.show("提交认证成功，请等待审核")
            EventBus.getDefault().post(UpdateType(8))
            finish()
        }
    }
}
