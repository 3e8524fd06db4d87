/*
 * Starts up the app process: it sets up crash reporting, Firebase, notification channels and push
 * topic subscriptions, and holds the shared APIManager in a static slot. ACRA starts in
 * attachBaseContext, before onCreate runs. onCreate then sets the static instance, which
 * getOrCreateManagers needs, and builds a fresh APIManager. logout empties that slot and wipes
 * preferences, session, notifications and stored files. It then restarts MainActivity in a new
 * task, and the next managers read builds a new APIManager.
 */
package pl.elnobex.naturalnie_batyckie

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import app.ext.deleteRecursive
import java.io.File
import org.acra.ACRA
import org.acra.ReportField
import org.acra.annotation.AcraCore
import org.acra.annotation.AcraHttpSender
import org.acra.annotation.AcraLimiter
import org.acra.sender.HttpSender
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.manager.APIManager
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences
import pl.elnobex.naturalnie_batyckie.manager.SessionManager
import pl.elnobex.naturalniebaltyckie.R

/**
 * Crash reports carry only the listed fields and are sent by POST through the sender below.
 */
@AcraCore(
    reportContent = [ReportField.APP_VERSION_NAME, ReportField.BUILD, ReportField.APP_VERSION_CODE,
        ReportField.PACKAGE_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL,
        ReportField.BRAND, ReportField.STACK_TRACE],
    buildConfigClass = BuildConfig::class
)
@AcraHttpSender(
    uri = "https://tools.example/api/v/1/android/31/crash.json?name=com.example",
    httpMethod = HttpSender.Method.POST
)
@AcraLimiter
class MyApplication : Application() {

    /**
     * Built on first read of preferencesManager, so applicationContext is already attached by
     * then.
     */
    private val preferencesLazy by lazy { AppPreferences(applicationContext) }
    private val sessionLazy by lazy { SessionManager(applicationContext) }


    companion object {
        /**
         * Stays null until onCreate runs, and only this class can set it.
         */
        var instance: MyApplication? = null
            private set
        private var apiManager: APIManager? = null

        private fun setManagers(value: APIManager?) {
            apiManager = value
        }

        /**
         * Each read goes through getOrCreateManagers, so after logout empties the slot the next
         * read builds a new APIManager.
         */
        val managers: APIManager get() = getOrCreateManagers()

        fun getOrCreateManagers(): APIManager {
            if (apiManager == null)
                // Throws if called before onCreate sets instance. These managers are new objects,
                // separate from preferencesManager and sessionManager.
                setManagers(APIManager(SessionManager(instance!!), AppPreferences(instance!!)))

            return apiManager!!
        }
    }

    private fun registerChannel(name: String, id: String) {
        // Notification channels exist only from Android O on; on older versions this does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(
                NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Starting ACRA here, before onCreate, means crashes later in startup can still be
        // reported.
        ACRA.init(this)
    }


    fun logout() {
        setManagers(null)
        preferencesManager.clear()
        sessionManager.logout()
        // Set after clear, so the clear does not wipe it. The value is in seconds to fit an
        // Int, e.g. 1_700_000_000_000 ms / 1000 = 1_700_000_000.
        preferencesManager.setPushesTimestamp((System.currentTimeMillis() / 1000).toInt())

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

        File(filesDir, "files").deleteRecursive()

        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // drops the existing back stack so no screen from the logged-out session remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        startActivity(intent)
    }

    fun updateTopicSubscriptions() {
        // The general topic is always subscribed. Each of the three other topics is subscribed or
        // unsubscribed to match its preference, so calling this again after a setting changes
        // brings the subscriptions back in line.
        FirebaseMessaging.getInstance().subscribeToTopic("general")

        if (preferencesManager.isRecipeNotificationEnabled())
            FirebaseMessaging.getInstance().subscribeToTopic("recipe")
        else FirebaseMessaging.getInstance().unsubscribeFromTopic("recipe")

        if (preferencesManager.isConsumerNotificationEnabled())
            FirebaseMessaging.getInstance().subscribeToTopic("consumer_advice")
        else FirebaseMessaging.getInstance().unsubscribeFromTopic("consumer_advice")

        if (preferencesManager.isCulinarNotificationEnabled())
            FirebaseMessaging.getInstance().subscribeToTopic("diet_advice")
        else FirebaseMessaging.getInstance().unsubscribeFromTopic("diet_advice")
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase must be set up before updateTopicSubscriptions uses FirebaseMessaging below.
        FirebaseApp.initializeApp(this)
        instance = this
        // Managers left from an earlier application object are dropped and built afresh.
        setManagers(null)
        // Works only because instance was set on the line above.
        getOrCreateManagers()

        // Each channel id pairs a localized name with a fixed id string; the ids are not read
        // anywhere else in this class.
        registerChannel(this.getString(R.string.main_channel), "notification.VIEW")
        registerChannel(this.getString(R.string.recipes), "recipe.VIEW")
        registerChannel(this.getString(R.string.consumer_advice), "consumer_advice.VIEW")
        registerChannel(this.getString(R.string.dietetic_advice), "diet_advice.VIEW")

        updateTopicSubscriptions()
        // Uses its own AppPreferences object, separate from preferencesManager. A value of -1 is
        // treated as unset, so the first launch stores the current time in seconds and later
        // launches keep the old value.
        val preferences = AppPreferences(this)
        if(preferences.getPushesTimestamp() == -1) preferences.setPushesTimestamp( (System.currentTimeMillis() / 1000).toInt())

    }

    /**
     * Every read returns the same lazily created object for this application instance.
     */
    val preferencesManager: AppPreferences get() = preferencesLazy
    val sessionManager: SessionManager get() = sessionLazy

}
