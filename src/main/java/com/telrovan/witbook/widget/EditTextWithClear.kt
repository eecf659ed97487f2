/*
 * A Material text field that shows a clear icon at its end while it holds text and empties itself
 * when that end is tapped. setupClearButton runs once from init: it loads the icon, sets its first
 * state, and attaches a TextWatcher and a touch listener. The watcher toggles the icon after each
 * change, and before every change it hides any error view and removes the red tint that
 * setErrorState puts on the background.
 */
package com.telrovan.witbook.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.textfield.TextInputEditText

import com.telrovan.witbook.R

/**
 * The given context is wrapped with the app's edit-text style, so the field takes that theme.
 */
class EditTextWithClear(
    context: Context,
    attrs: AttributeSet
) : TextInputEditText(ContextThemeWrapper(context, R.style.Widget_App_EditTextStyle), attrs) {

    private var clearDrawable: Drawable? = null

    init {
        setupClearButton()
    }

    private fun setupClearButton() {
        // The icon is loaded once and reused; the !! throws if the resource yields no drawable.
        if (clearDrawable == null) {
            clearDrawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_clear_16px,
                null
            )!!
        }

        // Before API 17 the relative-drawable call is skipped, so no icon is ever shown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !text.isNullOrBlank()) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                clearDrawable,
                null
            )
        }

        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable!!
                if (editable.isEmpty()) {
                    // No text in this editText
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                } else {
                    // There is some text in this editText
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null,
                            clearDrawable, null
                        )
                }
            }

            // Every edit, including the clear tap's setText(""), first hides the stored error view
            // and removes the background tint.
            override fun beforeTextChanged(
                charSequence: CharSequence?, i: Int,
                i1: Int, i2: Int
            ) {

                // Hide error text view and reset error state
                errorTextView?.visibility = View.GONE
                clearErrorState()
            }

            override fun onTextChanged(
                charSequence: CharSequence?, i: Int, i1: Int,
                i2: Int
            ) {

            }
        })

        // For example, with width 300 and end compound padding 40, a release at x 260 or more
        // clears the text.
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                if(event.action==MotionEvent.ACTION_UP) {
                    // A release at or past the width minus the end compound padding, in the view's
                    // own coordinates, clears the text and consumes the event; everything else
                    // falls through.
                    if(event.x >= (width - getCompoundPaddingRight())) {
                        setText("")
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Held so beforeTextChanged can hide it again on the next edit.
     */
    var errorTextView: TextView? = null

    fun setErrorState(errorTextView: TextView?) {
        errorTextView?.visibility = View.VISIBLE
        this.errorTextView = errorTextView

        // mutate keeps the red filter from reaching other views that share the same background
        // drawable.
        background.mutate().setColorFilter(
            resources.getColor(R.color.redError),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun clearErrorState() {
        background.mutate().clearColorFilter()
    }
}
