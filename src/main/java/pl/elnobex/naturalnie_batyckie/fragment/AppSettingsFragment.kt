/*
 * Builds the settings screen from NotificationBinding, whose header comes from an included header
 * binding. onViewCreated wires the header and loads the three switches from cacheManager. It then
 * registers listeners that store each change and ask MyApplication to update topic subscriptions,
 * and the buttons open the account screens. The binding lives from onCreateView to onDestroyView,
 * and every access to it is null-safe.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.BaseActivity
import app.ui.BaseFragment
import app.ui.openFragment
import pl.elnobex.naturalnie_batyckie.MyApplication
import pl.elnobex.naturalnie_batyckie.binding.NotificationBinding
import pl.elnobex.naturalniebaltyckie.R

/**
 * App settings: the three notification switches, which choose the subscribed topics, and the
 * account and newsletter screens.
 */
class AppSettingsFragment : BaseFragment() {

    private var binding: NotificationBinding? = null

    companion object {
        fun invoke() = AppSettingsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without cacheManager the method stops here, leaving the header, switches and buttons
        // without listeners.
        val preferences = cacheManager ?: return
        binding?.header?.buttonBack?.setOnClickListener { activity?.onBackPressed() }
        binding?.header?.textViewHeaderName?.text = getString(R.string.app_settings)
        binding?.header?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity)?.showNotificationDialog()
        }

        // The saved states are applied before the listeners are attached, so loading them does not
        // write back or trigger a subscription update.
        binding?.switch1?.isChecked = preferences.isRecipeNotificationEnabled
        binding?.switch2?.isChecked = preferences.isConsumerNotificationEnabled
        binding?.switch3?.isChecked = preferences.isCulinarNotificationEnabled
        binding?.switch1?.setOnCheckedChangeListener { _, checked ->
            preferences.isRecipeNotificationEnabled = checked
            // Runs after the preference is stored. If MyApplication.instance is null, the
            // preference is still saved but no update happens.
            MyApplication.instance?.updateTopicSubscriptions()
        }
        binding?.switch2?.setOnCheckedChangeListener { _, checked ->
            preferences.isConsumerNotificationEnabled = checked
            MyApplication.instance?.updateTopicSubscriptions()
        }
        binding?.switch3?.setOnCheckedChangeListener { _, checked ->
            preferences.isCulinarNotificationEnabled = checked
            MyApplication.instance?.updateTopicSubscriptions()
        }

        // Each value is a function, so every tap creates a new fragment instance instead of
        // reusing one.
        mapOf<Int, () -> Fragment>(
            R.id.buttonChangeEmail to { ChangeEmailFragment.newInstance() },
            R.id.buttonChangePassword to { ChangePasswordFragment.newInstance() },
            R.id.buttonNewsletter to { NewsletterFragment.newInstance() },
            R.id.buttonMarketingTerms to { MarketingTermsFragment() },
            R.id.buttonDeleteAccount to { DeleteAccountFragment.newInstance() }
        ).forEach { (id, screen) ->
            view.findViewById<View>(id).setOnClickListener {
                (activity as? BaseActivity)?.openFragment(screen(), addToBackStack = true)
            }
        }
    }

    override fun onIconPopupRefresh() {
        binding?.header?.iconPopup?.visibility = if (cacheManager?.showPopup == true) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
