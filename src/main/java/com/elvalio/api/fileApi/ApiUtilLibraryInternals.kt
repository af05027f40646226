// The first commit's method of ApiUtil that is a copy of Bouncy Castle's private internals, moved here
// unchanged from com/elvalio/api/fileApi/ApiUtil.kt: finishDigest, which closes a digest through the shrunk
// org.bouncycastle.crypto.h_2 (members c() and b()) and wraps the result in digest.DigestResult. Nothing in
// the app calls it. This file can't compile: h_2 and DigestResult exist only under shrunk names that no
// served library holds. The build leaves it out for good (build/left-out.txt).
package com.elvalio.api.fileApi

import digest.DigestResult

object ApiUtilLibraryInternals {
    @JvmStatic
    fun finishDigest(digest: org.bouncycastle.crypto.h_2): DigestResult {
        digest.c()
        val res = digest.b()
        return DigestResult(res)
    }
}
