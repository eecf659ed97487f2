/*
 * Static Android helpers for building an image folder path on external storage, checking whether a
 * package is installed, and sending an SMS that is then recorded in the device's sent messages.
 */
package com.telrovan.witbook.util

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.telephony.SmsManager
import java.io.File

class UIUtils {

    companion object {
        fun getImageDirectory(): String {
            val root = Environment.getExternalStorageDirectory()
            val road = "/witBook/images/"
            // The path keeps its trailing slash, and it is returned whether or not mkdirs
            // succeeds.
            val directory = root.absolutePath + road
            val filePic = File(directory)
            if (!filePic.exists()) {
                filePic.mkdirs()
            }
            return directory
        }

        fun isPackageInstalled(context: Context, appPackageName: String): Boolean {
            // Scans the full installed-package list in order and returns true on the first exact
            // name match.
            val packages: List<PackageInfo>? = context.packageManager.getInstalledPackages(0)
            packages?.let {
                for (i in it.indices) {
                    val packageInfo: PackageInfo = packages[i]
                    if (packageInfo.packageName == appPackageName) {
                        return true
                    }
                }
            }
            return false
        }

        fun sendSms(context: Context, strMobile: String?, strMsg: String): Boolean {
            try {
                val smsManager = SmsManager.getDefault()
                val sentIntent = Intent("SMS_SEND_ACTIOIN")
                sentIntent.putExtra("tel", strMobile)
                val sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, 0)

                // Texts longer than 70 characters are split by divideMessage, and each part is
                // sent with the same sent PendingIntent.
                if (strMsg.length > 70) {
                    val messages = smsManager.divideMessage(strMsg)
                    for (msn in messages) {
                        smsManager.sendTextMessage(strMobile, null, msn, sentPI, null)
                    }
                } else {
                    smsManager.sendTextMessage(strMobile, null, strMsg, sentPI, null)
                }
                // The return value reflects only the sent-box insert, and any exception during
                // sending gives false.
                return insertSentSms(context, strMobile, strMsg)
            } catch (e: Exception) {
                println(e.message)
                return false
            }
        }

        fun insertSentSms(context: Context, strPhone: String?, strMsg: String?): Boolean {
            try {
                val smsSend = context.contentResolver
                val uri: Uri = Uri.parse("content://sms/")
                val values = ContentValues()
                values.put("address", strPhone);
                // Type 2 files the row as a sent message, and read 1 marks it as already read.
                values.put("type", "2");
                values.put("read", "1");
                values.put("body", strMsg);
                values.put("date", System.currentTimeMillis());

                // A null URI from the provider means the row was not stored, so the method reports
                // failure.
                if (smsSend.insert(uri, values) == null) return false
            } catch (e: Exception) {
                println(e.message)
                return false
            }
            return true
        }

    }
}
