/*
 * Provides two Activity extension helpers. One opens this app's system details settings page in a
 * new task. The other registers a launcher straight on activityResultRegistry under a random UUID
 * key, and the caller must unregister it.
 */
@file:JvmName("LocationUtilsKt")

package com.valrolin.fieldcloudplus.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import java.util.UUID

fun Activity.openAppSettings() {
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)
    ).also {
        // NEW_TASK launches the settings screen as a separate task.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(it)
    }
}

// Registers directly on the registry under a unique key, so it can be called at any time.
fun <I, O> ComponentActivity.registerActivityResultLauncher(
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> = activityResultRegistry.register(
    UUID.randomUUID().toString(), contract, callback
)
