/*
 * Turns one stored CallLog row into a display-ready record for a per-contact call history list: an
 * icon id, a localized direction label and call-kind label, a duration text, date and time
 * strings, and visibility values for the recording indicator and the date header. fromCallLog is
 * the only code shown that fills these fields. It also writes to the shared static dateHeaderKeys
 * map, so call order matters. The first item for a given day and number gets a visible header, and
 * each later item with the same key gets it hidden. Nothing in this class clears that map.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails;

import android.view.View;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.TimeFormat;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.util.ChatConstants2;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.logger.Timber;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import app.res.DrawableIds;
import app.res.StringRes;

public final class CallLogDetailsItem {
    public String date;
    public String callId;
    public String callTypeLabel;
    public String callKindLabel;
    public String timeText;
    public String durationText;
    /**
     * Formatted day of the adjusted call time; joined with the caller's processedNumber, it forms
     * the key into dateHeaderKeys.
     */
    public String dateKey;
    public String recorderFilePath;
    // The call's stored time, without the time adjustment, as the parser below writes it.
    public String actualCallTime;
    public int logId;
    public int recordIndicatorResourceId;
    public int callTypeResourceId;
    public int callLogType;
    public int recordIndicatorVisibility;
    public int dateHeaderVisibility;

    // Date + number keys whose date header has already been shown
    public static final HashMap dateHeaderKeys = new HashMap<>();

    /**
     * Concatenating with "" turns a null path into the text "null" rather than returning null.
     */
    public final String getFilePath() {
        return recorderFilePath +"";
    }

    /**
     * The icon is assigned in several passes, and later passes override earlier ones. callLogType
     * 0, 1 and 4 give outgoing, incoming and group; any other value, including 2 and 3, gives
     * missed. Video icons are then reapplied only when callType is not 1. Example: callLogType 2,
     * isVideoCall true, callType 0 gives label missed, icon video_missed_flow and kind video_call.
     */
    public static CallLogDetailsItem fromCallLog(CallLog cl){
        CallLogDetailsItem item = new CallLogDetailsItem();
        item.callLogType=0;
        item.logId=cl._id;
        item.callId=cl.callId;


        // This chain and the three video checks just below are overwritten by the next if/else,
        // which sets callTypeResourceId on every branch.
        if(cl.callLogType == 0) item.callTypeResourceId = DrawableIds.audio_outgoing_paid_flow;
        else if(cl.callLogType == 1) item.callTypeResourceId = DrawableIds.audio_incoming_flow;
        else if(cl.callLogType == 2) item.callTypeResourceId = DrawableIds.audio_missed_flow;
        else if(cl.callLogType == 4) item.callTypeResourceId = DrawableIds.ic_calls_group;

        if(cl.isVideoCall && cl.callLogType == 0) item.callTypeResourceId = DrawableIds.video_outgoing_flow;
        if(cl.isVideoCall && cl.callLogType == 1) item.callTypeResourceId = DrawableIds.video_incoming_flow;
        if(cl.isVideoCall && cl.callLogType == 2) item.callTypeResourceId = DrawableIds.video_missed_flow;

        if (cl.callLogType == 0) {
            item.callTypeResourceId = DrawableIds.audio_outgoing_paid_flow;
            item.callTypeLabel = Supplier.getString(StringRes.outgoing);
        } else if (cl.callLogType == 1) {
            item.callTypeResourceId = DrawableIds.audio_incoming_flow;
            item.callTypeLabel = Supplier.getString(StringRes.incoming);
        } else if (cl.callLogType == 4) {
            item.callTypeResourceId = DrawableIds.ic_calls_group;
            item.callTypeLabel = Supplier.getString(StringRes.group_call);
        } else {
            item.callTypeResourceId = DrawableIds.audio_missed_flow;
            item.callTypeLabel = Supplier.getString(StringRes.missed);
        }


        // callType 1 wins over isVideoCall: such a call keeps its audio icon and gets the app-out
        // label even when it is a video call.
        if (cl.callType == 1) {
            item.callKindLabel = Supplier.getString(StringRes.appOutCall);
        } else if (cl.isVideoCall) {
            item.callKindLabel = Supplier.getString(StringRes.video_call);
            if (cl.isVideoCall && cl.callLogType == 0)
                item.callTypeResourceId = DrawableIds.video_outgoing_flow;
            if (cl.isVideoCall && cl.callLogType == 1)
                item.callTypeResourceId = DrawableIds.video_incoming_flow;
            if (cl.isVideoCall && cl.callLogType == 2)
                item.callTypeResourceId = DrawableIds.video_missed_flow;
        } else {
            item.callKindLabel = Supplier.getString(StringRes.free_call);
        }



        item.callLogType = cl.callLogType;

        // recordIndicatorResourceId is set only when a path exists; otherwise it stays at its
        // default 0.
        if (cl.recorderFilePath != null && cl.recorderFilePath.length() > 0) {
            item.recordIndicatorResourceId = DrawableIds.ic_audio_play;
        }
        // Values below 3,600,000 (one hour in milliseconds) get the "min" suffix and the rest get
        // "hr". For example, 125000 gets min and 3600000 gets hr.
        if (cl.duration < (3600 * 1000))
            item.durationText = TimeFormat.formatDuration(cl.duration) + " " + Supplier.getString(StringRes.min);
        else
            item.durationText = TimeFormat.formatDuration(cl.duration) + " " + Supplier.getString(StringRes.hr);

        Timber.d("CallDateDetails %s  -- > %s ", item.durationText,cl.duration);
        // The pattern ends in Z, so the text carries a numeric zone offset. It formats the raw
        // cl.date in the device's default zone, with no time adjustment.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        item.actualCallTime = parser.format(cl.date);

        // The stored time minus the preference adjustment is what is shown. For example, 1,000,000
        // ms with an adjustment of 60,000 gives 940,000. date and dateKey receive the same
        // formatMessageDate result.
        Long date = (cl.date.getTime() - PreferenceDataManager.getTimeAdjustment());
        int defaultType = ChatConstants2.DEFAULT_TYPE;


        item.date = ChatUtils.formatMessageDate(date);

        item.recorderFilePath=cl.recorderFilePath;

        if( item.recorderFilePath != null  && item.recorderFilePath.length()>0){
            item.recordIndicatorVisibility = View.VISIBLE;
        }else{
            item.recordIndicatorVisibility = View.GONE;
        }

        item.dateKey = ChatUtils.formatMessageDate(cl.date.getTime() - PreferenceDataManager.getTimeAdjustment());
        item.timeText=ChatUtils.formatDateOnly(cl.date.getTime() - PreferenceDataManager.getTimeAdjustment());


        // The check comes before the put so that the current item counts only for later items. For
        // example, two calls with the same number on the same day give VISIBLE and then GONE.
        item.dateHeaderVisibility = dateHeaderKeys.containsKey(item.dateKey + cl.processedNumber) ? View.GONE : View.VISIBLE;
        dateHeaderKeys.put(item.dateKey + cl.processedNumber, true);

        return item;

    }
}
