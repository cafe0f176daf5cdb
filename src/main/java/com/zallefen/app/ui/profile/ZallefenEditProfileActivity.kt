/*
 * Shows the signed-in user's profile from the application's cached user and lets them change
 * avatar, gender, birthday and region, or open other editors. Each single-field change goes
 * through updateField, which picks one API call by EditField, runs it on the IO scheduler and, on
 * success, stores the returned user on the application. A new avatar goes from the action sheet to
 * a camera or picker activity, back through onActivityResult, then through uploadPicture, which
 * keeps the result in headImage and displays it. That pending image is sent only when the user
 * presses back, through submitUserMedia, which then finishes the screen. The fields are redrawn by
 * bindUserInfo whenever an ZallefenEventProfileUserInfoChanged event arrives.
 */
package com.zallefen.app.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast

import app.databinding.ActivityEditProfileBinding
import app.databinding.GenderSectionBinding
import app.databinding.IncludeEditProfileInfoBinding

import com.google.gson.Gson
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.BasePanel
import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.base.ImageUploader
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.base.MultiImagePicker
import com.zallefen.app.data.CommonUserResp
import com.zallefen.app.data.UserMedia
import com.zallefen.app.data.UserMediaJsonType
import com.zallefen.app.data.UserMediasResp
import com.zallefen.app.data.event.ZallefenEventProfileUserInfoChanged
import com.zallefen.http.model.HttpImage
import com.zallefen.http.rsp.CommonRsp

import api.ResponseObserver

import com.bigkoo.pickerview.builder.TimePickerBuilder

import actionsheet.ActionSheetDialog

import io.reactivex.Observable

import image.loader.ImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import io.reactivex.schedulers.Schedulers

import util.ToastUtils

