/*
 * A feedback screen that collects a text, a phone number and gallery images, uploads each picked
 * image on its own thread, and submits the comma-joined image URLs through the presenter. Tapping
 * the add tile asks the presenter for an upload token and opens the picker, and setUploadToken
 * stores the credentials that each upload thread reads when it starts. Finished uploads come back
 * as EventBus UpdateType events of type 3, which fill the url and urlPaths lists and rebuild
 * imgUrl. The delete listener removes entries from both lists. Submit sends imgUrl as it stands
 * when tapped, so uploads not yet reported are left out.
 */
package com.company.yijiayi.ui.mine.view

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.mtjsoft.multiimagelibrary.UploadMultiImageView
import com.bumptech.glide.Glide
import com.company.yijiayi.R
import com.company.yijiayi.base.BaseMvpActivity
import com.company.yijiayi.ui.mine.bean.ImageModel
import com.company.yijiayi.ui.mine.bean.UpdateType
import com.company.yijiayi.ui.mine.bean.aliyunToken
import com.company.yijiayi.ui.mine.contract.AdviseContract
import com.company.yijiayi.ui.mine.presenter.advisePresenter
import com.company.yijiayi.utils.AppImageMgr
import com.company.yijiayi.utils.GlideEngine
import com.company.yijiayi.utils.ToastUtils
import com.company.yijiayi.utils.UploadHelper
import com.company.yijiayi.utils.shared.SharedManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 意见反馈
 */
class AdviseActivity : BaseMvpActivity<advisePresenter>(), AdviseContract.View {

    /**
     * Set by setUploadToken and passed to every upload thread at start; they stay empty until a
     * non-null token arrives.
     */
    var accessKeyId = ""
    var secretKeyId = ""
    var securityToken = ""

    /**
     * Comma-joined list of uploaded image URLs sent with the feedback; empty when no upload has
     * been reported.
     */
    private var imgUrl = ""
    /**
     * Parallel to urlPaths: index i of both lists belongs to the same upload, so they are always
     * added and removed together.
     */
    private val url: MutableList<String> = mutableListOf()
    // The local path of the image each URL in url was uploaded from
    private val urlPaths: MutableList<String> = mutableListOf()

