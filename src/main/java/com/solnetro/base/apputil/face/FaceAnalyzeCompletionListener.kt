package com.solnetro.base.apputil.face

/** Told when the analysis of one camera frame is over, so the frame can be released. */
interface FaceAnalyzeCompletionListener {
    fun onFaceAnalyzeComplete()
}
