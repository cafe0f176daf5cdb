/*
 * Drives the gender-and-birthday step of profile filling, and keeps every choice on the host
 * activity rather than in its own fields. initViews loads the host's gender and nickname into the
 * buttons and the birthday text, then wires the clicks. The gender buttons go through setGender,
 * and the birthday row opens a date picker that writes its result to the host's nickname as
 * yyyy-MM-dd. After each change, updateNextButton selects the next button once both values exist.
 * Clicking the selected button opens an ActionDialog whose secondary action moves the host to its
 * second step.
 */
package app.ui.fillprofile

import android.text.TextUtils
import android.view.Gravity
import app.databinding.GenderFragmentBinding
import com.bigkoo.pickerview.view.BasePickerView
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenBindingFragment
import com.zallefen.app.ui.login.ZallefenFillProfileActivity
import com.zallefen.app.ui.profile.dialog.ActionDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Step of profile filling that stores gender and birthday on the host ZallefenFillProfileActivity, so
 * the values outlive this fragment.
 */
class FillGenderFragment:ZallefenBindingFragment<GenderFragmentBinding>() {

    companion object {
        /**
         * NONE is the unchosen state; while the host holds it, neither gender button is selected
         * and the next button stays off.
         */
        enum class Gender {
            NONE, MALE, FEMALE
        }
        /**
         * Shared by every instance; Locale.US keeps the stored string in ASCII digits whatever the
         * device locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
    /**
     * Created on first use and then reused, so later clicks show the same dialog with its
     * listeners assigned again.
     */
    private var genderDialog: ActionDialog? = null

    /**
     * Keeps the two buttons mutually exclusive, with NONE clearing both, and writes the value to
     * the host before checking the next button again.
     */
    private fun setGender(gender:Gender){
        getBinding().maleButton.setSelected(gender == Gender.MALE)
        getBinding().femaleButton.setSelected(gender == Gender.FEMALE)
        getProfileActivity().gender = gender
        updateNextButton()
    }

    private fun showGenderDialog(){
        if(genderDialog == null){
            genderDialog = ActionDialog(activity)
        }
        genderDialog?.let {
            // Only the secondary action advances the host; the primary one just closes the dialog
            // and leaves this step as it is.
            it.setSecondaryClickListener { v->
                getProfileActivity().showSecondStep()
                it.dismiss()
            }
            it.setPrimaryClickListener { v->
                it.dismiss()
            }
            it.show()
        }
    }

    override fun initViews() {
        val activity = getProfileActivity()
        // Loads whatever the host already holds, so returning to this step shows earlier choices;
        // this also runs updateNextButton once.
        setGender(activity.gender)
        // An empty nickname shows the hint in light gray; otherwise the stored date appears in the
        // same color the picker callback uses.
        if(TextUtils.isEmpty(activity.nickname)){
            getBinding().birthdayText.setTextColor(getResColor(R.color.zallefen_color_CCCCCC))
            getBinding().birthdayText.setText(getString(R.string.zallefen_string_gender_birthday_hint))
        }else{
            getBinding().birthdayText.setTextColor(getResColor(R.color.b1))
            getBinding().birthdayText.setText(activity.nickname)
        }
        getBinding().maleButton.setOnClickListener {
            setGender(Gender.MALE)
        }
        getBinding().femaleButton.setOnClickListener {
            setGender(Gender.FEMALE)
        }
        getBinding().nextButton.setOnClickListener {
            // The selected state acts as the enabled flag, so clicks before both values exist do
            // nothing.
            if (getBinding().nextButton.isSelected) showGenderDialog()
        }
        getBinding().backButton.setOnClickListener {
            // getActivity is null once the fragment is detached, and the back press goes only to
            // the expected host type.
            getActivity()?.let {
                if(it is ZallefenFillProfileActivity){
                    it.onBackPressed()
                }
            }
        }

        getBinding().birthdayLayout.setOnClickListener {
            showDatePicker()
        }
    }

    private fun updateNextButton(){
        // For example, gender MALE with an empty nickname gives false; once a date is picked the
        // nickname is non-empty and the result turns true.
        getBinding().nextButton.setSelected(!getProfileActivity().gender.equals(Gender.NONE) && !TextUtils.isEmpty(getProfileActivity().nickname) )
    }

    private fun getProfileActivity():ZallefenFillProfileActivity {
        // Throws if the fragment is detached or hosted by any other activity type.
        return requireActivity() as ZallefenFillProfileActivity
    }


    // Preselects the date 18 years ago; the selectable range runs from 60 years ago to today
    private fun showDatePicker() {
        val selectedDate = Calendar.getInstance()
        // Only the year changes. Calendar is lenient by default, so February 29 moved into a year
        // that is not a leap year rolls to March 1.
        selectedDate.set(selectedDate.get(Calendar.YEAR) - 18, selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DAY_OF_MONTH))
        val startDate = Calendar.getInstance()
        startDate.set(startDate.get(Calendar.YEAR) - 60, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH))
        //设置结束时间
        val endDate = Calendar.getInstance()
        // Setting today's own fields keeps the end at the current moment, so today is the latest
        // day the picker allows.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH))


        val pvTime: BasePickerView = TimePickerBuilder(context,
            { date, v ->
                date?.let {
                    // The picked date goes into the host's nickname, which is also the field the
                    // next-button check reads.
                    getProfileActivity().nickname = dateFormat.format(date)
                    getBinding().birthdayText.setText(getProfileActivity().nickname)
                    getBinding().birthdayText.setTextColor(getResColor(R.color.b1))
                    updateNextButton()
                }
            }).setTitleText(getString(R.string.zallefen_string_select_date))
            .setDate(selectedDate)
            .isCyclic(false)
            .setRangDate(startDate, endDate)
            .setOutSideCancelable(true)
            .setSubmitText(getString(R.string.zallefen_string_submit))
            .setSubmitColor(getResColor(R.color.zallefen_color_5A5ADA))
            .setCancelText(getString(R.string.zallefen_string_cancel))
            .setCancelColor(getResColor(R.color.b1))
            .setTitleColor(getResColor(R.color.white))
            .setLabel("", "", "", null, null, null)
            .setGravity(Gravity.CENTER)
            .isDialog(true)
            .build()

        // Looked up after build, when the picker's views exist, and restyled before show.
        pvTime.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.zallefen_dra_panel_bg_white)
        pvTime.show()
    }
}
