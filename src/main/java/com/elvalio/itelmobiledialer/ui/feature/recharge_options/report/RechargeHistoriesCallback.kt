/*
 * Parses the recharge history response into ReportObj entries for the view model. The body is
 * tried as a JSON array, then as a JSON object holding a historyList array, then as plain text.
 * Every path appends to viewModel.histories, which is then sorted and published through
 * rechargeHistoriesResponse with an empty error. A failure publishes a null list with the error
 * text.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report

import callback.ApiResponseCallback
import com.google.gson.Gson
import com.solnetro.base.data.model.ReportObj
import com.elvalio.logger.Timber
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RechargeHistoriesCallback(private val viewModel: RechargeReportViewModel) : ApiResponseCallback
{
    override fun onFailed(error: String)
    {
        Timber.d("onFailed: $error")
        // The fragment treats a null list as a failed load.
        viewModel.rechargeHistoriesResponse.value = RechargeHistories(null, error)
    }

    override fun onSuccess(response: String)
    {
        var json: JSONArray? = null
        var jsonObject: JSONObject? = null
        var successArray = false
        var successObject = false

        try
        {
            json = JSONArray(response)
            successArray = true
        }
        catch (e: JSONException)
        {
           Timber.d("JSONException: ${e.message}")
            // Not an array, so an object is tried next; if both parses fail, neither flag is set
            // and the plain-text branch runs.
            try
            {
                jsonObject = JSONObject(response)
                successObject = true
            }
            catch (e1: JSONException)
            {
                e1.printStackTrace()
            }
        }

        if (successArray)
        {
            Timber.d("onSuccess: $response")
            try
            {
                val gson = Gson()
                json?.let { jo ->

                    if (jo.length() > 0)
                    {
                        for (i in 0 until jo.length())
                        {
                            val item = jo.getJSONObject(i)
                            val obj = gson.fromJson(item.toString(), ReportObj::class.java)
                            // Entries whose amount lies within 0.0001 of zero are skipped here;
                            // the object branch below keeps them.
                            if (obj.amount > 0.0001 || obj.amount < -0.0001)
                                viewModel.histories.add(obj)
                        }
                    }
                }
            }
            catch (e: JSONException)
            {
                e.printStackTrace()
            }
        }
        else if (successObject)
        {
            Timber.d("onSuccess: $response")
            try
            {
                jsonObject?.let { jo ->

                    val gson = Gson()
                    // getJSONArray throws JSONException when historyList is missing, which ends
                    // this branch with nothing added.
                    val array = jo.getJSONArray("historyList")
                    if (array.length() > 0)
                    {
                        for (i in 0 until array.length())
                        {
                            val obj = gson.fromJson(array.getJSONObject(i).toString(), ReportObj::class.java)
                            viewModel.histories.add(obj)
                        }
                    }
                }
            }
            catch (e: JSONException)
            {
                e.printStackTrace()
            }
        }
        else
        {
            // Records are separated by <br/>, and each holds amount, time and a third field
            // separated by commas, e.g. "5.0,100,x" gives amount 5.0 and time 100; a record that
            // fails to parse or has fewer than three fields is skipped.
            val array = response.split("<br/>").toTypedArray()

            for (i in array)
            {
                val histories = i.split(",").toTypedArray()
                try
                {
                    val obj = ReportObj(histories[0].toDouble(),
                        histories[1].toLong(),
                        histories[2])
                    viewModel.histories.add(obj)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
        }

        // Sorts by time descending, so times 100 and 200 end up as 200 then 100.
        viewModel.histories.sortWith { object1: ReportObj, object2: ReportObj -> object2.time.compareTo(object1.time) }
        // Assigning value directly requires this to run on the main thread.
        viewModel.rechargeHistoriesResponse.value = RechargeHistories(viewModel.histories, "")
    }
}
