package com.novelhive.baselibrary.base

open class BasePresenter<V : Any> {
    lateinit var view: V
}
