package com.bumptech.glide

/**
 * The common base of the sign-up verification results
 * (app.auth.SuccessResult and app.auth.ErrorResult).
 */
abstract class VerificationResult
