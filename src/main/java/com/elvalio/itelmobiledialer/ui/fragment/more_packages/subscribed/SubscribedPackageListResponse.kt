package com.elvalio.itelmobiledialer.ui.fragment.more_packages.subscribed

/**
 * The billing server's answer to the subscribed-packages request, as published through
 * SubscribedPackagesViewModel. Nothing reads its content yet.
 */
class SubscribedPackageListResponse
