package com.novelhive.baselibrary.base

/** A presenter answers the view that BaseCustomFragment hands it. */
open class BasePresenter<V : Any> {
    lateinit var view: V
}
