/*
 * Collects a doctor's name, phone, hospital, department and region, then submits them to the
 * presenter for identity review. Each text field is edited in EditInfoActivity, which is started
 * with a "Title" extra. The new value comes back as an EventBus UpdateType of type 9, whose text
 * picks the field and whose avatorUrl carries the value. On create the screen asks for the saved
 * address, which fills the region label and ids. Tapping the address row loads the region list,
 * which setAddressData turns into a three-level picker. A successful submit posts UpdateType(8)
 * and closes the screen.
 */
package com.company.yijiayi.ui.mine.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.company.yijiayi.R
import com.company.yijiayi.base.BaseMvpActivity
import com.company.yijiayi.ui.common.bean.AddressBean
import com.company.yijiayi.ui.common.view.EditInfoActivity
import com.company.yijiayi.ui.mine.bean.UpdateType
import com.company.yijiayi.ui.mine.bean.UserAddressBean
import com.company.yijiayi.ui.mine.contract.DoctorContract
import com.company.yijiayi.ui.mine.presenter.DoctorPresenter
import com.company.yijiayi.utils.ToastUtils
import com.company.yijiayi.utils.shared.SharedManager
import kotlinx.android.synthetic.main.activity_doctor_identity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DoctorIdentityAct : BaseMvpActivity<DoctorPresenter>(), DoctorContract.View {
    private var name: String = "";
    private var phone: String = "";
    private var hospital: String = "";
    private var depart: String = "";
    /**
     * Holds the picker's joined "province-city-area" text; submit checks the label rather than
     * this field, so an address shown by setUserAddress also counts as filled.
     */
    private var address: String = ""

    /**
     * Region ids sent on submit. They start at 0 and keep whichever of setUserAddress or a picker
     * choice ran last.
     */
    private var province :Int? = 0
    private var city :Int? = 0
    private var country :Int? = 0

    /**
     * Picker columns kept index-aligned with the province list: options2Items[i] holds the city
     * names of province i, and options3Items[i][j] holds the area names of city j in that
     * province. The lists are only ever appended to.
     */
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * Runs on the main thread because it writes to views. Events of any other type, or with a text
     * matching none of the four titles, change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateType) {
        event.let {
            if (it.type == 9) {
                // These titles must match the "Title" extras set in initView, or edited values are
                // silently dropped.
                when (it.text) {
                    "姓名" -> {
                        name = it.avatorUrl
                        tv_doctor_name.text = "${it.avatorUrl}"
                    }
                    "手机号" -> {
                        phone = it.avatorUrl
                        tv_doctor_phone.text = "${it.avatorUrl}"
                    }
                    "医院" -> {
                        hospital = it.avatorUrl
                        tv_doctor_hospital.text = "${it.avatorUrl}"
                    }
                    "单位" -> {
                        depart = it.avatorUrl
                        tv_doctor_depart.text = "${it.avatorUrl}"
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_identity)
        // The guard keeps EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        // Loaded on open so the address label and ids can be in place before the user submits.
        mPresenter.getUserAddress(SharedManager.getStringFlag("TOKEN"))
    }

    override fun hideLoading() {

    }

    override fun showLoading(message: String?) {

    }

    override fun configureTitleBar() {
        setHeaderViewVisible(true)
        setTitle("认证")
    }

    override fun onError(msg: String?) {
        ToastUtils.show(msg)
    }

    private fun initView() {
        ll_doctor_name.setOnClickListener {
            startActivity(Intent(this, EditInfoActivity::class.java).putExtra("Title", "姓名"))
        }
        ll_phone.setOnClickListener {
            startActivity(Intent(this, EditInfoActivity::class.java).putExtra("Title", "手机号"))
        }
        ll_department.setOnClickListener {
            startActivity(Intent(this, EditInfoActivity::class.java).putExtra("Title", "单位"))
        }
        ll_doctor_hospital.setOnClickListener {
            startActivity(Intent(this, EditInfoActivity::class.java).putExtra("Title", "医院"))
        }
        ll_address.setOnClickListener {
            // The result arrives asynchronously in setAddressData, which builds and shows the
            // picker.
            mPresenter.getAddressData()
        }

        btn_submit.setOnClickListener {
            // The address is judged by its label text, not by the ids, so ids still at 0 pass as
            // long as some text is shown.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(hospital) || TextUtils.isEmpty(depart) || TextUtils.isEmpty(tv_doctor_address.text))  {
                ToastUtils.show("请先填写完整信息")
            } else {
                mPresenter.doctorIdentity(3, name, hospital, depart, phone,province,city,country,SharedManager.getStringFlag("TOKEN"))
            }
        }

    }

    override fun injectPresenter() {
        mPresenter = DoctorPresenter()
        mPresenter.attachView(this)
    }

    /**
     * Only a true result is acted on; a false one leaves the screen open with no message.
     */
    override fun setIdentityStatus(isIdentity: Boolean) {
        if(isIdentity){
            ToastUtils.show("提交认证成功，请等待审核")
            EventBus.getDefault().post(UpdateType(8))
            finish()
        }
    }

    override fun setAddressData(addressData: List<AddressBean>?) {
        addressData?.let {
            if(it.isNotEmpty()){
                // Example: a province with city A (areas x, y) and city B (no areas) gives
                // options2 = [A, B] and options3 = [[x, y], []].
                for(i in it.indices){
                    val options2= ArrayList<String>()
                    val options3= ArrayList<ArrayList<String>>()
                    val cityList=it[i].city
                    if(cityList!=null&&cityList.isNotEmpty()){
                        for(j in (cityList.indices)){
                            options2.add(cityList[j].name)
                            val options3Value=ArrayList<String>()
                            val areaList=cityList[j].area
                            if(areaList!=null&&areaList.isNotEmpty()){
                                for(k in areaList.indices){
                                    if(areaList.size==0){
                                        options3Value.add("")
                                    }else{
                                        val area=ArrayList<String>()
                                        area.add(areaList[k].name)
                                        options3Value.addAll(area)
                                    }
                                }
                            }
                            options3.add(options3Value)
                        }
                    }
                    // A province without cities still adds empty lists, so the indices stay
                    // aligned with addressData.
                    options3Items.add(options3)
                    options2Items.add(options2)
                }
                val picker = OptionsPickerBuilder(
                    this@DoctorIdentityAct,
                    OnOptionsSelectListener { options1, options2, options3, v ->
                        // A province with no cities, or a city with no areas, leaves that id 0
                        // and its name out of the address.
                        val cityBean=it[options1].city?.getOrNull(options2)
                        val areaBean=cityBean?.area?.getOrNull(options3)
                        province=it[options1].id
                        city=cityBean?.id ?: 0
                        country=areaBean?.id ?: 0
                        // listOfNotNull drops missing names, so a province P that has no cities
                        // yields just "P".
                        address=listOfNotNull(it[options1].name, cityBean?.name, areaBean?.name).joinToString("-")
                        tv_doctor_address.text= address
                    })
                    .setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setCancelText("取消")
                    .setSubmitText("确定").build<Any>()
                // The first column comes straight from addressData, and the other two come from
                // the aligned lists built above.
                picker.setPicker(addressData, options2Items, options3Items)
                picker.show()
            }
        }
    }

    override fun setUserAddress(bean: UserAddressBean) {
        // Shows the saved address in the same "province-city-area" form the picker produces, and
        // keeps its ids for a submit without the picker.
        tv_doctor_address.text="${bean.province_name}-${bean.city_name}-${bean.country_name}"
        // These ids are what a submit sends unless the user picks a region in the picker
        // afterwards.
        province=bean.province
        city=bean.city
        country=bean.country
    }
}
