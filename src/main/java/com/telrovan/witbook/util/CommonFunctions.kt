/*
 * Converts request failures into ErrorCallBack subtypes and maps the stored theme code to a style
 * resource. buildErrorCallBack sorts a Throwable by type, and only for HTTP errors reads the error
 * body through parseErrorMessage. The theme lookup falls back to the default style for any unknown
 * code.
 */
package com.telrovan.witbook.util

import android.content.Context
import com.telrovan.witbook.R
import com.telrovan.witbook.data.network.AppTheme
import com.telrovan.witbook.data.network.ErrorCallBack
import com.telrovan.witbook.data.network.HttpExceptionError
import com.telrovan.witbook.data.network.NoNetworkError
import com.telrovan.witbook.data.network.TimeOutError
import com.telrovan.witbook.data.network.UnKnownError
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class CommonFunctions {
    companion object {

        //解析接口错误信息
        private fun parseErrorMessage(body: ResponseBody?): String {
            try {
                // A body that is not JSON throws here and lands in the catch below.
                val obj = JSONObject(body?.string())
                // "message" is preferred over "error", and with neither key the whole object's
                // text is returned.
                if (obj.has("message")) {
                    return obj.getString("message")
                } else if (obj.has("error")) {
                    return obj.getString("error")
                }
                return obj.toString()
            } catch (e: Exception) {
                // A parse failure still yields a string, the exception's own message, so callers
                // always get text.
                return e.localizedMessage
            }

        }

        /**
         * 捕获数据请求时产生的异常
         * @param t 异常
         * @param context context
         */
        fun buildErrorCallBack(t: Throwable, context: Context): ErrorCallBack {
            val body = t.let {
                // SocketTimeoutException is a subclass of IOException, so its branch must stay
                // above the IOException one or timeouts would be reported as no network.
                when (t) {
                    is HttpException -> {
                        var errorBody = parseErrorMessage(t.response()?.errorBody())
                        // The HTTP status code is kept next to the parsed message for the caller.
                        var errorCode = t.code()
                        HttpExceptionError(errorBody, errorCode)
                    }
                    is SocketTimeoutException -> {
                        TimeOutError(context.getString(R.string.error_timeout))
                    }
                    is IOException -> {
                        NoNetworkError(context.getString(R.string.error_no_network))
                    }
                    else -> {
                        // The exception's message is appended directly after the resource string
                        // with no separator.
                        UnKnownError(context.getString(R.string.error_unknown) + t.localizedMessage)
                    }
                }
            }
            return body
        }

        /**
         * 获取当前主题的ID
         */
    @JvmStatic
    fun getThemeResId(preferencesHelper: PreferencesHelper) =
        when(preferencesHelper.getTheme()) {
            // Only the RC and UOB codes pick their own style; every other stored value, including
            // an unset one, gets AppTheme.
            AppTheme.RC.code -> R.style.AppRcTheme
            AppTheme.UOB.code -> R.style.AppUobTheme
            else -> R.style.AppTheme
        }
    }
}
