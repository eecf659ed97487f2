/*
 * Starts the app's launcher activity when a push notification is tapped, copying the tapped push's
 * extras onto the launch intent.
 */
package com.telrovan.witbook.pushy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telrovan.witbook.util.PreferencesHelper
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Opens the app when a push notification is tapped, handing on the push's fields.
 */
class PushyNotificationOpenedHandler : BroadcastReceiver() {
    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    override fun onReceive(context: Context, intent: Intent) {
        // Fills the injected field before onReceive does anything else.
        AndroidInjection.inject(this, context)
        // If the package has no launcher activity, the broadcast is dropped silently.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.extras?.let { launch.putExtras(it) }
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launch)
    }
}
