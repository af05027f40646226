// The first commit's lines of VoiceMailViewModel.downloadVoiceMail that inline Ion's private request
// internals (IonRequestBuilder's write(File): the builder's fields, its FileParser and transform), moved
// here unchanged from VoiceMailViewModel.kt, where the same download is now made through Ion's public
// builder (load, setTimeout, write, withResponse, setCallback). This file can't compile: the classes it
// names exist only under shrunk names that no served library holds, and it sets the request builder's
// private fields. The build leaves it out for good (build/left-out.txt).
package com.elvalio.itelmobiledialer.ui.fragment.voicemail

import androidx.camera.camera2.internal.o2_2
import androidx.compose.foundation.lazy.staggeredgrid.i_2
import com.google.firebase.b_2
import com.koushikdutta.async.l_2
import com.koushikdutta.ion.c_2
import com.koushikdutta.ion.g_2
import tasks.FileTask
import androidx.fragment.app.FragmentActivity
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import java.io.File

class VoiceMailViewModelLibraryInternals {

    fun downloadVoiceMail(model: VoiceMailModel, activity: FragmentActivity, folderFile: File) {
        val requestBuilder = c_2.b(activity)
        requestBuilder.i(model.FileURL)
        requestBuilder.h = 60000
        requestBuilder.k = b_2(18)
        val server = requestBuilder.a.a.d as l_2
        val fileParser = i_2()
        fileParser.b = server
        fileParser.c = null
        fileParser.e_2 = folderFile
        val fileTask = FileTask(folderFile, 21)
        val transform: com.koushikdutta.ion.i_2 = g_2(requestBuilder, fileTask, fileParser, folderFile)
        requestBuilder.g(transform)
        transform.q().i(o2_2(this, model, activity, folderFile))
    }
}
