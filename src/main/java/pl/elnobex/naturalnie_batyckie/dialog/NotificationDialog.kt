/*
 * A full-height bottom sheet that lists notifications, showing a cached copy at once and replacing
 * it with a fresh server list. onViewCreated builds the adapter with the last-open time, starts
 * fetchNotifications, then shows the JSON saved from the previous successful fetch. A successful
 * fetch saves that JSON again, clears the popup flag, broadcasts "ICON_POPUP_REFRESH", shows the
 * list and clears system notifications; other results go to showError. Back press and outside
 * touches are disabled, so the sheet closes through the cancel button or an item click.
 * onDestroyView records the close time under "notifiTime" for the next opening.
 */
package pl.elnobex.naturalnie_batyckie.dialog

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.adapter.NotificationAdapter
import pl.elnobex.naturalnie_batyckie.api.Notification
import pl.elnobex.naturalnie_batyckie.api.NotificationResponse
import pl.elnobex.naturalnie_batyckie.binding.DialogNotificationBinding
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences
import pl.elnobex.naturalnie_batyckie.manager.connection.ApiError
import pl.elnobex.naturalnie_batyckie.MyApplication
import pl.elnobex.naturalniebaltyckie.R
import app.ext.showMessage

class NotificationDialog : BottomSheetDialogFragment() {

    companion object {

        fun create(listener: Listener?): NotificationDialog {
            val instance = NotificationDialog()
            // The listener is kept in a plain field and may be null.
            instance.listener = listener
            return instance
        }
    }

    interface Listener {
        /**
         * Empty by default; it is only called from onCancel.
         */
        fun onClose() {}
        fun onNotificationClick(notification: Notification)
    }


    private var binding: DialogNotificationBinding? = null
    private var listener: Listener? = null

    /**
     * Stays null until onViewCreated creates it, so showNotifications does nothing before then.
     */
    private var adapter: NotificationAdapter? = null

    private fun fetchNotifications(): Job {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed. The refresh spinner covers only the IO part.
        return lifecycleScope.launch {
            val appPreferences = AppPreferences(requireContext())
            binding?.swipeRefresh?.isRefreshing = true

            // Kept as a nullable var so the IO block can assign it and the main-thread code can
            // read it afterwards.
            var data: Pair<ApiError?, NotificationResponse?>? = null

            withContext(Dispatchers.IO) {
                data = MyApplication.managers.getNotifications(appPreferences.pushesTimestamp)
                // zapis ostatniej poprawnej odpowiedzi jako pamięć podręczna listy
                if (data?.first?.code == 200) {
                    val gson = Gson()
                    val json = gson.toJson(data?.second, NotificationResponse::class.java)
                    // Stored under the same "NOTIFICATIONS" key that onViewCreated reads back.
                    AppPreferences(requireContext()).saveString(
                        "NOTIFICATIONS",
                        json
                    )
                }

            }

            binding?.swipeRefresh?.isRefreshing = false

            // A null pair or null code falls to the else branch, and showError(null) then shows
            // the generic error text.
            when (data?.first?.code) {
                200 -> {
                    context?.let { AppPreferences(it).setShowPopup(false) }
                    context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("ICON_POPUP_REFRESH")) }

                    showNotifications(data?.second?.notifications)
                    val notificationManager: NotificationManager? = context?.getSystemService(
                        Context.NOTIFICATION_SERVICE) as? NotificationManager
                    // The system notifications are cleared only after a successful load.
                    notificationManager?.cancelAll()
                }
                else -> {
                    showError(data?.first?.code)
                }
            }
        }
    }

    private fun showNotifications(items: List<Notification>?) {
        adapter?.setItems(items)

        // A null adapter counts as zero, so the empty-data label is shown.
        if ((adapter?.itemCount ?: 0) > 0) {
            binding?.textViewEmptyData?.visibility = View.GONE
        } else {
            binding?.textViewEmptyData?.visibility = View.VISIBLE
        }
    }

    // arkusz na pełną wysokość, od razu rozwinięty
    private fun initBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheetInternal =
            dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetInternal?.let {
            it.background = context?.let { it1 ->
                ContextCompat.getDrawable(
                    it1,
                    android.R.color.transparent
                )
            }
            val bottomSheetBehaviour = BottomSheetBehavior.from<View>(it)
            val layoutParams = it.layoutParams
            // Unlike the message sheet, this stretches the height rather than the width.
            layoutParams?.let { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
            it.layoutParams = layoutParams
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with the next line, this means onCancel is not reached by back press or outside
        // touches.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)


        val notificationsList = emptyList<Notification>()
        // The time of the last close in seconds, written in onDestroyView; 0 when nothing has been
        // stored yet.
        val prefTime = AppPreferences(requireContext()).getInt("notifiTime")?: 0

        val onClickListener = View.OnClickListener { view ->
            val notification = view.tag as Notification
            if(notification.action.isNotEmpty()){
                // An empty action or "notification.VIEW" leaves the sheet open and reports
                // nothing.
                if(notification.action != "notification.VIEW") {
                    dialog?.dismiss()
                    listener?.onNotificationClick(notification)
                }
            }
        }
        adapter = NotificationAdapter(notificationsList, prefTime, onClickListener)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        binding?.buttonCancel?.setOnClickListener {
            dialog?.dismiss()
        }


        binding?.swipeRefresh?.setOnRefreshListener {
            fetchNotifications()
        }

        // lifecycleScope runs on the main thread and suspends at the IO switch. The cached list
        // below is shown first and is replaced when the fetch finishes.
        fetchNotifications()

        val gson = Gson()

        // When no cache string has been saved, Gson returns null, and showNotifications then shows
        // the empty-data label.
        val data = gson.fromJson(AppPreferences(requireContext()).getString("NOTIFICATIONS"), NotificationResponse::class.java)
        showNotifications(data?.notifications)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { dI: DialogInterface ->
                val bottomSheetDialog = dI as BottomSheetDialog
                initBottomSheet(bottomSheetDialog)
            }
        }
        return dialog
    }

    fun showError(code: Int?) {
        // For example, 403 logs the user out without a message, -1 reports no internet connection,
        // and any other code, null included, shows the generic text.
        when (code) {
            403 -> {
                MyApplication.instance?.logout()
            }
            -1 -> {
                showMessage(getString(R.string.error_internet_connection))
            }
            500 -> {
                showMessage(getString(R.string.server_error))
            }
            else -> {
                showMessage(getString(R.string.undefinited_error))
            }
        }
    }
    // ta metoda tworzy widok dialogu
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNotificationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onClose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Milliseconds are divided to seconds before the Int cast; for example, 12_345_678 ms is
        // stored as 12_345.
        context?.let { AppPreferences(it).saveInt("notifiTime", (System.currentTimeMillis() / 1000).toInt()) }
        // Repeating the popup reset and broadcast here clears the flag even when the fetch failed
        // or never completed.
        context?.let { AppPreferences(it).setShowPopup(false) }
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("ICON_POPUP_REFRESH")) }
    }
}