import upload.UploadCallback
import upload.UploadProgress

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ZallefenEditProfileActivity: ZallefenActivity() {

    /**
     * infoBinding is bound to the same root as binding, so both reach views of the one inflated
     * layout.
     */
    private lateinit var binding: ActivityEditProfileBinding
    private lateinit var infoBinding: IncludeEditProfileInfoBinding
    /**
     * Rebuilt each time the avatar is tapped.
     */
    private lateinit var actionSheet: ActionSheetDialog
    /**
     * Reassigned on every showGenderPanel call; the panel's click handlers dismiss whichever
     * instance is current.
     */
    private lateinit var showPanel: BasePanel
    private var cameraUri: Uri? = null
    /**
     * Non-null only after a successful upload. It marks an avatar still waiting to be submitted on
     * back press, and it keeps bindUserInfo from overwriting the avatar view.
     */
    private var headImage: HttpImage? = null

    companion object Launcher {

        private val REQUEST_CODE_PICK_PHOTO = 3013
        private val REQUEST_CODE_SELECT_REGION = 1009

        /**
         * Launches with no extras and no request code, so nothing is returned to the caller.
         */
        fun start(context: Context) {
            val starter = Intent(context, ZallefenEditProfileActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * Selects the API call in updateField and fixes the runtime type its data must have:
         * String for birthday, Int for height, weight and gender, and Long for region.
         */
        enum class EditField {
            BIRTHDAY_EDIT,
            HEIGHT_EDIT,
            WEIGHT_EDIT,
            GENDER_EDIT,
            REGION_EDIT
        }
    }

    /**
     * Both bindings must exist before initListeners and initData touch their views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        infoBinding = IncludeEditProfileInfoBinding.bind(binding.root)
        setContentView(binding.root)
        initListeners()
        initData()
    }

    /**
     * The cached user is bound synchronously. The media request finishes later and may then
     * replace the avatar shown here.
     */
    private fun initData() {
        bindUserInfo()
        loadUserMedias()
    }

    private fun initListeners() {
        binding.back.setOnClickListener { onBackPressed() }
        binding.ivAvatar.setOnClickListener { showAvatarActionSheet() }
        infoBinding.layoutNickName.setOnClickListener {
            // The two intro-editor launches differ only in the number passed.
            ZallefenEditUserIntroActivity.start(this, 10003)
        }
        infoBinding.layoutSignature.setOnClickListener {
            ZallefenEditUserIntroActivity.start(this, 10005)
        }
        infoBinding.layoutUcode.setOnClickListener {
            // The success toast is shown unconditionally after copyText returns.
            DateFormatUtil.copyText(this, ZallefenApplication.app.user.ucode)
            Toast.makeText(this, getString(R.string.zallefen_string_copy_success), Toast.LENGTH_LONG).show()
        }
        infoBinding.layoutRegion.setOnClickListener {
            ZallefenRegionListActivity.startRegionListForResult(this)
        }
        infoBinding.layoutGender.setOnClickListener {
            // Gender can be edited only while it is still 0. Once set, the tap does nothing, which
            // matches bindUserInfo hiding the arrow.
            if (ZallefenApplication.app.user.gender == 0) {
                showGenderPanel()
            }
        }
        infoBinding.layoutBirthday.setOnClickListener {
            showBirthdayPicker(this)
        }
        infoBinding.layoutVoice.setOnClickListener {
            ZallefenEditVoiceActivity.start(this)
        }
    }

    /**
     * updatePicVideos takes a JSON string, so the single entry is wrapped in a list and serialized
     * as a one-element JSON array.
     */
    private fun submitUserMedia(type: UserMediaJsonType) {
        val typeList = mutableListOf<UserMediaJsonType>()
        typeList.add(type)
        val json = Gson().toJson(typeList)
        addDisposable(ZallefenApplication.instance.mainApi.updatePicVideos(json)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<*>>() {

                override fun onSuccess(t: CommonRsp<*>) {
                    // The user is refetched only when isFailed rejects nothing. Closing happens in
                    // onEnd either way.
                    if (!isFailed(t)) {
                        ZallefenApplication.app.fetchUserInfo()
                    }
                }

                // onEnd runs whether or not the request succeeded, so the screen always closes
                // with RESULT_OK after a submit.
                override fun onEnd() {
                    super.onEnd()
                    hideLoading()
                    setResult(RESULT_OK)
                    finish()
                }
            }))
    }

    /**
     * data is cast according to field. A value of the wrong type, for example an Int for
     * BIRTHDAY_EDIT, throws ClassCastException before any request is made.
     */
    private fun updateField(field: EditField, data: Any?) {
        val api: Observable<CommonRsp<CommonUserResp>>? = when(field) {
            EditField.BIRTHDAY_EDIT -> ZallefenApplication.instance.mainApi.updateBirthday(data as String)
            EditField.HEIGHT_EDIT -> ZallefenApplication.instance.mainApi.updateHeight(data as Int)
            EditField.WEIGHT_EDIT -> ZallefenApplication.instance.mainApi.updateWeight(data as Int)
            EditField.GENDER_EDIT -> ZallefenApplication.instance.mainApi.updateGender(data as Int)
            EditField.REGION_EDIT -> ZallefenApplication.instance.mainApi.updateCountry(data as Long)
        }
        if (api == null) {
            return
        }
        addDisposable(
            api.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object: ResponseObserver<CommonRsp<CommonUserResp>>() {
                    override fun onSuccess(t: CommonRsp<CommonUserResp>?) {
                        // Only code 0 counts as success. The cached user is replaced only when the
                        // response actually carries one.
                        if (t?.code == 0) {
                            val user = t.data?.user
                            if (user != null) {
                                ZallefenApplication.app.setUser(user)
                            }
                        }
                    }

                    // Loading is shown when the subscription starts, before the request runs.
                    override fun onStart() {
                        super.onStart()
                        showLoading()
                    }

                    override fun onEnd() {
                        super.onEnd()
                        hideLoading()
                    }
                })
        )
    }

    private fun loadUserMedias() {
        addDisposable(
            ZallefenApplication.instance.mainApi.getPicVideoList().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<UserMediasResp>>() {
                    override fun onSuccess(t: CommonRsp<UserMediasResp>?) {
                        if (t?.code == 0) {
                            // Only the first entry of pic_video_list is shown. A null or empty
                            // list leaves the avatar that bindUserInfo set.
                            t.data?.pic_video_list?.let {
                                if (!it.isNullOrEmpty()) {
                                    bindMedia(it[0])
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * Index 0 opens the camera with request code 3012 and index 1 opens a single-photo picker with
     * REQUEST_CODE_PICK_PHOTO. Both results come back through onActivityResult.
     */
    private fun showAvatarActionSheet() {
        actionSheet = ActionSheetDialog(
            null, null, getString(R.string.zallefen_string_cancel),
            arrayOf(getString(R.string.zallefen_string_take_photo), getString(R.string.zallefen_string_select_from_library)),
            null, this, ActionSheetDialog.ActionSheetStyle.ActionSheet
        ) { _, 位置 ->
            when(位置) {
                0 -> MultiImagePicker.openActivityCamera(this, 3012, cameraUri)
                1 -> MultiImagePicker.openActivityPickerSingle(this, REQUEST_CODE_PICK_PHOTO)
            }
        }
        actionSheet.show()
    }

    private fun showBirthdayPicker(context: Context) {
        val endCal: Calendar = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, date). If today is 10 May of year
        // Y, the latest selectable date is 10 May of Y-18.
        endCal[endCal[Calendar.YEAR] - 18, endCal[Calendar.MONTH]] =
            endCal[Calendar.DAY_OF_MONTH]

        val startCal: Calendar = Calendar.getInstance()
        // The earliest selectable date is the same day sixty years back, for example 10 May of
        // Y-60.
        startCal[startCal[Calendar.YEAR] - 60, startCal[Calendar.MONTH]] =
            startCal[Calendar.DAY_OF_MONTH]

        val selectedCal: Calendar = Calendar.getInstance()
        // The picker opens at the latest allowed date, the same as endCal.
        selectedCal[selectedCal[Calendar.YEAR] - 18, selectedCal[Calendar.MONTH]] =
            selectedCal[Calendar.DAY_OF_MONTH]

        val pv = TimePickerBuilder(context) { date, _ ->
            if (date != null && date.time > 0) {
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val formatString = formatter.format(date.time)
                if (!TextUtils.isEmpty(formatString)) {
                    updateField(EditField.BIRTHDAY_EDIT, formatString)
                }
            }
        }
            .setTitleText(getString(R.string.zallefen_string_select_date))
            .setDate(selectedCal)
            .isCyclic(false)
            .setRangDate(startCal, endCal)
            .setOutSideCancelable(true)
            .setSubmitText(getString(R.string.zallefen_string_submit))
            .setSubmitColor(getColorRes(R.color.zallefen_color_5A5ADA))
            .setCancelText(getString(R.string.zallefen_string_cancel))
            .setCancelColor(getColorRes(R.color.b1))
            .setTitleColor(getColorRes(R.color.white))
            .setLabel("", "", "", null, null, null)
            .setGravity(Gravity.CENTER)
            .isDialog(true)
            .build()
        // The top bar is restyled after build and before show, so the dialog first appears with
        // the white panel background.
        val rvTopBar = pv.findViewById(R.id.rv_topbar)
        rvTopBar.setBackgroundResource(R.drawable.zallefen_dra_panel_bg_white)
        pv.show()

    }

    private fun showGenderPanel() {
        // The working value starts from the user's gender, or 1 when it is unset. The male and
        // female taps set it to 1 or 2 and swap which row is highlighted.
        var gender = ZallefenApplication.app.user.gender
        if (gender == 0) {
            gender = 1
        }
        val dialogBinding = GenderSectionBinding.inflate(layoutInflater)
        showPanel = BasePanel(this)
        showPanel.setContent(dialogBinding.root) { view: View, basePanel: BasePanel ->
            dialogBinding.tvCancel.setOnClickListener {
                showPanel.dismiss()
            }
            dialogBinding.layoutMale.setOnClickListener {
                gender = 1
                dialogBinding.layoutMale.setBackgroundResource(R.color.zallefen_color_F6F6FA)
                dialogBinding.layoutFemale.setBackgroundResource(R.color.transparent)
            }
            dialogBinding.layoutFemale.setOnClickListener {
                gender = 2
                dialogBinding.layoutFemale.setBackgroundResource(R.color.zallefen_color_F6F6FA)
                dialogBinding.layoutMale.setBackgroundResource(R.color.transparent)
            }
            dialogBinding.tvConfirm.setOnClickListener {
                // done
                updateField(EditField.GENDER_EDIT, gender)
                showPanel.dismiss()
            }
        }
        // The panel is not cancelable, so it closes only through Cancel or Confirm.
        showPanel.setCancelable(false).show()
    }

    /**
     * Renders the uploaded image at the same 163dp square used for every avatar load here.
     */
    private fun bindHeadImage() {
        headImage?.let { image ->
            ImageUtils.displayResizedImage(image.url, binding.ivAvatar, dpToPx(163f), dpToPx(163f))
        }
    }

    /**
     * Non-image media falls back to the user's avatar_url.
     */
    private fun bindMedia(media: UserMedia) {
        if (media.isImage) {
            ImageUtils.displayResizedImage(media.image?.img_url, binding.ivAvatar, dpToPx(163f), dpToPx(163f))
        } else {
            ImageUtils.displayResizedImage(ZallefenApplication.app.user.avatar_url, binding.ivAvatar, dpToPx(163f), dpToPx(163f))
        }
    }

    private fun bindUserInfo() {
        // With no cached user, nothing is bound. A null country leaves the country row as it was.
        val user = ZallefenApplication.app.user ?: return
        infoBinding.tvNickName.setText(user.nick_name)
        infoBinding.tvAge.setText(if (user.age > 0) user.age.toString() else "")
        user.country?.let {
            ImageUtils.displayResizedImage(it.icon, infoBinding.ivCountryIcon, dpToPx(20f), dpToPx(20f))
            infoBinding.tvCountryName.setText(it.name)
        }
        // An unset gender shows the editable title and the arrow. A set gender shows the tips
        // title and hides the arrow.
        if (user.gender == 0) {
            infoBinding.tvGenderTitle.setText(getString(R.string.zallefen_string_gender))
            infoBinding.genderArrow.visibility = View.VISIBLE
        } else {
            infoBinding.tvGenderTitle.setText(getString(R.string.zallefen_string_gender_tips))
            infoBinding.genderArrow.visibility = View.GONE
        }
        infoBinding.tvGender.setText(user.genderStr)
        infoBinding.tvUcode.text = user.ucode
        if(TextUtils.isEmpty(ZallefenApplication.app.user.signature)){
            infoBinding.tvSignature.visibility = View.GONE
        }else{
            infoBinding.tvSignature.visibility = View.VISIBLE
            infoBinding.tvSignature.setText(ZallefenApplication.app.user.signature)
        }
        // Skipped while an upload is pending, so event-driven rebinds do not replace the newly
        // chosen avatar.
        if (headImage == null) {
            ImageUtils.displayResizedImage(user.avatar_url, binding.ivAvatar, dpToPx(163f), dpToPx(163f))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results fall straight through to super without being handled.
        if (resultCode == RESULT_OK) {
            when(requestCode) {
                REQUEST_CODE_SELECT_REGION -> {
                    if (data != null) {
                        val regionId = data.getLongExtra("regionlistactivity_country_region_id", 0L)
                        // The extra defaults to 0 when it is missing, so only positive region ids
                        // are sent.
                        if (regionId > 0L) {
                            updateField(EditField.REGION_EDIT, regionId)
                        }
                    }
                }
                3012 -> {
                    // This branch needs a non-null Intent. An empty path shows a failure toast and
                    // returns before super.onActivityResult runs.
                    val headPicturePath = data!!.getStringExtra("SELECTED_FILE_PATH_PARAM")
                    if (TextUtils.isEmpty(headPicturePath)) {
                        ToastUtils.show(getString(R.string.zallefen_string_operate_failure))
                        return
                    }
                    if (!TextUtils.isEmpty(headPicturePath)) {
                        uploadPicture(headPicturePath!!)
                    }
                }
                REQUEST_CODE_PICK_PHOTO -> {
                    val selectPics = data?.getStringArrayListExtra("select_result")
                    // Only the first selected path is uploaded.
                    if (!selectPics.isNullOrEmpty()) {
                        val selectPath = selectPics[0]
                        uploadPicture(selectPath)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Loading is shown before the upload and hidden in onEnd. A successful result is only stored
     * and displayed; it is not sent to the profile until back is pressed.
     */
    private fun uploadPicture(path: String) {
        showLoading()
        addDisposable(ImageUploader.upload(path)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : UploadCallback() {
                override fun onProgress(event: UploadProgress) {
                    super.onProgress(event)
                }
                override fun onSuccess(event: UploadProgress) {
                    headImage = event.result
                    bindHeadImage()
                }

                override fun onEnd() {
                    super.onEnd()
                    hideLoading()
                }
            }))

    }

    /**
     * super is never called. With no pending image the screen closes at once with RESULT_OK.
     * Otherwise the image id is submitted with type value 1, and the screen closes in
     * submitUserMedia's onEnd.
     */
    override fun onBackPressed() {
        if (headImage == null) {
            setResult(RESULT_OK)
            finish()
        } else {
            headImage?.let {
                submitUserMedia(UserMediaJsonType(it.id, 1))
            }
        }
    }

    /**
     * Delivered on the main thread, so bindUserInfo can touch views directly. A null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBusData: ZallefenEventProfileUserInfoChanged?) {
       if (eventBusData == null) {
           return
       }
        bindUserInfo()
    }
}
