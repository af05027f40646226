package com.elvalio.itelmobiledialer.ui.fragment.more_packages.available

/**
 * The billing server's answer to the packages-on-sale request, as published through
 * availablePackagesResponse. Nothing reads its content yet.
 */
class AvailablePackagesResponse