    /**
     * Delivered on the main thread, so these list changes run on the same thread as the delete
     * listener; type 3 carries the URL in avatorUrl, the local path in text and the batch size in
     * num, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateType) {
        when (event.type) {
            3 -> {
                url.add(event.avatorUrl)
                urlPaths.add(event.text)
                // imgUrl is rebuilt once the collected URL count reaches event.num, the batch size
                // passed to uploadAdvisePic, and on every later upload, so a later batch joins
                // all URLs. Until then, submit sends the previous imgUrl, which starts empty.
                if (url.size >= event.num) {
                    // For URLs a, b and c this yields "a,b,c", because the separator is skipped
                    // after the last index.
                    val builder = StringBuilder()
                    for (i in url.indices) {
                        builder.append(url[i])
                        if (i != url.size - 1) {
                            builder.append(",")
                        }
                    }
                    imgUrl = builder.toString()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advise)
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initListener()
    }

    private fun initListener() {
        // The underline view_code turns tab_color while the phone field has focus and
        // color_unselect when it loses focus.
        findViewById<EditText>(R.id.et_phone).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                findViewById<View>(R.id.view_code).background = getDrawable(R.color.tab_color)
            } else {
                findViewById<View>(R.id.view_code).background =
                    getDrawable(R.color.color_unselect)
            }
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // Both text and phone must be non-empty, but images are optional, so imgUrl may be
            // empty; the login token is read from shared storage under "TOKEN".
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_text).text.toString()) && !TextUtils.isEmpty(
                    findViewById<EditText>(R.id.et_phone).text.toString()
                )
            ) {
                mPresenter.userFeedback(
                    findViewById<EditText>(R.id.et_text).text.toString(),
                    findViewById<EditText>(R.id.et_phone).text.toString(),
                    imgUrl,
                    SharedManager.getStringFlag("TOKEN")
                )
            } else {
                ToastUtils.show("请填写完整信息")
            }
        }
    }

    private fun initView() {
        // Three-column image grid with dragging, an add tile and delete buttons.
        findViewById<UploadMultiImageView>(R.id.uploadMultiImageView)
            .setDrag(true)
            .setColumns(3)
            .setShowAdd(true)
            .setShowDelete(true)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            // A deleted tile's URL leaves the collected list and imgUrl. Tiles can be dragged and
            // uploads finish in any order, so the tile's image path picks its URL.
            .setDeleteClickListener { view, position ->
                val i = urlPaths.indexOf((view.images[position] as ImageModel).path)
                // Example: tiles A and B whose uploads finished B first give urlPaths [B, A], so
                // deleting A finds index 1 and removes url[1]; if A's upload has not been
                // reported, i is -1 and only the tile goes.
                view.deleteItem(position)
                if (i >= 0) {
                    urlPaths.removeAt(i)
                    url.removeAt(i)
                }
                // Same format as the builder in onEvent.
                imgUrl = url.joinToString(",")
            }
            .setImageViewLoader { context, path, imageView ->
                Glide.with(context).load(path).into(imageView)
            }
            .setAddClickListener {
                // The token request goes out as the picker opens; the credentials are read only
                // later, when each upload thread starts.
                mPresenter.getUploadToken()
                PictureSelector
                    .create(this@AdviseActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(9)
                    .compress(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            if (result.isEmpty()) return
                            for (value in result) {
                                // Each picked image gets its own tile and its own upload thread.
                                val picPath = AppImageMgr.getPicPathFromUri(
                                    Uri.parse(value.path),
                                    this@AdviseActivity
                                )
                                val list: MutableList<ImageModel> = ArrayList()
                                val model = ImageModel()
                                model.path = picPath
                                list.add(model)
                                findViewById<UploadMultiImageView>(R.id.uploadMultiImageView).addNewData(
                                    list.toList()
                                )
                                // The upload runs off the main thread; result.size becomes the
                                // batch size returned as event.num.
                                Thread {
                                    val uploadHelper = UploadHelper()
                                    uploadHelper.uploadAdvisePic(
                                        applicationContext,
                                        accessKeyId,
                                        secretKeyId,
                                        securityToken,
                                        picPath,
                                        value.fileName,
                                        result.size
                                    )
                                }.start()
                            }
                        }

                        // Cancelling adds no tiles and starts no uploads.
                        override fun onCancel() {

                        }

                    })
            }
            .show()
    }


    override fun configureTitleBar() {
        setHeaderViewVisible(true)
        setTitle("意见反馈")
    }

    override fun setFeedBackStatus(status: Boolean?) {
        // A null status throws; false leaves the screen open with no message.
        if (status == null) throw java.lang.NullPointerException()
        if (status) {
            ToastUtils.show("反馈成功")
            finish()
        }
    }

    /**
     * A null bean keeps the credentials from the previous token.
     */
    override fun setUploadToken(bean: aliyunToken?) {
        if (bean != null) {
            accessKeyId = bean.accessKeyId
            secretKeyId = bean.accessKeySecret
            securityToken = bean.securityToken
        }
    }

    /**
     * The presenter must exist before the listeners run, since they all call mPresenter.
     */
    override fun injectPresenter() {
        mPresenter = advisePresenter()
        mPresenter.attachView(this)
    }

    /**
     * No loading indicator is shown, and hideLoading likewise does nothing.
     */
    override fun showLoading(message: String?) {

    }

    override fun hideLoading() {

    }

    /**
     * Presenter errors are shown as a toast.
     */
    override fun onError(message: String?) {
        ToastUtils.show(message)
    }

}
