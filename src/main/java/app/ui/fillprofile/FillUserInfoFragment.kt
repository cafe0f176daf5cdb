/*
 * Runs the avatar-and-account step of profile filling. Tapping the avatar row opens an action
 * sheet that starts the camera (request 3012) or a single-image picker (3013). onActivityResult
 * takes the returned path, and uploadAvatar sends it through ImageUploader; on success it stores
 * the resulting HttpImage and redraws the avatar. Every edit of the account field and every upload
 * calls updateSubmitButton, which selects the submit button only when an image and non-empty text
 * both exist. Submitting copies both values to the host activity and asks it to submit.
 */
package app.ui.fillprofile

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import app.databinding.FillUserInfoBinding
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenBindingFragment
import com.zallefen.app.base.ImageUploader
import com.zallefen.app.base.MultiImagePicker
import com.zallefen.app.ui.login.ZallefenFillProfileActivity
import com.zallefen.http.model.HttpImage
import image.loader.ImageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import util.ToastUtils
import actionsheet.ActionSheetDialog
import upload.UploadCallback
import upload.UploadProgress

/**
 * Profile step that collects an uploaded avatar and an account name and hands them to the host
 * ZallefenFillProfileActivity on submit.
 */
class FillUserInfoFragment : ZallefenBindingFragment<FillUserInfoBinding>() {

    /**
     * Stays null until an upload succeeds; a later upload replaces it, and the submit button
     * depends on it.
     */
    private var avatarImage: HttpImage? = null
    private var cameraUri: Uri? = null
    /**
     * Holds only the most recent sheet, since each tap builds a new one.
     */
    private var actionSheet: ActionSheetDialog? = null

    private fun submitProfile() {
        // Does nothing unless hosted by ZallefenFillProfileActivity. The avatar is passed even when
        // null; a blank account is skipped, so the host keeps any earlier value.
        getActivity()?.let {context->
            if (context is ZallefenFillProfileActivity) {
                context.setAvatarImage(avatarImage)
                getBinding().accountInput.text?.let {
                    if(!TextUtils.isEmpty(it.toString())) {
                        context.setAccount(it.toString())
                    }
                }
                // Called after the setters so the host submits with the values just copied.
                context.submitProfile()
            }
        }
    }

    private fun showAvatarSheet() {
        // Position 0 takes a photo and position 1 picks from the library. Their request codes must
        // match the branches in onActivityResult, and any other position does nothing.
        actionSheet = ActionSheetDialog(
            null,
            null,
            getString(R.string.zallefen_string_cancel),
            arrayOf(
                getString(R.string.zallefen_string_take_photo),
                getString(R.string.zallefen_string_select_from_library)
            ),
            null,
            context,
            ActionSheetDialog.ActionSheetStyle.ActionSheet
        ) { actionSheetView, postion ->
            when (postion) {
                0 -> MultiImagePicker.openFragmentCamera(this, 3012, cameraUri)
                1 -> MultiImagePicker.openFragmentPickerSingle(this, 3013, false)
                else -> {
                }
            }
        }

        actionSheet?.show()
    }


    private fun refreshAvatar() {
        // A null image leaves the current picture in place; the button check runs either way.
        avatarImage?.let {
            ImageUtils.displayResizedImage(
                it.url,
                getBinding().avatarView,
                dpToPx(163F),
                dpToPx(163F)
            )
        }
        updateSubmitButton()
    }

    private fun uploadAvatar(filePath: String) {
        showLoading()
        // observeOn moves the callbacks to the main thread, where they update views; the
        // subscription is handed to addDisposable.
        addDisposable(
            ImageUploader.upload(filePath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadCallback() {
                    // Adds nothing beyond the base behavior.
                    override fun onProgress(event: UploadProgress) {
                        super.onProgress(event)
                    }

                    override fun onSuccess(event: UploadProgress) {
                        // Assigned before refreshAvatar so the redraw and the button check both
                        // see the new image.
                        this@FillUserInfoFragment.avatarImage = event.result()
                        refreshAvatar()
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Pairs with the showLoading call at the start of the upload.
                        hideLoading()
                    }
                })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK skips both branches but still reaches super.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            when (requestCode) {
                3013 -> {
                    data?.let { it ->
                        val selectedImageList =
                            it.getStringArrayListExtra(
                                "select_result"
                            )
                        // A missing or empty list is ignored without a message; from a non-empty
                        // list only the first path is uploaded.
                        if (!selectedImageList.isNullOrEmpty()) {
                            val filePath = selectedImageList[0]
                            uploadAvatar(filePath)
                        }
                    }
                }
                3012 -> {
                    val filePath = data!!.getStringExtra("SELECTED_FILE_PATH_PARAM")
                    // An empty path shows a failure toast instead of uploading.
                    if(TextUtils.isEmpty(filePath)) {
                        ToastUtils.show(getString(R.string.zallefen_string_operate_failure))
                        return
                    }else{
                        if(!TextUtils.isEmpty(filePath)) {
                            uploadAvatar(filePath!!)
                        }
                    }
                }
            }
        }
        // Runs for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun initViews() {
        // Placeholder shown until an uploaded avatar is displayed.
        ImageUtils.displayResourceImage(
            R.drawable.zallefen_drawable_defalut_user_icon,
            getBinding().avatarView
        )
        getBinding().submitButton?.setOnClickListener {
            // Acts only while selected, that is, with an uploaded image and a non-empty account.
            if(getBinding().submitButton.isSelected)
                submitProfile()
        }
        getBinding().backButton?.setOnClickListener {
            getActivity()?.let {context->
                if (context is ZallefenFillProfileActivity){
                    context.onBackPressed()
                }
            }
        }
        getBinding().doneButton.setOnClickListener {
            // Unlike the submit button, this runs no check, so it can pass a null avatar and skip
            // a blank account.
            submitProfile()
        }
        getBinding().avatarLayout.setOnClickListener {
            showAvatarSheet()
        }
        getBinding().accountInput.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Checked again on every edit, so clearing the field turns the submit button off.
                updateSubmitButton()
            }
        })
    }

    private fun updateSubmitButton() {
        getBinding().submitButton.isSelected = avatarImage != null && !TextUtils.isEmpty(getBinding().accountInput.getText())
    }


}
