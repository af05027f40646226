/*
 * Pairs an integer id with a name; both have defaults, so no-argument construction works.
 */
package com.solnetro.base.data.api.topup

class NameID(var id: Int = 0, var name: String = "")
