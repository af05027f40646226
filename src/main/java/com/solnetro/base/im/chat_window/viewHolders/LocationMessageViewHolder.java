/*
 * Shows a chat message that carries a location as a map preview in a chat row, using Google maps
 * when the chat window reports them available and Huawei maps otherwise. The constructor sets up
 * the map view and requests its map asynchronously, while bindView parses the message content into
 * coordinates and stores them as the map view's tag. setItemMapLocation draws the marker and runs
 * from both places, so whichever of map readiness and binding happens last does the drawing. Taps
 * open an external map app for a plain location or pass a live location to ChatItemCallback, and
 * long presses toggle message selection.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.MultiRoleCallback;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.maps.HuaweiMap;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.MapUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.ChatContentParser;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.solnetro.base.im.forward.ShareFromExternalAppActivity;
import com.solnetro.base.im.theWindow.ChatWindowActivity;
import com.solnetro.base.util.Toaster;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody;
import com.elvalio.logger.Timber;

import app.res.StringRes;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationMessageViewHolder extends TextMessageViewHolder {

    /**
     * Receives live-location taps and stop-sharing requests; the constructor also captures it in
     * the map click listeners.
     */
    private final ChatItemCallback chatItemCallback;

    /**
     * Only one of the two map views is set up, chosen by the Google-then-Huawei availability check
     * in the constructor.
     */
    private final MapView mapViewG;
    private final com.huawei.hms.maps.MapView mapViewH;
    private final TextView txtLocationSharing;
    private final TextView txtLiveLocationStatus;
    private final TextView tvMessage;
    ImageView ivEditedIndicator;
    /**
     * Assigned inside the getMapAsync callback, so it is null until the map is ready and
     * setItemMapLocation returns early before that.
     */
    private GoogleMap googleMap;
    private HuaweiMap huaweiMap;

    private final View messageQuickForward;
    /**
     * Group id for group messages, otherwise the message number; reset on every bind.
     */
    private String target;
    private String mapMarkerUserName = null;
    private boolean isLiveLocationRunning;
    /**
     * True for messageType 0 and false for 1; any other type keeps the value left by an earlier
     * bind of this recycled holder.
     */
    private boolean isSendMessage;
    private boolean isLiveLocation = false;
    /**
     * Set only when a live-location payload parses; onShareLocationClick reads its coordinates for
     * received messages.
     */
    private ConcurrentMessageBody concurrentMessage = null;
    private boolean isGroupMessage = false;
    boolean isSendSharingLiveLocation = false;
    boolean isReceiveSharingLiveLocation = false;

    /**
     * Coordinates of the bound message, read by the click handler to build the geo URI; the same
     * value is also kept as the map view's tag.
     */
    private LatLng latLngG;
    private com.huawei.hms.maps.model.LatLng latLngH;

    /**
     * Null until the first bind; setItemMapLocation returns early while it is null.
     */
    Message message;

    public LocationMessageViewHolder(View itemView,
                                     final ChatItemCallback chatItemCallback) {
        super(itemView);
        this.chatItemCallback = chatItemCallback;

        mapViewG = itemView.findViewById(R.id.mapViewGoogle);
        mapViewH = itemView.findViewById(R.id.mapViewHuawei);
        txtLocationSharing = itemView.findViewById(R.id.txtStartStopLocationSharing);
        messageQuickForward = itemView.findViewById(R.id.messageQuickForward);
        txtLiveLocationStatus = itemView.findViewById(R.id.txtLiveLocationStatus);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        ivEditedIndicator = itemView.findViewById(R.id.ivEditedIndicator);

        if (mapViewG != null && ChatWindowActivity.isGmsAvailable) {
            // MapView needs onCreate before getMapAsync; null means there is no saved state to
            // restore.
            mapViewG.onCreate(null);
            mapViewG.getMapAsync(googleMap1 -> {
                googleMap = googleMap1;
                // The map may become ready after bindView has already run, so the marker is drawn
                // here as well as at the end of bindView.
                setItemMapLocation();
                googleMap.setOnMapLongClickListener(latLng -> onGoogleMapLongClick(latLng));
                googleMap.setOnMapClickListener(latLng -> onGoogleMapClick(chatItemCallback, latLng));
            });
            // If neither service is available, neither map view is made visible here.
            mapViewG.setVisibility(View.VISIBLE);
        } else if (mapViewH != null && ChatWindowActivity.isHmsAvailable) {
            // Mirrors the Google branch with the Huawei map classes.
            mapViewH.onCreate(null);
            mapViewH.getMapAsync(huaweiMap1 -> {
                huaweiMap = huaweiMap1;
                setItemMapLocation();
                huaweiMap.setOnMapLongClickListener(latLng -> onHuaweiMapLongClick(latLng));
                huaweiMap.setOnMapClickListener(latLng -> onHuaweiMapClick(chatItemCallback, latLng));
            });
            mapViewH.setVisibility(View.VISIBLE);
        }

    }

    private void addClickFunctionToForwardButton(Message message) {
        try {
            // The listener captures this bind's message, so each rebind replaces it with one for
            // the new message.
            messageQuickForward.setOnClickListener(view -> onForwardClick(message, view));
        } catch (Exception e) {
            Timber.e(e, "Error in forwarding location message");
        }
    }

    void onForwardClick(Message message, View view) {
        try {
            // Leaves any selection in progress before passing this one message to
            // MessageSelection, which the forward screen started next works from.
            MessageSelection.exitSelection();
            MessageSelection.addOrRemove(message);
            ShareFromExternalAppActivity.startForwardActivity(messageQuickForward.getContext());
        } catch (Exception e) {
            Timber.e(e, "Error in forwarding location message");
        }
    }

    void onShareLocationClick(Message message, View view) {
        // Received live location: forwards the payload's coordinates with the isSend argument true
        // and the owner flag false.
        if (!isSendMessage) {
            if (ChatWindowActivity.isGmsAvailable) {
                chatItemCallback.onSharedLocationChangedGoogle(message.callerId,
                        new LatLng(concurrentMessage.getLatitude(), concurrentMessage.getLongitude()),
                        true, isLiveLocationRunning, false, mapMarkerUserName,
                        message.number, target, isGroupMessage);
            } else if (ChatWindowActivity.isHmsAvailable) {
                chatItemCallback.onSharedLocationChangedHuawei(message.callerId,
                        new com.huawei.hms.maps.model.LatLng(concurrentMessage.getLatitude(), concurrentMessage.getLongitude()),
                        true, isLiveLocationRunning, false, mapMarkerUserName,
                        message.number, target, isGroupMessage);
            }
        } else {
            // Sent live location: the visibility check makes the stop request happen once; the
            // button is hidden and the status switches to ended before the callback runs.
            if (txtLocationSharing.getVisibility() == View.VISIBLE) {
                txtLocationSharing.setVisibility(View.GONE);
                txtLiveLocationStatus.setText(R.string.live_location_ended);
                chatItemCallback.onStopLiveLocationSharing(message);
            }
        }
    }

    void onGoogleMapLongClick(LatLng latLng) {
        // The tapped coordinates are ignored; a long press only toggles this message in the
        // selection.
        MessageSelection.addOrRemove(message);
    }

    void onGoogleMapClick(ChatItemCallback chatItemCallback, LatLng latLng) {
        // The message is marked seen before the selection check, so this happens on every tap.
        MultiRoleCallback.sendSeen(message);

        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else {
            if (!isLiveLocation) {
                // Plain location: builds a geo URI, e.g. 23.8103, 90.4125 becomes
                // geo:23.810300,90.412500?q=23.810300,90.412500(Shared location of Name), where %f
                // gives six decimals and Locale.US keeps a dot as the separator.
                String defaultLabel = "Shared location of ";
                String label = defaultLabel + NameResolver.getContactNameFromNumberOrEmail(message.number);
                String uri = String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)",
                        latLngG.latitude, latLngG.longitude, latLngG.latitude, latLngG.longitude, label);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // Checking resolveActivity first avoids ActivityNotFoundException when no app
                // handles geo URIs; the user gets a toast instead.
                if (intent.resolveActivity(mapViewG.getContext().getPackageManager()) != null) {
                    mapViewG.getContext().startActivity(intent);
                } else {
                    Toaster.toast(Supplier.getString(StringRes.no_application_available_to_open_map));
                }
            } else {
                // Live location: unlike the share button path, isSendMessage is passed in the
                // owner position.
                chatItemCallback.onSharedLocationChangedGoogle(message.callerId,
                        latLngG,
                        true, isLiveLocationRunning, isSendMessage, mapMarkerUserName,
                        message.number, target, isGroupMessage);
                Timber.d("Shared location changed for target:" + target + " sender:" + message.number);
            }
        }
    }

    void onHuaweiMapLongClick(com.huawei.hms.maps.model.LatLng latLng) {
        MessageSelection.addOrRemove(message);
    }

    void onHuaweiMapClick(ChatItemCallback chatItemCallback, com.huawei.hms.maps.model.LatLng latLng) {
        // Same flow as onGoogleMapClick but with the Huawei map and coordinates, and without the
        // debug log.
        MultiRoleCallback.sendSeen(message);
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else {
            if (!isLiveLocation) {
                String defaultLabel = "Shared location of ";
                String label = defaultLabel + NameResolver.getContactNameFromNumberOrEmail(message.number);
                String uri = String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)",
                        latLngH.latitude, latLngH.longitude, latLngH.latitude, latLngH.longitude, label);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                if (intent.resolveActivity(mapViewH.getContext().getPackageManager()) != null) {
                    mapViewH.getContext().startActivity(intent);
                } else {
                    Toaster.toast(Supplier.getString(StringRes.no_application_available_to_open_map));
                }
            } else {
                chatItemCallback.onSharedLocationChangedHuawei(message.callerId,
                        latLngH,
                        true, isLiveLocationRunning, isSendMessage, mapMarkerUserName,
                        message.number, target, isGroupMessage);
            }
        }

    }

    /**
     * Builds a marker bitmap only for live locations and draws it on whichever map is ready; plain
     * locations pass a null bitmap.
     */
    private void setItemMapLocation() {
        if (this.message == null) return;
        Bitmap bmp = null;
        if (isLiveLocation) {
            if (isSendMessage) {
                String profilePhotoPath = PreferenceDataManager.getProfilePicturePath();
                // A sent live location uses the local user's own profile picture.
                bmp = MapUtil.createUserBitmap(profilePhotoPath);
            } else {
                // For one-to-one chats target equals the message number, so both cases look up the
                // other party's photo.
                String conNum = isGroupMessage ? this.message.number : target;
                String profilePhotoPath = NameResolver.getProfilePhoto(conNum);
                if (profilePhotoPath != null) {
                    bmp = MapUtil.createUserBitmap(profilePhotoPath);
                } else {
                    // Without a photo path, a 192-pixel text image is made from the contact name.
                    bmp = ImageUtil.TextImage.getTextImageBitmap(NameResolver.getContactNameFromNumberOrEmail(this.message.number), 192);
                }
            }
        }
        if (ChatWindowActivity.isGmsAvailable) {
            if (googleMap == null) return;
            // Reads coordinates from the tag rather than latLngG, so a bind whose parse failed
            // (tag null) leaves the map without a new marker.
            LatLng latLng = (LatLng) mapViewG.getTag();
            if (latLng == null) return;
            String nameOfUser;
            // Sent messages label the marker "You"; received ones use the sender's resolved name.
            if (isSendMessage) nameOfUser = "You";
            else
                nameOfUser = NameResolver.getContactNameFromNumberOrEmail(this.message.number);
            MapUtil.setGoogleMapWithBitmap(googleMap, nameOfUser, latLng, isLiveLocation, bmp);
        } else if (ChatWindowActivity.isHmsAvailable) {
            if (huaweiMap == null) return;
            com.huawei.hms.maps.model.LatLng latLng = (com.huawei.hms.maps.model.LatLng) mapViewH.getTag();
            if (latLng == null) return;
            String nameOfUser;
            if (isSendMessage) nameOfUser = "You";
            else
                nameOfUser = NameResolver.getContactNameFromNumberOrEmail(this.message.number);
            MapUtil.setHuaweiMapWithBitmap(huaweiMap, nameOfUser, latLng, isLiveLocation, bmp);
        }
    }

    private void showOrHideForwardButton(boolean show) {
        // The null check covers a row layout without the quick-forward button.
        if (messageQuickForward != null) {
            if (show) messageQuickForward.setVisibility(View.VISIBLE);
            else messageQuickForward.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(Message message, boolean isSingleMessageSelected,
                         boolean showDateHeader, boolean showSeenOrSending) {
        // The parent binds the common text-message parts first; this class then hides the text
        // view it does not use.
        super.bindView(message, isSingleMessageSelected, showDateHeader, showSeenOrSending);
        this.message = message;
        // Groups are addressed by group id, one-to-one chats by the contact number.
        this.target = message.groupId == null ? message.number : message.groupId;
        Timber.d("Location Sharing Message: %s", message.toString());

        if (message.messageType == 0) {
            isSendMessage = true;
        } else if (message.messageType == 1) {
            isSendMessage = false;
        }

        tvMessage.setVisibility(View.GONE);
        ivEditedIndicator.setVisibility(View.GONE);

        // A plain shared location; anything else is a live location JSON payload
        if (message.content.contains("location:{{")) {
            // Only plain locations can be forwarded, so the forward button is shown here and
            // hidden in the live branch.
            isLiveLocation = false;
            showOrHideForwardButton(true);
            if (ChatWindowActivity.isGmsAvailable) {
                latLngG = ChatContentParser.parseLocationGoogle(message.content);
                mapViewG.setTag(latLngG);
            } else if (ChatWindowActivity.isHmsAvailable) {
                latLngH = ChatContentParser.parseLocationHuawei(message.content);
                mapViewH.setTag(latLngH);
            }
            addClickFunctionToForwardButton(message);
            txtLocationSharing.setVisibility(View.GONE);
            txtLiveLocationStatus.setVisibility(View.GONE);
        } else {
            // Live location: content is expected to be JSON whose "message-data" field holds a
            // JSON string for ConcurrentMessageBody.
            showOrHideForwardButton(false);
            isLiveLocation = true;
            try {
                JSONObject jsonObject = new JSONObject(message.content);
                // getString throws JSONException when the key is missing, which leads to the catch
                // below.
                String concurrent_data = jsonObject.getString("message-data");
                Gson gson = new Gson();
                concurrentMessage = gson.fromJson(concurrent_data, ConcurrentMessageBody.class);
                mapMarkerUserName = NameResolver.getContactNameFromNumberOrEmail(message.number);
                // Set only for live locations; a plain bind keeps the previous value.
                isGroupMessage = message.groupId == null ? false : true;
                isLiveLocationRunning = concurrentMessage.getLiveLocationRunning();
                if (ChatWindowActivity.isGmsAvailable) {
                    latLngG = ChatContentParser.parseLocationConcurrentGoogle(concurrentMessage);
                    mapViewG.setTag(latLngG);
                } else if (ChatWindowActivity.isHmsAvailable) {
                    latLngH = ChatContentParser.parseLocationConcurrentHuawei(concurrentMessage);
                    mapViewH.setTag(latLngH);
                }
                txtLiveLocationStatus.setVisibility(View.VISIBLE);
                // A running share shows the start/stop button and a running status; otherwise only
                // the ended status is shown.
                if (isLiveLocationRunning) {
                    txtLocationSharing.setVisibility(View.VISIBLE);
                    txtLiveLocationStatus.setText(R.string.location_share_running);
                } else {
                    txtLocationSharing.setVisibility(View.GONE);
                    txtLiveLocationStatus.setText(R.string.live_location_ended);
                }
            } catch (JSONException | JsonParseException e) {
                // Logs the parse error before clearing the map tag and hiding both sharing labels.
                Timber.e(e);
                // Content that is not valid JSON or lacks "message-data" ends the bind here; the
                // previous marker position and sharing button are cleared instead of updated.
                if (ChatWindowActivity.isGmsAvailable) {
                    mapViewG.setTag(null);
                } else if (ChatWindowActivity.isHmsAvailable) {
                    mapViewH.setTag(null);
                }
                txtLocationSharing.setVisibility(View.GONE);
                txtLiveLocationStatus.setVisibility(View.GONE);
                return;
            }
            // Reached only after a successful parse; the failure path returns before the listener
            // or the marker is set.
            txtLocationSharing.setOnClickListener(view -> onShareLocationClick(message, view));
        }
        // Draws the marker now if the map is already ready; otherwise the getMapAsync callback
        // draws it.
        setItemMapLocation();
    }

    /**
     * Implemented by the chat screen; the Google and Huawei variants take the same arguments apart
     * from the coordinate type.
     */
    public interface ChatItemCallback {
        void onLocationSendFromGoogleMap(LatLng latLng);

        void onLocationSendFromHuaweiMap(com.huawei.hms.maps.model.LatLng latLng);


        /**
         * isOwner receives false from the share-button path and isSendMessage from a map tap.
         */
        void onSharedLocationChangedGoogle(String callerId, LatLng latLng, boolean isSend,
                                           boolean isLiveLocationRunning, boolean isOwner,
                                           String mapMarkerUserName, String number,
                                           String target, boolean isGroupMessage);

        void onSharedLocationChangedHuawei(String callerId, com.huawei.hms.maps.model.LatLng latLng, boolean isSend,
                                           boolean isLiveLocationRunning, boolean isOwner,
                                           String mapMarkerUserName, String number,
                                           String target, boolean isGroupMessage);

        /**
         * Called with the bound message after the holder has already hidden the sharing button and
         * shown the ended status.
         */
        void onStopLiveLocationSharing(Message message);
    }
}
