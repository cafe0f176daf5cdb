/*
 * Shows a one-time gender picker panel over an empty layout and returns the choice to the caller
 * as an activity result. onResume builds the panel only once. The male and female rows swap their
 * background highlight and update a local choice. Skip and confirm call setGenderResult, which
 * sets RESULT_OK with a "gender" extra and finishes.
 */
package com.zallefen.app.ui.profile

import android.content.Intent
import android.os.Bundle
import com.zallefen.app.R
import com.zallefen.app.base.BasePanel
import com.zallefen.app.base.ZallefenActivity
import app.databinding.GenderSectionBinding

class GenderSectionActivity : ZallefenActivity() {

    private lateinit var showPanel: BasePanel

    /**
     * Gender codes used here are 0 for skip, 1 for male and 2 for female, delivered as an int
     * extra under the key "gender".
     */
    private fun setGenderResult(gender: Int) {
        val dataMap = HashMap<String, Int>()
        dataMap["gender"] = gender
        val intent = Intent()
        intent.putExtra("gender", gender)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zallefen_layout_activity_empty)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the panel and binding are built only the first time.
        if (!::showPanel.isInitialized) showGenderPanel()
    }

    private fun showGenderPanel() {
        // Starts at 1, so confirming without tapping either row returns male.
        var seleted = 1
        val binding = GenderSectionBinding.inflate(layoutInflater)
        showPanel = BasePanel(this@GenderSectionActivity)
        // Click listeners are attached inside the callback given to setContent, so they share the
        // seleted variable captured from this method.
        showPanel.setContent(binding.root) { _, _ ->
            binding.tvSkip.setOnClickListener {
                setGenderResult(0)
            }
            binding.layoutMale.setOnClickListener {
                seleted = 1
                binding.layoutMale.setBackgroundResource(R.color.zallefen_color_F6F6FA)
                binding.layoutFemale.setBackgroundResource(R.color.transparent)
            }
            binding.layoutFemale.setOnClickListener {
                seleted = 2
                binding.layoutFemale.setBackgroundResource(R.color.zallefen_color_F6F6FA)
                binding.layoutMale.setBackgroundResource(R.color.transparent)
            }
            binding.tvConfirm.setOnClickListener {
                setGenderResult(seleted)
            }
      }
        showPanel.setCancelable(false).show()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the transition, so the activity closes without an
        // animated exit.
        overridePendingTransition(0, 0)
    }

   companion object

}
