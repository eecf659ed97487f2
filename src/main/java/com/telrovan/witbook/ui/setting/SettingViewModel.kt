/*
 * Backs the settings screens in two ways: it downloads an updated APK, checks it and hands it to
 * the system installer, and it sends a logoff request whose result is posted to logoffResult.
 * activity must be set before downloadApk runs, because it is used to build the downloader and the
 * dialogs and to start every intent. The download callbacks share state: onStart creates the
 * progress dialog that onProgress updates, and onFinish stores apkFile before startApkInstall
 * reads it.
 */
package com.telrovan.witbook.ui.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.othershe.dutil.DUtil
import com.othershe.dutil.callback.DownloadCallback
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.model.Res
import com.telrovan.witbook.data.network.RemoteContract
import com.telrovan.witbook.util.PreferencesHelper
import java.io.File
import javax.inject.Inject

class SettingViewModel @Inject constructor(val preferencesHelper: PreferencesHelper)
    : BaseViewModel() {

    /**
     * Held here rather than passed in, so the download callbacks can reach a context long after
     * downloadApk returns.
     */
    var activity: SysSetActivity? = null
    var dialog: MaterialDialog? = null
    var apkFile: File? = null

    val logoffResult = MutableLiveData<Res>()
    val feedbackResult = MutableLiveData<Res>()

    /**
     * Resolves to external storage plus Android/data/<package name>/, ending in a separator;
     * downloadApk appends one more "/".
     */
    private fun getAppDataDirectory(): String {
        return Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/" + application.packageName + File.separator
    }

    /**
     * True only if the archive parses, names the same package as the running app, and carries a
     * non-empty signature set equal to the installed app's set; comparing sets makes the order of
     * signatures irrelevant.
     */
    private fun isSignedLikeInstalledApp(file: File): Boolean {
        val pm = application.packageManager
        // getPackageArchiveInfo gives null when the file cannot be parsed as a package, which
        // counts as a mismatch.
        val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != application.packageName) return false
        val installed = pm.getPackageInfo(application.packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archive.signatures ?: return false
        val installedSigs = installed.signatures ?: return false
        if (archiveSigs.isEmpty()) return false
        return archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
    }

    /**
     * Requires apkFile to be non-null; onFinish assigns it before any call here.
     */
    private fun startApkInstall() {

        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_VIEW
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            val contentUri = FileProvider.getUriForFile(application, "com.telrovan.witbook", apkFile!!)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
        }
        activity?.startActivity(intent)

    }

    fun downloadApk() {

        val builder = DUtil.init(activity)
        builder.url(RemoteContract.baseUrl + "down/witbook.apk")
        builder.path(getAppDataDirectory() + "/")
        builder.name("witbook.apk")
        builder.childTaskCount(3)

        builder.build().start(object : DownloadCallback {
            override fun onPause() {
            }

            override fun onCancel() {

            }

            override fun onError(s: String) {

            }

            // The dialog starts with a maximum of 100; once it is shown, the maximum becomes
            // totalSize so that onProgress can pass raw byte counts.
            override fun onStart(currentSize: Long, totalSize: Long, progress: Float) {

                MaterialDialog.Builder(activity!!)
                        .title("下载安装包")
                        .content("请稍等...")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 100, true)
                        .cancelListener {}
                        .showListener { dialog ->

                            this@SettingViewModel.dialog = dialog as MaterialDialog
                            // showListener supplies a DialogInterface, so the cast is needed to
                            // reach setMaxProgress.
                            this@SettingViewModel.dialog!!.setMaxProgress(totalSize.toInt())
                        }.show()
            }

            override fun onFinish(file: File) {

                // A file that fails the signature check is deleted, and no install is attempted.
                if (!isSignedLikeInstalledApp(file)) {
                    file.delete()
                    return
                }

                apkFile = file

                // From Android O the user must allow this app to install packages. If that is not
                // yet allowed, the per-app settings page opens instead, and the install is not
                // started from this path even though apkFile is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val haveInstallPermission: Boolean = application.packageManager.canRequestPackageInstalls()
                    if (haveInstallPermission) {
                        startApkInstall()
                    } else {
                        val packageURI = Uri.parse("package:" + application.packageName)
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                        activity?.startActivity(intent)
                    }

                } else {
                    // Between N and O, startApkInstall takes its content-URI branch; below N a
                    // plain file URI works, so the intent is built inline.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        startApkInstall()
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd" + ".android.package-archive")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity?.startActivity(intent)
                    }
                }

            }

            override fun onWait() {

            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float) {

                // dialog is assigned in onStart's showListener, and the byte count matches the
                // maximum set there.
                dialog!!.setProgress(currentSize.toInt())
            }

        })

    }

    /**
     * Asks for confirmation, then shows loading and sends logoff with the stored user GUID parsed
     * as a Long plus the token. A null or non-numeric GUID throws before any request is made. The
     * result reaches the screen only through logoffResult.
     */
    fun showLogoffDialog(activity: LoginSetActivity) {

        MaterialDialog.Builder(activity)
                .title("温馨提示")
                .content("注销后数据将会被删除，确定注销吗？")
                .positiveText("确认")
                .positiveColor(Color.parseColor("#BD9A62"))
                .negativeText("取消")
                .negativeColor(Color.parseColor("#333333"))
                .onPositive { _, _ ->

                    // 注销
                    activity.showLoadingDialog()
                    requestAPI(repository.logoff(preferencesHelper.getUserGuid()!!.toLong(), preferencesHelper.getToken()), object : ResponseAPI<Res> {
                        override fun onSuccess(result: Res) {
                            logoffResult.postValue(result)
                        }
                    })

                }.onNegative { _, _ -> }.show()

    }


}
