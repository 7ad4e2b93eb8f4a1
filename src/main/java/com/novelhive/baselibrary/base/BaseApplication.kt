package com.novelhive.baselibrary.base

import android.app.Application

open class BaseApplication : Application()
