package app.privacy2

/**
 * The type that AppUtils implements; its callers use none of its members, so it declares none.
 */
interface PrivacyCallback
