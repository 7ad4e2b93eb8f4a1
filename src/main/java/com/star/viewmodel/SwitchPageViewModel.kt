package com.star.viewmodel

import androidx.lifecycle.ViewModel

/** Shared by the host's pages: whether the user has scrolled a page. */
class SwitchPageViewModel : ViewModel() {
    private var scrolled = false

    fun setScrolled(scrolled: Boolean) {
        this.scrolled = scrolled
    }

    fun isScrolled() = scrolled
}
