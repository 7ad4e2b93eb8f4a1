package com.star.novelhive.view.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
