/*
 * A view model for the welcome screen that adds nothing to BaseViewModel and does not store its
 * constructor argument.
 */
package com.telrovan.witbook.ui.welcome

import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.util.PreferencesHelper
import javax.inject.Inject

open class WelcomeViewModel @Inject constructor(preferencesHelper: PreferencesHelper): BaseViewModel()
