package com.novelhive.baselibrary.request

class ApiException(val code: Int, message: String?) : Exception(message)
