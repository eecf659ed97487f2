package com.telrovan.witbook.widget;

/**
 * Opens the soft keyboard for the owner's hidden input field.
 */
class PhoneCode$2 implements Runnable {
    PhoneCode owner;
    @Override
    public void run() {
        owner.inputMethodManager.showSoftInput(owner.inputEdit, 0);
    }
}
