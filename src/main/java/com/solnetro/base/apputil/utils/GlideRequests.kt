package com.solnetro.base.apputil.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerTreeNode

/** The app's RequestManager, which its Glide module's RequestManagerFactory builds. */
class GlideRequests(
    glide: Glide,
    lifecycle: Lifecycle,
    treeNode: RequestManagerTreeNode,
    context: Context,
) : RequestManager(glide, lifecycle, treeNode, context)
