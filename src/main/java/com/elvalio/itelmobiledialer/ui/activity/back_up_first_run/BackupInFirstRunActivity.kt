/*
 * Handles restoring a backup on first run before moving on to PrepareDialerActivity. onCreate
 * binds the layout to a BackupInFirstRunViewModel, observes its two failure LiveData, clears
 * pendingMessage and then opens the prepare-dialer screen, finishing this one. onActivityResult
 * handles two request codes. Code 1 passes a Google sign-in result to BackupSignInResultListener
 * and BackupLookupListener. Code 1010 takes a picked ".bckup" file, copies it into the external
 * "temp" folder, reads it as text, decodes it with ProfileInfoMultiHandler.decodeString, parses
 * the JSON into JsonMessageData and hands a RestoreDataTask to Executor.ex. Back presses and every
 * pick outcome except a wrong extension end in openPrepareDialer.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.databinding.BackupInFirstRunBinding
import app.drivebackup.RestoreDataTask
import app.res.LayoutRes
import app.res.StringRes
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import com.solnetro.base.data.api.json.JsonMessageData
import com.solnetro.base.data.db.Executor
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

open class BackupInFirstRunActivity : BaseDialerActivity() {
    lateinit var viewModel: BackupInFirstRunViewModel

    fun openPrepareDialer() {
        // CLEAR_TOP closes any activities above an existing PrepareDialerActivity in the task; the
        // restored-backup extra is false on every call.
        startActivity(Intent(this, PrepareDialerActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("KEY_IS_BACK_UP_RESTORED", false))
        finish()
    }

    /**
     * Back goes to the prepare-dialer screen instead of the default back behaviour.
     */
    override fun handleBackPressed() {
        Timber.d("BackPressed called 2")
        openPrepareDialer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<BackupInFirstRunBinding>(this, LayoutRes.activity_backup_restore_in_first_run)
        val title = getString(StringRes.backup_now)
        ChatUtils.setupToolbar(this, title, true)
        viewModel = ViewModelProvider(this).get(BackupInFirstRunViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.setState(BackupInFirstRunBinder(viewModel, this))
        binding.setLifecycleOwner(this)

        // Both observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        viewModel.onGoogleSignInOnFailureListener.observe(this, BackupFirstRunObserver(this, 0))
        viewModel.onBackupExistsOnFailureListener.observe(this, BackupFirstRunObserver(this, 1))

        viewModel.pendingMessage.postValue(false)
        // Runs at the end of every onCreate, so this screen starts the prepare-dialer activity and
        // finishes itself straight after setup.
        openPrepareDialer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("requestCode $requestCode, resultCode:$resultCode")
        if (requestCode == 1) {
            // Only a successful sign-in is handled; a cancelled or failed result with code 1 does
            // nothing here.
            if (resultCode == RESULT_OK) {
                viewModel.pendingMessage.postValue(true)
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                task.addOnSuccessListener(com.google.android.gms.tasks.OnSuccessListener(BackupSignInResultListener(viewModel, this)))
                    .addOnFailureListener(BackupLookupListener(viewModel, 2))
            }
        } else if (requestCode == 1010 && resultCode == RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                Timber.d("PICK_FILE: %s", uri)
                val Timestamp = System.currentTimeMillis()
                // Falls back to the timestamp when the provider reports no display name
                var fileName: String? = "$Timestamp"
                val cursor = contentResolver.query(uri, null, null, null, null)
                try {
                    // Only the first row is read. A provider without a DISPLAY_NAME column makes
                    // getColumnIndexOrThrow throw, which is not caught here and leaves
                    // onActivityResult after the cursor is closed.
                    if (cursor != null && cursor.count > 0) {
                        cursor.moveToFirst()
                        val id = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        // getString can return null, which sends the pick to the wrong-extension
                        // alert below.
                        fileName = cursor.getString(id)
                    }
                } finally {
                    cursor?.close()
                }
                Timber.d("PICK_FILE: " + fileName)

                // The check is case-sensitive: "data.bckup" passes and "data.BCKUP" is rejected.
                if (fileName != null && fileName.endsWith(".bckup")) {
                    var file: File?

                    // Copy the picked backup into the app's temp folder
                    try {
                        val input = contentResolver.openInputStream(uri)
                        val folder = getExternalFilesDir("temp")

                        if (input != null && folder != null) {
                            file = File("$folder/$fileName")
                            // Rejects names that resolve outside the temp folder, such as
                            // "../x.bckup"; the IOException is caught below and leaves file null.
                            if (!file.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
                                input.close()
                                throw IOException("Invalid backup file name: $fileName")
                            }
                            val outputStream = FileOutputStream(file)
                            val inputStream: InputStream = BufferedInputStream(input)

                            val output = BufferedOutputStream(outputStream)
                            val buffer = byteArrayOf(4, 0)
                            var count: Int
                            try {
                                // Copies until read returns -1 at the end of the stream, flushing
                                // after each chunk.
                                while (inputStream.read(buffer).also { count = it } > 0) {
                                    output.write(buffer, 0, count)
                                    output.flush()
                                }
                            } finally {
                                // The nested finally closes the source stream even if closing the
                                // output throws.
                                try {
                                    output.close()
                                    outputStream.close()
                                } finally {
                                    input.close()
                                }
                            }
                        } else {
                            Timber.d("exception for file uri not")
                            file = null
                        }
                    } catch (e: Exception) {
                        // Any copy failure, including a rejected name, is logged, and the code
                        // still goes on to the read step with no file.
                        e.printStackTrace()
                        file = null
                    }

                    var fis: FileInputStream? = null
                    var contentTemp: String? = ""
                    val builder = StringBuilder()
                    var reader: BufferedReader? = null

                    try {
                        if (file != null) {
                            Timber.d("exception for  ifexist")
                            fis = FileInputStream(file)
                        } else {
                            Timber.d("exception for  file not created")
                            fis = null
                        }

                        if (fis == null) {
                            Timber.d("exception for fis null")
                        }

                        // With no file, fis is null and this constructor throws, landing in the
                        // catch below; contentTemp then keeps its initial value.
                        reader = BufferedReader(InputStreamReader(fis))
                        // readLine drops line terminators, so a file with "ab" and "cd" on two
                        // lines is read as "abcd".
                        var line: String?
                        while (reader.readLine().also { line = it } != null) builder.append(line)
                        contentTemp = builder.toString()
                        Timber.d("exception for readFileAndRestoreContentLocally$contentTemp")
                    } catch (e: Exception) {
                        Timber.d("exception for fis exception $e")
                        e.printStackTrace()
                    } finally {
                        try {
                            fis?.close()
                            reader?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    Timber.d("exception for jsochat$contentTemp")

                    if (contentTemp != null) {
                        try {
                            // Both decodeString and Gson parsing sit in this try, so a bad payload
                            // from either step ends at the alert instead of reaching
                            // RestoreDataTask.
                            val decodedData = ProfileInfoMultiHandler.decodeString(contentTemp)
                            Executor.ex(RestoreDataTask(Gson().fromJson(decodedData, JsonMessageData::class.java)))
                        } catch (e: Exception) {
                            // A backup that cannot be decoded is skipped
                            alert("Backup is failed")
                        }
                    }

                    // Reached whether or not the restore was dispatched, so any .bckup pick moves
                    // on to the prepare-dialer screen.
                    openPrepareDialer()
                } else {
                    // A wrong extension only shows the alert and stays on this screen.
                    alert("Please select a file with .bckup extension")
                }
            } else {
                // Reached when the result carries no URI.
                alert("Backup is failed")
                openPrepareDialer()
            }
        }

        // Runs for every request code, after the branches above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            // Each denied entry shows a toast and calls finish, so grantResults of [GRANTED,
            // DENIED, DENIED] give two toasts.
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "You must allow all the permissions.", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }
}
