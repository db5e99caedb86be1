/*
 * Collects a user's name, phone and a province-city-area region and submits them for identity
 * review. onCreate asks the presenter for the saved address, which setUserAddress shows and stores
 * as ids. Tapping the address row asks the presenter for region data, and setAddressData then
 * builds the nested name lists and opens a three-level picker. A pick overwrites the ids and the
 * shown text. Name and phone come back from EditInfoActivity as UpdateType events of type 9.
 * Submit sends the ids, and it goes ahead only when name, phone and the address text are all
 * non-empty.
 */
package com.company.yijiayi.ui.mine.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.company.yijiayi.R
import com.company.yijiayi.base.BaseMvpActivity
import com.company.yijiayi.ui.common.bean.AddressBean
import com.company.yijiayi.ui.common.view.EditInfoActivity
import com.company.yijiayi.ui.mine.bean.UpdateType
import com.company.yijiayi.ui.mine.bean.UserAddressBean
import com.company.yijiayi.ui.mine.contract.UserContract
import com.company.yijiayi.ui.mine.presenter.UserPresenter
import com.company.yijiayi.utils.ToastUtils
import com.company.yijiayi.utils.shared.SharedManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserIdentityAct:BaseMvpActivity<UserPresenter>(),UserContract.View{
    private var name:String = ""
    private var phone:String = ""
    /**
     * Only the picker writes this field, which then feeds the address text; submit checks the
     * TextView, not this field.
     */
    private var address:String = ""
    /**
     * These stay 0 until the saved address or a picker selection sets them, and the submit passes
     * them as they are.
     */
    private var province:Int? = 0
    private var city:Int? = 0
    private var country:Int? = 0
    /**
     * Both lists are index-aligned with the address data: options2Items[i] holds the city names of
     * province i, and options3Items[i][j] holds the area names of city j in province i.
     */
    private val options2Items:ArrayList<ArrayList<String>> = ArrayList()
    private val options3Items:ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_identity)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        // This loads any saved address, so a user who already has one can submit without opening
        // the picker.
        mPresenter.getUserAddress(SharedManager.getStringFlag("TOKEN"))
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_user_name).setOnClickListener {
            startActivity(Intent(this, EditInfoActivity::class.java).putExtra("Title", "姓名"))
        }


        findViewById<LinearLayout>(R.id.ll_user_phone).setOnClickListener {
            startActivity(Intent(this, EditInfoActivity::class.java).putExtra("Title", "手机号"))
        }

        findViewById<LinearLayout>(R.id.ll_user_address).setOnClickListener {
            // This shows no picker itself; the picker opens in setAddressData once the presenter
            // delivers the data.
            mPresenter.getAddressData()
        }
        findViewById<Button>(R.id.btn_user_submit).setOnClickListener {
            // The address is checked through the TextView, so text filled by either setUserAddress
            // or the picker counts.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_user_address).text)) {
                mPresenter.userIdentity(4,name,phone,province,city,country,SharedManager.getStringFlag("TOKEN"))
            } else {
                ToastUtils.show("请先填写完整信息")
            }
        }
    }

    override fun injectPresenter() {
        mPresenter = UserPresenter()
        mPresenter.attachView(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : UpdateType) {
        // As with the name and phone rows, text matches the "Title" extra, and avatorUrl carries
        // the entered value.
        if(event.type==9){
            when(event.text){
                "姓名" -> {
                    name = event.avatorUrl
                    findViewById<TextView>(R.id.tv_user_name).text = "${event.avatorUrl}"
                }
                "手机号" -> {
                    phone = event.avatorUrl
                    findViewById<TextView>(R.id.tv_user_phone).text = "${event.avatorUrl}"
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only a true result posts UpdateType(8) and closes the screen; false leaves the form open.
     */
    override fun setIdentityStatus(isIdentity: Boolean) {
        if(isIdentity){
            ToastUtils.show("提交认证成功，请等待审核")
            EventBus.getDefault().post(UpdateType(8))
            finish()
        }
    }

    override fun setAddressData(addressData: List<AddressBean>?) {
        // For null or empty data, no picker is shown and the tap has no visible effect.
        if (addressData != null && addressData.isNotEmpty()) {
            for (i in 0..(addressData.size - 1)) {
                val cityList = ArrayList<String>()
                val province_AreaList = java.util.ArrayList<java.util.ArrayList<String>>()
                // A province without cities still adds an empty cityList and an empty
                // province_AreaList below, which keeps index i aligned with addressData.
                if (addressData[i]!!.city != null && addressData[i]!!.city.isNotEmpty()) {
                    for (j in 0..(addressData[i]!!.city.size - 1)) {
                        cityList.add(addressData[i]!!.city[j].name)
                        val city_AreaList = ArrayList<String>()
                        if (addressData[i]!!.city[j].area != null && addressData[i]!!.city[j].area.isNotEmpty()) {
                            for (k in 0..(addressData[i]!!.city[j].area.size - 1)) {
                                if (addressData[i]!!.city[j].area.size == 0) {
                                    city_AreaList.add("")
                                } else {
                                    val area = ArrayList<String>()
                                    area.add(addressData[i]!!.city[j].area[k].name)
                                    city_AreaList.addAll(area)
                                }
                            }
                        }
                        // A city with no areas adds an empty list, so area index j stays aligned.
                        // For example, a province with city B (areas x, y) and city C (no areas)
                        // adds [B, C] and [[x, y], []].
                        province_AreaList.add(city_AreaList)
                    }
                }
                options3Items.add(province_AreaList)
                options2Items.add(cityList)
            }
            val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
                // A province with no cities, or a city with no areas, leaves that id 0 and its
                // name out of the address.
                val cityBean = addressData[options1]!!.city?.getOrNull(options2)
                val areaBean = cityBean?.area?.getOrNull(options3)
                province = addressData[options1]!!.id
                city = cityBean?.id ?: 0
                country = areaBean?.id ?: 0
                address =
                    listOfNotNull(addressData[options1]!!.name, cityBean?.name, areaBean?.name).joinToString("-")
                findViewById<TextView>(R.id.tv_user_address).text = "${address}"
            })
                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//设置滚轮文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .build<Any>()
            // The first level is addressData itself, so options1 indexes it directly in the
            // listener above.
            pvOptions.setPicker(addressData, options2Items, options3Items)//三级选择器
            pvOptions.show()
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

    override fun setUserAddress(bean: UserAddressBean) {
        // This uses the same "province-city-country" format as a picker selection, and keeps the
        // ids for a submit without the picker.
        findViewById<TextView>(R.id.tv_user_address).text = "${bean.province_name}-${bean.city_name}-${bean.country_name}"
        // These ids are kept as given and sent unchanged unless a picker selection replaces them.
        province = bean.province
        city = bean.city
        country = bean.country
    }
}
