/*
 * Turns RxJava observer callbacks into a success hook and a typed error. onNext hands each item to
 * the subclass's handleResult, while onError sorts the throwable into one ErrorCallBack subtype
 * and posts it to the shared LiveData. Subclasses supply only handleResult, and completion does
 * nothing.
 */
package com.telrovan.witbook.data.network

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.telrovan.witbook.R
import io.reactivex.observers.DisposableObserver
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

abstract class CallbackWrapper<T>(private val errorTracking: MutableLiveData<ErrorCallBack>?,
                                  private val context: Context?) : DisposableObserver<T>(){

    /**
     * Uses the message field, else error, else the whole JSON; a missing or non-JSON body yields
     * the exception's message.
     */
    private fun parseErrorBody(body: ResponseBody?): String = try {
        val jsonObject   = JSONObject(body?.string())
        if (jsonObject.has("message"))          jsonObject.getString("message")
        else if (jsonObject.has("error"))       jsonObject.getString("error")
        else                                   jsonObject.toString()
    } catch (e: Exception) { e.localizedMessage }

    protected abstract fun handleResult(response: T)

    override fun onComplete() {}

    override fun onNext(response: T) {
        handleResult(response)
    }

    override fun onError(e: Throwable) {
        // SocketTimeoutException is an IOException, so it must come before the IOException branch
        // or timeouts would read as no network.
        val error = when (e) {
            is HttpException    -> {
                val message     = parseErrorBody(e.response()?.errorBody())
                val errorCode   = e.code()
                HttpExceptionError(message, errorCode)

            }
            is SocketTimeoutException -> {
                val errorMessage = context?.getString(R.string.dialog_message_technical_issues).orEmpty()
                TimeOutError(errorMessage)
            }
            is IOException      -> {
                val errorMessage = context?.getString(R.string.dialog_message_no_network).orEmpty()
                NoNetworkError(errorMessage)
            }
            else                -> {
                // With no context the prefix is empty and only the exception text remains.
                val errorMessage = context?.getString(R.string.socket_error_other).orEmpty() + e.localizedMessage
                UnKnownError(errorMessage)
            }
        }
        // postValue allows posting from a background thread; with no LiveData the error is
        // dropped.
        errorTracking?.postValue(error)
    }
}
