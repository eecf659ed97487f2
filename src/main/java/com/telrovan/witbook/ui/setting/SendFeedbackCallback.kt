/*
 * Passes each successful Res response on to the settings view model's feedbackResult, so viewModel
 * must be assigned before any response arrives.
 */
package com.telrovan.witbook.ui.setting

import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.model.Res

class SendFeedbackCallback : BaseViewModel.ResponseAPI<Res> {

    lateinit var viewModel: SettingViewModel

    override fun onSuccess(result: Res) {
        viewModel.feedbackResult.postValue(result)
    }
}
