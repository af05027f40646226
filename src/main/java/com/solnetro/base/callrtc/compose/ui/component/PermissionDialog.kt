/*
 * Runs a call screen through Android runtime permissions for phone state, calling, audio, the
 * Android 14 microphone foreground-service type and, for video, the camera. A LaunchedEffect
 * builds the permission list and either reports success or opens the first dialog. That dialog's
 * OK button launches the system request, and its result opens either a rationale dialog that asks
 * again or a settings dialog that opens the app's details page. A lifecycle observer checks again
 * on every resume, so coming back from Settings with everything granted ends the flow. The
 * remembered flags asked, askedCheck, showRationaleDialog and showSettingsDialog are the shared
 * state that decides which of the three dialogs is on screen.
 */
package com.solnetro.base.callrtc.compose.ui.component

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.res.StringRes
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.callrtc.ui.CallViewModel
import com.elvalio.itelmobiledialer.call.CancelSession
import com.elvalio.itelmobiledialer.call.CallSessionHolder
import com.elvalio.itelmobiledialer.util.DialerIntentSender
import com.elvalio.logger.Timber

/**
 * onPermissionGranted is invoked from three places: the initial effect, each resume that finds
 * everything granted, and an all-granted launcher result. onPermissionNotGranted is invoked when a
 * dialog is dismissed, or when Cancel is pressed while the call is connected.
 */
