/*
 * Shows the signed-in user's profile screen: avatar, nickname, user code, VIP state and expiry,
 * coin balance and a no-disturb switch. Taps lead to the edit, settings, VIP, balance, support and
 * ad-video screens. Most fields are drawn from the application's cached user2 object.
 * balanceAccount, once loaded, overrides user2.balance for the balance shown. onResume draws from
 * the cache first, then starts a user-info fetch and a wallet request whose reply redraws the
 * balance. Network calls run on the io scheduler, deliver results on the main thread and are
 * registered with addDisposable.
 */
package com.zallefen.app.ui.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.base.ZallefenBindingFragment
import com.zallefen.app.data.DisturbResp
import com.zallefen.app.data.UserAccount
import com.zallefen.app.data.UserAccountList
import com.zallefen.app.data.event.ZallefenEventGetVipRecharge
import com.zallefen.app.data.event.ZallefenEventProfileUserInfoChanged
import com.zallefen.app.data.event.ZallefenEventUserPicsUpdate
import com.zallefen.app.ui.ads.ZallefenAdsVideoActivity
import com.zallefen.app.ui.profile.ZallefenBalanceActivity
import com.zallefen.app.ui.profile.ZallefenEditProfileActivity
import com.zallefen.app.ui.profile.ZallefenGetVipActivity
import com.zallefen.app.ui.profile.ZallefenSettingActivity
import com.zallefen.app.ui.profile.dialog.CustomServiceDialog
import com.zallefen.base.ui.view.IosSwitchView
import com.zallefen.http.rsp.CommonRsp
import app.databinding.ProfileFragmentBinding
import app.util.DrawableUtils
import image.loader.ImageUtils
import org.greenrobot.eventbus.Subscribe
import net.aihelp.config.ConversationConfig
import net.aihelp.config.FaqConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.config.enums.ShowConversationMoment
import net.aihelp.init.AIHelpSupport
import statusbar.StatusBarHelper
import org.greenrobot.eventbus.ThreadMode
import dialog.ConfirmDialog
import api.ResponseObserver

class ProfileFragment : ZallefenBindingFragment<ProfileFragmentBinding>() {

    /**
     * Kept as a field so the confirm and cancel handlers can close the same dialog that
     * showDisturbDialog opened.
     */
    private var disturbDialog: ConfirmDialog? = null
    private var customServiceDialog: CustomServiceDialog? = null

    /**
     * Filled by loadUserAccounts from the first account with type 3, and set back to null when a
     * successful reply has no such account.
     */
    var vipAccount: UserAccount? = null
    /**
     * The first account with type 1; when non-null its amount is used instead of user2.balance by
     * refreshBalance and openBalancePage.
     */
    var balanceAccount: UserAccount? = null


