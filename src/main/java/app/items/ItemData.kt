package app.items

/**
 * State of the NID registration start page as its layout binds it: whether registration may be
 * skipped, which enables the page's skip link.
 */
class ItemData(@JvmField val enabled: Boolean)
