/*
 * Base class for activities that handles injection, theming, content setup and shared UI helpers.
 * onCreate injects with AndroidInjection before super.onCreate and applies the theme from
 * preferences. It then sets the content through data binding, or inflates the subclass layout into
 * the layout_container of the shared activity_main shell. Last it calls observeViewModel,
 * initView, initData and initListener in that order. Subclasses supply the layout, an optional
 * view model and the init and release hooks. One loading dialog and one progress dialog are held
 * in fields so each can be dismissed and cleared, and findCachedView keeps findViewById results
 * per id.
 */
package com.telrovan.witbook.base

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jaeger.library.StatusBarUtil
import com.telrovan.witbook.R
import com.telrovan.witbook.di.ViewModelFactory
import com.telrovan.witbook.util.CommonFunctions
import com.telrovan.witbook.util.PreferencesHelper
import com.telrovan.witbook.util.extension.loadGif
import com.telrovan.witbook.util.extension.toast
import com.telrovan.witbook.widget.CustomDialog
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.util.HashMap
import javax.inject.Inject
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

/**
 * Base Activity shared by the app's activities.
 */
abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity(), HasSupportFragmentInjector {

    /**
     * The loading dialog from showLoadingDialog, or null, kept so the next call can dismiss it
     * instead of stacking a second one.
     */
    private var dialog: CustomDialog? = null

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var preferencesHelper: PreferencesHelper


    /**
     * hideProgressDialog does nothing while this is null.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Lazy, so setContentView runs only on first access; onCreate reads it only when
     * useDataBinding() is true.
     */
    val _binding : DB by lazy { DataBindingUtil.setContentView<DB>(this, getLayoutId()) }

    /**
     * Get layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel?

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Reads preferencesHelper, a lateinit field, so it is only safe after injection in onCreate.
     */
    open val appThemeResId: Int
        get() = CommonFunctions.getThemeResId(preferencesHelper = preferencesHelper)

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    abstract fun useDataBinding(): Boolean

    abstract fun releaseResources()

    protected open fun setStatusBar() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.colorPrimaryDark_light), 0)
    }

    open fun hideProgressDialog() {
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    protected override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with Calligraphy so views inflated from it get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    open fun showToast(message: String) {
        // Empty messages are dropped, so no blank toast is shown.
        if (message.length == 0)
            return
        toast(message);
    }

    open fun showLoadingDialog() : Dialog? {
        // Any earlier dialog is dismissed first; overwriting the field without this would lose the
        // only reference to a dialog still on screen.
        dismissDialog()
        val view = View.inflate(this, R.layout.layout_loading, null)
        val imageView = view.findViewById<View>(R.id.loading_img) as ImageView
        imageView.loadGif(R.drawable.loading)
        dialog = CustomDialog(this, view, R.style.Alertdialog)
        dialog?.show()
        dialog?.setCancelable(true)

        return dialog
    }

    open fun dismissDialog() {
        if (null != dialog) {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fragment injector and preferencesHelper are
        // set before fragments are restored and before appThemeResId is read.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The theme is set before any content is inflated, so the views pick it up.
        setTheme(appThemeResId)

        setStatusBar()

        if (useDataBinding()) {
            _binding.lifecycleOwner = this
            _binding.executePendingBindings()
        } else {
            // Without data binding, the subclass layout goes inside the container of the common
            // shell, which supplies shared views such as btn_back and the title layout.
            val contentView = layoutInflater.inflate(R.layout.activity_main, null)
            val coordinatorLayout = contentView as CoordinatorLayout
            val frameLayout = coordinatorLayout.findViewById(R.id.layout_container) as FrameLayout
            layoutInflater.inflate(getLayoutId(), frameLayout, true)
            setContentView(coordinatorLayout)
        }

        (findCachedView(R.id.btn_back) as ImageButton?)?.setOnClickListener { finish() }

        // The view model is observed before the init hooks, so a loading state they trigger is
        // already watched.
        observeViewModel()
        initView()
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // releaseResources runs after super.onDestroy, so subclasses release their own resources
        // last.
        releaseResources()
    }

    /**
     * Extras are added only for a non-null bundle; with isForwardAnim the default transition is
     * replaced by slide_from_right and slide_remain.
     */
    fun launchActivity(clz: Class<*>, bundle: Bundle?, isForwardAnim: Boolean = true) {
        val intent = Intent()
        intent.setClass(this, clz)
        bundle?.let {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        if (isForwardAnim) {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_remain)
        }
    }

    fun launchActivityForResult(cls: Class<*>, bundle: Bundle?, requestCode:Int, isForwardAnim: Boolean = true) {
        val intent = Intent()
        intent.setClass(this, cls)
        bundle?.let {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
        if (isForwardAnim) {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_remain)
        }
    }

    fun setTitle(title: String) {
        // An empty title hides the whole title layout instead of showing a blank one.
        if (title.length == 0) {
            hideContentLayout()
        } else {
            showContentLayout()
            val tv_title = findCachedView(R.id.tv_title) as TextView?
            tv_title?.setText(title)
        }

    }

    fun showContentLayout() {
        (findCachedView(R.id.title_layout) as LinearLayout?)?.setVisibility(View.VISIBLE)
    }

    fun hideContentLayout() {
        (findCachedView(R.id.title_layout) as LinearLayout?)?.setVisibility(View.GONE)
    }

    /**
     * The map is created on first use. A null result is stored too, but a stored null reads the
     * same as a missing key, so later calls run findViewById again for that id.
     */
    open fun findCachedView(viewId: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var view: View? = cache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            cache.put(viewId, view)
        }
        return view
    }

    /**
     * Hides the progress dialog when the view model reports that loading has finished.
     */
    private fun observeViewModel() {
        // Subclasses whose getViewModel returns null get no observer, only a debug log.
        if (getViewModel() == null) {
            Log.d("BaseActivity", "Not set Base View Model")
            return
        }
        getViewModel()?.let {
            it.loading.observe(this, object : Observer<Boolean> {
                override fun onChanged(loading: Boolean?) {

                    // Only false hides the progress dialog; true and null are ignored.
                    loading?.let {
                        if (!loading)
                            hideProgressDialog()
                    }
                }
            })
        }

    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * Lazily obtains a view model of type [VM] scoped to this activity.
     */
    inline fun <reified VM : BaseViewModel> ViewModelProvider(): Lazy<VM> = lazy {
        // viewModelFactory is injected in onCreate, so this lazy must not be read for the first
        // time before then.
        ViewModelProviders.of(this, viewModelFactory).get(VM::class.java)
    }

    companion object
}