    /**
     * Sends a new no-disturb value, where 1 means on and 0 means off, and moves the switch to that
     * value before the request finishes.
     */
    private fun applyNoDisturb(status: Int) {

        binding.disturbSwitch.setOpened(status == 1)


        val itemDisposable = ZallefenApplication.getInstance().mainApi.updateNoDisturb(status)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<DisturbResp>>() {
                    override fun onSuccess(resp: CommonRsp<DisturbResp>) {
                        // The stored flag changes only when the code is 0 and data is present, and
                        // the whole screen is then redrawn from user2.
                        if(resp.code == 0 && resp.data != null) {
                            ZallefenApplication.getInstance().user2.setNoDisturb(status)
                            refreshUserInfo()

                        }
                    }

                    // Puts the switch back to the stored flag. If the update was not applied, a
                    // request for 1 leaves isNoDisturb unchanged and the switch returns to that
                    // value.
                    override fun onEnd() {
                        super.onEnd()
                        binding.disturbSwitch.setOpened(ZallefenApplication.getInstance().user2.isNoDisturb)
                    }
                })
        addDisposable(itemDisposable)

    }



    private fun onAvatarClick(v:View){
        activity?.let {
            ZallefenEditProfileActivity.start(it)
        }
    }

    private fun onNicknameClick(v:View){
        activity?.let {
            ZallefenEditProfileActivity.start(it)
        }
    }

    private fun openSettingPage(v:View){
        val intent = Intent(context, ZallefenSettingActivity::class.java)
        if (context != null) {
            context!!.startActivity(intent)
        }

    }

    private fun openVipPage(v:View) {
        ZallefenApplication.getInstance().trackEvent("click_on_me_vip", 1)
        ZallefenGetVipActivity.start(context)
    }

    private fun openBalancePage(v:View) {
        ZallefenApplication.getInstance().trackEvent("click_on_me_coins", 1)
        if(context != null){
            // Uses user2.balance only while no wallet account has been loaded. A loaded account
            // with a null amount is passed on as 0f.
            var balance = (if (balanceAccount == null) ZallefenApplication.getInstance().user2.balance else balanceAccount?.amount)
            ZallefenBalanceActivity.start(context!!, balance ?: 0f)
        }
    }


    /**
     * Fetches the wallet accounts and splits them by type, 1 for balance and 3 for VIP. If the
     * code is nonzero or the list is null, both fields keep their earlier values and nothing is
     * redrawn.
     */
    private fun loadUserAccounts(){
        val itemDisposable = ZallefenApplication.getInstance().mainApi.getWalletAccounts()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<UserAccountList>>() {
                override fun onSuccess(resp: CommonRsp<UserAccountList>) {
                    if (resp.code == 0){
                        var list = resp.data?.accounts
                        if(list != null){
                            balanceAccount = list.firstOrNull{
                                it.type == 1
                            }

                            vipAccount = list.firstOrNull{
                                it.type == 3
                            }

                            refreshBalance()

                        }
                    }


                }
            })
        addDisposable(itemDisposable)
    }

    /**
     * Opens the AIHelp bot conversation, always showing the human-support button, then sends the
     * user code and nickname to AIHelp as the user's identity.
     */
    private fun openAiHelpConversation() {

        var myConversationConfig = ConversationConfig.Builder()
            .setConversationIntent(ConversationIntent.BOT_SUPPORT)
            .setAlwaysShowHumanSupportButtonInBotPage(true)
            .build()


        val faqConfig = FaqConfig.Builder()
            .setShowConversationMoment(ShowConversationMoment.ALWAYS)
            .setConversationConfig(myConversationConfig)
            .build()

        AIHelpSupport.showConversation(myConversationConfig)

        AIHelpSupport.updateUserInfo(
            UserConfig.Builder()
                .setUserId(ZallefenApplication.getInstance().userCode.toString())
                .setUserName(ZallefenApplication.getInstance().user2.nick_name).build()
        )

    }

    /**
     * Reached when the switch is turned on, so the switch already shows on. Confirm sends 1 to the
     * server, while cancel turns the switch off without any request. Each call builds a new dialog
     * and replaces the stored reference.
     */
    private fun showDisturbDialog() {
        disturbDialog = ConfirmDialog(activity)
        disturbDialog?.setMessageText(getString(R.string.zallefen_string_disturb_mode_desc))
        disturbDialog?.setConfirmText(getString(R.string.zallefen_string_ok))
        disturbDialog?.setOnConfirmClick(this::onDisturbConfirm)
        disturbDialog?.setOnCancelClick(this::onDisturbCancel)
        disturbDialog?.show()

    }


    private fun onDisturbConfirm(v:View){
        disturbDialog?.close()
        applyNoDisturb(1)
    }

    private fun onDisturbCancel(v: View){
        binding.disturbSwitch.setOpened(false)
        disturbDialog?.close()
    }

    /**
     * Any earlier dialog is dismissed before a new one is built, so only one is referenced at a
     * time. Every option cancels the dialog before it acts.
     */
    private fun showCustomServiceDialog() {
        customServiceDialog?.dismiss()
        customServiceDialog = null
        val dialog = CustomServiceDialog(context)
        customServiceDialog = dialog

        dialog.onChat = {

            dialog.cancel()


        }

        dialog.onPhone = {
            dialog.cancel()
            sendWhatsappFeedback()
        }

        dialog.onAiHelp = {
            dialog.cancel()
            openAiHelpConversation()
        }

        dialog.show()
    }

    /**
     * Builds a one-line text from the app name, version, user code, nickname, VIP flag, device
     * brand and language. It puts this text and the support number from the config extensions into
     * a send link and opens it with an ACTION_VIEW intent.
     */
    private fun sendWhatsappFeedback() {



        var sb = StringBuilder()
        val buildInfo = ZallefenApplication.getApp().buildClientInfo()

        sb.append(getString(R.string.app_name)).append(" Version:" + buildInfo.version + " ")
        var user = ZallefenApplication.getApp().user2

        sb.append("ID:" + user.ucode + "  ")
            .append("NAME:" + user.nick_name + "  ")
            .append("VIP:" + user.isVip + "  ")
            .append("Brand:" + buildInfo.brand + "  ")
            .append("Lang:" + buildInfo.lang + "  ")

        var support = ZallefenApplication.getApp().config?.extensions?.contact_number
        var uri = Uri.parse("https://api.whatsapp.com/send?phone=$support&text=${sb}")

        startActivity(Intent(Intent.ACTION_VIEW, uri))


    }

     /**
      * Redraws the screen from user2 alone, with no network call. The avatar is resized to an 80dp
      * square, and the expiry is vipExpireTime as a Long, passed through DateFormatUtil. It ends
      * with refreshBalance, so the balance follows the same override rule.
      */
     private fun refreshUserInfo() {
        val user2 = ZallefenApplication.getInstance().user2

        ImageUtils.displayResizedImage(
            user2.avatar_url,
            binding.headView,
           dpToPx(80f),
            dpToPx(80f)
        )
        binding.userName.text = user2.nick_name
        binding.ucodeText.text = getString(R.string.zallefen_string_ucode_str, user2.ucode)

        if (user2.isVip) {

            binding.vipView.visibility = View.VISIBLE
            binding.vipExpiredText.visibility = View.VISIBLE
            val vipTime = (user2.vipExpireTime.toLong())
            binding.vipExpiredText.text = getString(
                R.string.zallefen_string_vip_expired,
                DateFormatUtil.formatDate(vipTime)
            )
        } else {
            // 过期或者不是VIP
            binding.vipView.visibility = View.GONE
            binding.vipExpiredText.visibility = View.GONE
        }
        //是否VIP
        binding.vipView.visibility = if(user2.isVip) View.VISIBLE else View.GONE

        //是否开启免打扰模式
        binding.disturbSwitch.setOpened(user2.isNoDisturb)

        //刷新余额
        refreshBalance()

    }

    /**
     * A value above 99999 shows the fixed label. For example, 123456 shows the label, while 99999
     * is formatted as a number because the comparison is strict.
     */
    private fun refreshBalance() {
        val balance = if (balanceAccount == null) ZallefenApplication.getInstance().user2.balance else balanceAccount?.amount
        val fBalance = balance ?: 0f
        //刷新余额
        val balanceStr = if (fBalance > 99999) "10W+" else DrawableUtils.gradientUtils.formatNumber(fBalance)

        binding.balanceCount.text = balanceStr
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the host activity exists, fitting rootLayoutCopy to the status bar.
        StatusBarHelper.fitStatusBar(context, binding.rootLayoutCopy)

    }

    /**
     * just update when event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventProfileUserInfoChanged?) {
        // A null event is ignored; any other event redraws from the cached user2.
        if (event == null){
            return
        }
        refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventUserPicsUpdate) {
        // Does not redraw; it only asks the application to fetch user info again.
        ZallefenApplication.getApp().fetchUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventGetVipRecharge?) {
        // A null event is ignored; otherwise the VIP and balance views are redrawn from the
        // current cache.
        if (event == null){
            return
        }

        refreshUserInfo()

    }

    override fun onResume() {
        super.onResume()

        // The order matters: draw from the cache right away, then start a fresh user fetch, then
        // load the wallet accounts, whose reply updates the balance.
        refreshUserInfo()
        ZallefenApplication.getApp().fetchUserInfo()
        loadUserAccounts()

        // The ad entry is shown only when the config and its extensions exist and adsAwardShow is
        // true; otherwise it is hidden.
        if(ZallefenApplication.getApp().config != null && ZallefenApplication.getApp().config!!.extensions != null && ZallefenApplication.getApp().config!!.extensions.adsAwardShow){
            binding.adsLayout.visibility = View.VISIBLE
        } else {
            binding.adsLayout.visibility = View.GONE
        }



    }

    override fun initViews() {
        binding.headView.setOnClickListener(this::onAvatarClick)
        binding.editView.setOnClickListener(this::onNicknameClick)
        binding.settingLayout.setOnClickListener(this::openSettingPage)
        binding.whatsappLayout.setOnClickListener(this::onCustomServiceClick)
        binding.vipLayout.setOnClickListener(this::openVipPage)
        binding.balanceLayout.setOnClickListener(this::openBalancePage)
        // Turning the switch on goes through the confirm dialog, while turning it off calls
        // applyNoDisturb(0) at once. Both directions track a general event and a
        // direction-specific event.
        binding.disturbSwitch.setOnStateChangedListener(object : IosSwitchView.OnStateChangedListener{
            override fun toggleToOn(view: IosSwitchView?) {
                ZallefenApplication.getInstance().trackEvent("click_on_disturb_switch", 1)
                ZallefenApplication.getInstance().trackEvent("click_on_disturb_switch_on", 1)
                showDisturbDialog()
            }

            override fun toggleToOff(view: IosSwitchView?) {
                ZallefenApplication.getInstance().trackEvent("click_on_disturb_switch", 1)
                ZallefenApplication.getInstance().trackEvent("click_on_disturb_switch_off", 1)
                applyNoDisturb(0)
            }

        })

        binding.adsLayout.setOnClickListener(this::openAdsVideo)



    }

    private fun onCustomServiceClick(v:View){
        showCustomServiceDialog()
    }

    private fun openAdsVideo(v:View){
        // requireActivity throws if the fragment is not attached when the ad entry is tapped.
        ZallefenAdsVideoActivity.start(requireActivity())
    }




}
