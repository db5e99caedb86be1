// Hand-written stand-in for the synthetic view properties that the retired kotlin-android-extensions
// plugin generated for activity_doctor_identity (used by DoctorIdentityAct.kt).
package kotlinx.android.synthetic.main.activity_doctor_identity

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.company.yijiayi.R

/**
 * Each property here calls findViewById on every read, whereas the plugin's generated properties
 * looked views up through a per-activity cache.
 */
val Activity.tv_doctor_name: TextView get() = findViewById(R.id.tv_doctor_name)
val Activity.tv_doctor_phone: TextView get() = findViewById(R.id.tv_doctor_phone)
val Activity.tv_doctor_hospital: TextView get() = findViewById(R.id.tv_doctor_hospital)
val Activity.tv_doctor_depart: TextView get() = findViewById(R.id.tv_doctor_depart)
val Activity.tv_doctor_address: TextView get() = findViewById(R.id.tv_doctor_address)
val Activity.ll_doctor_name: LinearLayout get() = findViewById(R.id.ll_doctor_name)
val Activity.ll_phone: LinearLayout get() = findViewById(R.id.ll_phone)
val Activity.ll_department: LinearLayout get() = findViewById(R.id.ll_department)
val Activity.ll_doctor_hospital: LinearLayout get() = findViewById(R.id.ll_doctor_hospital)
val Activity.ll_address: LinearLayout get() = findViewById(R.id.ll_address)
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
