/*
 * Looks up a book by ISBN in two stages and publishes the outcome through two LiveData fields.
 * searchBook queries repository.fetchBookByIsbn first, and a parsed reply with a positive "result"
 * goes to result. Any other reply triggers loadBookByIsbn, whose raw body goes to response, so
 * observers must watch both fields.
 */
package com.telrovan.witbook.ui.web

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.util.PreferencesHelper
import javax.inject.Inject
import okhttp3.ResponseBody

open class WebViewModel @Inject constructor(preferencesHelper: PreferencesHelper) : BaseViewModel() {

    val result = MutableLiveData<JSONObject>()
    val response = MutableLiveData<ResponseBody>()
    fun loadBookByIsbn(isbn:String){
        requestAPI(repository.fetchDoubanBook(isbn), object : ResponseAPI<ResponseBody> {
            override fun onSuccess(result: ResponseBody) {
                this@WebViewModel.response.postValue(result)
            }
        })
    }

    fun searchBook(isbn:String){
        requestAPI(repository.fetchBookByIsbn(isbn), object : ResponseAPI<ResponseBody> {
            override fun onSuccess(result: ResponseBody) {
                // string() reads the body stream, which can be consumed only once, so the parsed
                // object is the only copy kept.
                val toJSonObject = JSON.parseObject(result.string())
                // fastjson's getIntValue yields 0 for a missing key, so a reply without "result"
                // also takes the fallback lookup.
                if (toJSonObject.getIntValue("result")>0){
                    this@WebViewModel.result.postValue(toJSonObject)
                }else{
                    loadBookByIsbn(isbn)
                }
            }
        })
    }

}
