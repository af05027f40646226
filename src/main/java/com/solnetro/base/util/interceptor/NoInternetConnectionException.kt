package com.solnetro.base.util.interceptor

import java.io.IOException

/** Thrown for a request made while the phone has neither Wi-Fi nor a mobile connection. */
class NoInternetConnectionException : IOException("No internet connection")
