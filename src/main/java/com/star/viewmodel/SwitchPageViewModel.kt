/*
 * Keeps a scrolled flag in a ViewModel, so the flag lasts across configuration changes of the
 * owning screen.
 */
package com.star.viewmodel

import androidx.lifecycle.ViewModel

class SwitchPageViewModel : ViewModel() {
    private var scrolled = false

    fun setScrolled(scrolled: Boolean) {
        this.scrolled = scrolled
    }
}
