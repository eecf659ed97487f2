/*
 * Splash screen that counts down three seconds on the skip label and then routes the user from
 * stored preferences. countDown maps interval ticks 0,1,2,3 to 3,2,1,0, and take(time + 1) stops
 * after four values so onComplete fires after about three seconds. The countdown completing and a
 * tap on the skip area both call navigateToNext. The route goes to AgrActivity if the agreement
 * flag is -1, to LoginActivity with no token, to LoginPwdActivity if the login type is not 3, and
 * to WebViewActivity otherwise.
 */
package com.telrovan.witbook.ui.welcome

import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jaeger.library.StatusBarUtil
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.databinding.ActivityWelcomeBinding
import com.telrovan.witbook.ui.agr.AgrActivity
import com.telrovan.witbook.ui.login.LoginActivity
import com.telrovan.witbook.ui.login.LoginPwdActivity
import com.telrovan.witbook.ui.web.WebViewActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    /**
     * Holds the countdown subscription; once disposed, a CompositeDisposable also disposes
     * anything added to it later.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()

    override fun useDataBinding(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_welcome

    override fun initView() {
        setTheme(R.style.AppWelcomTheme)
    }

    override fun initListener() {
        //发送倒计时按钮
        disposables?.add(countDown(3)
            .doOnSubscribe(Consumer<Disposable> { findViewById<TextView>(R.id.tv_skip).text = "跳过 3" })
                .subscribeWith(object : DisposableObserver<Int>() {
                    override fun onComplete() {
                        navigateToNext()
                    }

                    // Errors are ignored, so if the timer fails, only the skip tap leaves this
                    // screen.
                    override fun onError(e: Throwable) {}

                    override fun onNext(integer: Int) {
                        // onNext values run 3, 2, 1, 0 after the initial "跳过 3" set on subscribe.
                        findViewById<TextView>(R.id.tv_skip).text = "跳过${integer} "
                    }
                })
        )

        //跳过按钮
        findViewById<FrameLayout>(R.id.fl_skip).setOnClickListener {
            navigateToNext()
        }

    }

    override fun initData() {
        if (intent.data != null) {
            // The incoming link's path is only printed; it does not affect routing.
            val url = intent.data.path
            println(url)
        }
    }

    //函数控制的倒数计时器 countdown:计时秒数
    private fun countDown(time: Int): Observable<Int> = Observable
        .interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { t: Long -> time - t.toInt() }
        .take((time + 1).toLong())

    private fun navigateToNext() {
        // Stopping the countdown first keeps a pending onComplete from calling navigateToNext a
        // second time after a skip tap.
        disposables?.dispose()
        //如果没有同意条款，则先进入条款
        if (preferencesHelper.getAgreement() == -1) {
            launchActivity(AgrActivity::class.java, null)
        } else {
            // A null or empty token counts as logged out.
            preferencesHelper.getToken().let {
                if (it.isNullOrEmpty()) launchActivity(LoginActivity::class.java, null) else
                    if (preferencesHelper.getLoginType() != 3) launchActivity(LoginPwdActivity::class.java, null) else launchActivity(WebViewActivity::class.java, null)
            }
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    //资源释放
    override fun releaseResources() {
        // Covers leaving the screen before the countdown ends or the user taps skip.
        disposables?.dispose()
    }

    /**
     * Created on first access through the injected factory and scoped to this activity.
     */
    private val viewModel: WelcomeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[WelcomeViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null)
    }
}
