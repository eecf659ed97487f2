/*
 * Base class for fragments that inflates the subclass layout, either through data binding or
 * plainly. Before inflating, it pins the font scale on the hosting activity's resources, and it
 * calls initViews once the view exists. Subclasses supply layoutId, useDataBinding and initViews.
 * binding is assigned only on the data-binding path, so reading it otherwise throws. Lazy helpers
 * fetch view models from the injected factory, scoped to the fragment, its activity or its parent
 * fragment.
 */
package com.telrovan.witbook.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import java.util.HashMap
import javax.inject.Inject

/**
 * BaseFragment.
 */
abstract class BaseFragment<VDB : ViewDataBinding> : Fragment() {
    /**
     * lateinit, and not injected by this class, so it must be set before any view model helper is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var viewCache: HashMap<*, *>? = null

    /**
     * Pins the font scale to 1.0 so the system font size does not change the layout.
     */
    private fun adjustFontScale(configuration: Configuration) {
        // The configuration passed in is the activity's own resources.configuration, so this
        // changes it in place.
        configuration.fontScale = 1.0f
        val metrics = resources.displayMetrics
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // With the scale at 1.0, scaledDensity equals density; for example, density 2.75 gives
        // 2.75, so sp sizes match dp sizes.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        val activity = requireActivity()
        activity.resources.updateConfiguration(configuration, metrics)
    }

    protected abstract fun initViews()

    /**
     * Set only when useDataBinding() is true.
     */
    lateinit var binding: VDB

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun useDataBinding(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs after the view exists, so subclasses can look up views there.
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val resources = requireActivity().resources
        val configuration = resources.configuration
        // The font scale is pinned before inflation so the inflated layout uses it.
        adjustFontScale(configuration)
        var root: View

        if (useDataBinding()) {

            binding = DataBindingUtil.inflate<VDB>(inflater,
                    layoutId, container, false)

            // This lets LiveData used in binding expressions follow this fragment's lifecycle.
            binding.lifecycleOwner = this

            root = binding.root
        } else {
            root = inflater.inflate(layoutId, container, false)

        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared with the view so entries from a destroyed view are not reused.
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Lazily obtains a view model of type [VM] scoped to this fragment.
     */
    inline fun <reified VM : BaseViewModel> ViewModelProvider(): Lazy<VM> = lazy {
        ViewModelProviders.of(this, viewModelFactory).get(VM::class.java)
    }

    /**
     * Lazily obtains a view model of type [VM] scoped to the hosting activity.
     */
    inline fun <reified VM : BaseViewModel> ViewModelProviderFromActivity(): Lazy<VM> = lazy {
        // activity!! throws if the fragment is not attached when the lazy is first read.
        ViewModelProviders.of(activity!!, viewModelFactory).get(VM::class.java)
    }

    /**
     * Lazily obtains a view model of type [VM] scoped to the parent fragment.
     */
    inline fun <reified VM : BaseViewModel> ViewModelProviderFromParent(): Lazy<VM> = lazy {
        // parentFragment!! throws for a fragment that is not nested in another fragment.
        ViewModelProviders.of(parentFragment!!, viewModelFactory).get(VM::class.java)
    }
}