@Composable
fun PermissionDialog(
    showCameraPermissionDialog: Boolean = false,
    onPermissionAsking: () -> Unit,
    onPermissionGranted: () -> Unit,
    onPermissionNotGranted: () -> Unit,
    viewModel: CallViewModel = viewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Read on every recomposition, but the effect below only reruns when
    // showCameraPermissionDialog changes, so each run uses the value current at that moment.
    val videoCall = viewModel.isVideoCall()
    // Decides what each Cancel button does and says: a connected call only reports "not granted",
    // while an unconnected one sends CancelSession.
    val isCallConnected by viewModel.isCallConnectedStateFlow.collectAsState()

    // False means the initial dialog is visible. The effect sets it from the check, OK sets it
    // true, and a resume resets it to false only after a trip to Settings.
    var asked by remember { mutableStateOf(false) }
    // Set only by the settings dialog's Open settings button. It is consumed once, by the next
    // resume that still finds a permission missing.
    var askedCheck by remember { mutableStateOf(false) }
    var showRationaleDialog by remember { mutableStateOf(false) }
    var showSettingsDialog by remember { mutableStateOf(false) }
    // Starts empty and is filled by the effect; both the launcher buttons and the resume observer
    // read whatever value it holds at the time.
    var requiredPermissions by remember { mutableStateOf(listOf<String>()) }

    Timber.d("asked: $asked, askedCheck: $askedCheck, showRationaleDialog: $showRationaleDialog, showSettingsDialog: $showSettingsDialog")

    // Stops at the first permission not granted and returns false; an empty list returns true.
    fun arePermissionsGranted(requiredPermissions: List<String>, context: Context): Boolean {
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            )
                return false
        }
        return true
    }

    // Keyed on showCameraPermissionDialog, so it runs on first composition and again whenever the
    // caller switches the camera request, which rebuilds the list with or without CAMERA and
    // checks again.
    LaunchedEffect(showCameraPermissionDialog) {
        Timber.d("LaunchedEffect showCameraPermissionDialog: $showCameraPermissionDialog")

        // Example: an audio call on API 34 needs 4 permissions, a video call on the same device
        // needs 5, and an audio call on API 33 needs 3.
        requiredPermissions = buildList {
            add(Manifest.permission.READ_PHONE_STATE)
            add(Manifest.permission.CALL_PHONE)
            add(Manifest.permission.RECORD_AUDIO)

            // Add for Android 14 (API 34) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                add(Manifest.permission.FOREGROUND_SERVICE_MICROPHONE)
            }

            if (videoCall || showCameraPermissionDialog) {
                add(Manifest.permission.CAMERA)
            }
        }

        Timber.d("requiredPermissions.size: ${requiredPermissions.size}")

        // All granted means both follow-up dialogs are hidden and asked is set so the initial
        // dialog stays closed. Otherwise, asked=false shows the initial dialog and
        // onPermissionAsking is told.
        if (arePermissionsGranted(
                requiredPermissions,
                context
            )
        ) {
            showRationaleDialog = false
            showSettingsDialog = false
            asked = true
            onPermissionGranted.invoke()
            Timber.d("LaunchedEffect permissions granted")
        } else {
            Timber.d("LaunchedEffect permissions not granted")
            asked = false
            onPermissionAsking.invoke()
        }
    }

    // Keyed on lifecycleOwner, so the observer is registered again if the owner changes and
    // removed on dispose. onResume reads requiredPermissions through the state delegate, so it
    // sees the latest list, not the one present when the observer was created.
    DisposableEffect(lifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (arePermissionsGranted(requiredPermissions, context)) {
                    showRationaleDialog = false
                    showSettingsDialog = false
                    asked = true
                    onPermissionGranted.invoke()
                    Timber.d("onResume permissions granted")
                } else {
                    Timber.d("onResume permissions not granted")
                    // Only a return from Settings with a permission still missing reopens the
                    // initial dialog; any other resume without full grants leaves the dialogs
                    // unchanged.
                    if (askedCheck) {
                        asked = false
                        askedCheck = false
                    }
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            Timber.d("onDispose Called")
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Launcher for requesting permissions
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        Timber.d("permissionLauncher permissions: ${permissions.entries}")

        // The result map goes from each requested permission to whether it was granted; any false
        // entry is a denial.
        if (permissions.containsValue(false)) {
            // Only denied permissions without a rationale count as permanently denied
            val permanentlyDenied = permissions.filterValues { !it }.keys.any {
                // Requires the composition's LocalContext to be an Activity, because the rationale
                // query takes one.
                val result = (context as Activity)
                !ActivityCompat.shouldShowRequestPermissionRationale(result, it)
            }
            Timber.d("permissionLauncher permanentlyDenied: $permanentlyDenied")
            if (permanentlyDenied) {
                showSettingsDialog = true
            } else {
                showRationaleDialog = true
            }
        } else {
            // When everything is granted, success is reported, the dialer gets an
            // initializeMediaRecording message carrying the current session's caller id, and then
            // a toast is shown.
            onPermissionGranted.invoke()
            val callerId = CallSessionHolder.getInstance().getCallerId()
            //initiate media recording
            DialerIntentSender.sendIntentMessage(
                "initializeMediaRecording",
                callerId
            )
            Toast.makeText(context, "All permissions granted!", Toast.LENGTH_SHORT).show()
        }
    }

    // Show the initial permission dialog
    if (!asked) {
        // The initial prompt. OK requests the whole list and sets asked, so this dialog closes
        // while the system prompt is up. The body text uses the video message under the same
        // condition that adds CAMERA, with the app name from AppContext filled in.
        AlertDialog(
            onDismissRequest = {
                showRationaleDialog = false
                onPermissionNotGranted.invoke()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        permissionLauncher.launch(requiredPermissions.toTypedArray())
                        asked = true
                    }
                ) { Text(Supplier.getString(StringRes.ok)) }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showRationaleDialog = false
                        if (isCallConnected) {
                            onPermissionNotGranted.invoke()
                        } else {
                            // Before the call connects, refusing permissions ends the session
                            // through the view model instead of handing the decision to the
                            // caller.
                            viewModel.performAction(CancelSession)
                        }
                    }
                ) {
                    if (isCallConnected) {
                        Text(Supplier.getString(StringRes.cancel))
                    } else {
                        Text(Supplier.getString(StringRes.cancel_call))
                    }
                }
            },
            title = { Text(Supplier.getString(StringRes.permission_required)) },
            text = {
                if (!videoCall && !showCameraPermissionDialog)
                    Text(
                        String.format(
                            Supplier.getString(StringRes.to_audio_call_permission_message_body),
                            AppContext.getAccess().name
                        )
                    )
                else
                    Text(
                        String.format(
                            Supplier.getString(StringRes.to_video_call_permission_message_body),
                            AppContext.getAccess().name
                        )
                    )
            }
        )
    }

    // Show the rationale dialog
    if (showRationaleDialog) {
        // Shown after a denial the system will still prompt for again. OK hides it and repeats the
        // full-list request, while asked stays true so the initial dialog does not return.
        AlertDialog(
            onDismissRequest = {
                showRationaleDialog = false
                onPermissionNotGranted.invoke()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showRationaleDialog = false
                        permissionLauncher.launch(requiredPermissions.toTypedArray())
                    }
                ) { Text(Supplier.getString(StringRes.ok)) }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showRationaleDialog = false
                        if (isCallConnected) {
                            onPermissionNotGranted.invoke()
                        } else {
                            viewModel.performAction(CancelSession)
                        }
                    }
                ) {
                    if (isCallConnected) {
                        Text(Supplier.getString(StringRes.cancel))
                    } else {
                        Text(Supplier.getString(StringRes.cancel_call))
                    }
                }
            },
            title = { Text(Supplier.getString(StringRes.permission_required)) },
            text = {
                if (!videoCall && !showCameraPermissionDialog)
                    Text(
                        String.format(
                            Supplier.getString(StringRes.to_audio_call_permission_message_body),
                            AppContext.getAccess().name
                        )
                    )
                else
                    Text(
                        String.format(
                            Supplier.getString(StringRes.to_video_call_permission_message_body),
                            AppContext.getAccess().name
                        )
                    )
            }
        )
    }

    // Show the dialog to navigate to settings
    if (showSettingsDialog) {
        // Shown when a permission can only be granted from system settings. Open settings sets
        // askedCheck before leaving, so the resume observer can reopen the initial dialog if the
        // user comes back without granting.
        AlertDialog(
            onDismissRequest = {
                showSettingsDialog = false
                onPermissionNotGranted.invoke()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showSettingsDialog = false
                        askedCheck = true
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                // A "package" URI carrying this app's package name makes the
                                // settings screen open on this app's own details page.
                                data = Uri.fromParts("package", context.packageName, null)
                            }
                        context.startActivity(intent)
                    }
                ) { Text(Supplier.getString(StringRes.open_settings)) }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showSettingsDialog = false
                        if (isCallConnected) {
                            onPermissionNotGranted.invoke()
                        } else {
                            viewModel.performAction(CancelSession)
                        }
                    }
                ) {
                    if (isCallConnected) {
                        Text(Supplier.getString(StringRes.cancel))
                    } else {
                        Text(Supplier.getString(StringRes.cancel_call))
                    }
                }
            },
            title = { Text(Supplier.getString(StringRes.permission_required)) },
            text = {
                Text(
                    Supplier.getString(StringRes.your_permissions_are_permanently_denied_body)
                )
            }
        )
    }
}
