/*
 * Shows a call's group members in a modal bottom sheet, split into those in the call and those
 * not, with an add-member row and a ring-again action per absent member. MemberListView collects
 * participants from CallViewModel and group members from CallSessionWebRTC's state flow as Compose
 * state, so the sheet recomposes when either changes. It matches members against the participants'
 * text form to split them, resolves names and photos through NameResolver, and draws each row with
 * MemberItem. Ringing a member builds a WsRingUserAgainRequest from the current session's group
 * and sends it through ImMessageSender.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.res.StringRes
import com.solnetro.base.callrtc.ui.CallSessionWebRTC
import com.solnetro.base.callrtc.ui.CallViewModel
import com.solnetro.base.data.NameResolver
import com.elvalio.itelmobiledialer.call.AddMember
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsRingUserAgainRequest
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber

/**
 * Draws one member row. The trailing call icon exists only when isConnected is false, so
 * onRingAgain can be triggered only from rows of absent members.
 */
@Composable
fun MemberItem(
    name: String,
    picture: String = "",
    isConnected: Boolean,
    onRingAgain: () -> Unit = {}
) {
    ListItem(
        headlineContent = { Text(name) },
        leadingContent = {
            ProfilePictureView(picture, name, Modifier.size(40.dp).clip(CircleShape))
        },
        trailingContent = {
            if (!isConnected) {
                Icon(
                    imageVector = Icons.Filled.Call,
                    contentDescription = "Ring again",
                    modifier = Modifier.clickable(onClick = onRingAgain)
                )
            }
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemberListView(modifier: Modifier) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so this sheet
    // reads and writes the same state as other composables under that owner.
    val callViewModel = viewModel<CallViewModel>()
    val participants by callViewModel.participant.collectAsState()
    val groupMembers by CallSessionWebRTC.groupMembersStateFlow.collectAsState()
    val logger = Timber.Forest
    // Sits in the composable body, so it logs again on every recomposition.
    logger.log("MemberListView - participants: $participants, groupMembers: $groupMembers")
    val sheetState = rememberModalBottomSheetState()
    // Dismissing does not close the sheet itself; it only clears the view model's add-members
    // flag.
    val hideBottomSheet: () -> Unit = { callViewModel.setShowAddMembersOption(false) }
    // A member counts as in call when its string appears as a whole entry in the text form of
    // participants. The two filters use the same test, so every group member lands in exactly one
    // list, in groupMembers order.
    val participantTokens : List<String> = participants.toString().split('[', ']', '(', ')', '{', '}', ',', '=', ' ')
    // Example: if participants prints as "[P(id=123, name=A)]", the tokens include "123" and "A",
    // so member "123" is in the call while "12" is not, because only whole tokens match.
    val notInCallMembers : List<String> = groupMembers.filter {!participantTokens.contains(it) }
    val inCallMembers : List<String> = groupMembers.filter {participantTokens.contains(it) }

    ModalBottomSheet(
        onDismissRequest = hideBottomSheet,
        sheetState = sheetState
    ) {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header counts participants.size, not the in-call rows, so it can differ from
                // the list below when participants and group members do not line up one to one.
                Text(
                    text = stringResource(
                        StringRes.numbers_connected,
                        participants.size,
                    ),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The add-member row is always first; a click passes AddMember to the view
                    // model.
                    item {
                        ListItem(
                            headlineContent = { Text(text = stringResource(StringRes.title_add_member)) },
                            modifier = Modifier.clickable { callViewModel.performAction(AddMember) },
                            leadingContent = { Icon(Icons.Outlined.Person, contentDescription = null) }
                        )
                    }
                    // In-call rows pass isConnected = true, so they show no ring icon; a missing
                    // photo becomes an empty string.
                    items(inCallMembers) { number ->
                        MemberItem(
                            name = NameResolver.getContactNameFromNumberOrEmail(number),
                            picture = NameResolver.getProfilePhoto(number)?:"",
                            isConnected = true
                        )
                    }
                    // The "Not in call" header is added only when at least one member is absent;
                    // fillParentMaxWidth centres it across the list's width.
                    if (notInCallMembers.isNotEmpty()) item { Row(modifier = Modifier.fillParentMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) { Text(text = "Not in call", modifier = Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyMedium) } }
                    // The click handler reads CallSessionWebRTC when it runs, not during
                    // composition, so the request carries the session's current e2e flag and group
                    // id. The group id is converted with toLong before the request is filled in
                    // with the target number and sent.
                    items(notInCallMembers) { number ->
                        MemberItem(
                            name = NameResolver.getContactNameFromNumberOrEmail(number),
                            picture = NameResolver.getProfilePhoto(number)?:"",
                            isConnected = false,
                            onRingAgain = {
                                logger.log("MemberListView - clicked on member: $number")
                                val callSession: CallSession = CallSessionWebRTC
                                val e2eEnc = callSession.group.e2e
                                val groupId = callSession.group.id.toLong()
                                val groupCallId = callSession.groupCallId

                                val ringUserAgainRequest = WsRingUserAgainRequest()
                                ringUserAgainRequest.setE2e(e2eEnc)
                                ringUserAgainRequest.toUser = number
                                ringUserAgainRequest.groupdId = groupId
                                ImMessageSender.getInstance().sendRequest(ringUserAgainRequest)
                            }
                        )
                    }
                }
            }
        }
}
