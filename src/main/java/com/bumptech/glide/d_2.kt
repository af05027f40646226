package com.bumptech.glide

/**
 * The common base of the sign-up verification results that callers reach under this name
 * (app.auth.SuccessResult and app.auth.ErrorResult).
 */
abstract class d_2
