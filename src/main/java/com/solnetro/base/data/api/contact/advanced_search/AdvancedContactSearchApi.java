/*
 * Sends contact-directory requests to the pbxContact route through BillingApi and reports each
 * outcome to an AdvancedSearchListener. addLevel and get each build an AdvanceSearchRequest for
 * the stored user name. Each then wraps the request, the route and a response callback in a
 * TaskRunnable2 and hands it to BillingApi.executor, so the method returns at once and the
 * listener runs later on whatever thread invokes the callback. On success the response text is
 * parsed with Gson into an AdvanceSearchResult. Parse errors and failure strings both reach the
 * listener as an Exception in its first argument, with null as the result.
 */
package com.solnetro.base.data.api.contact.advanced_search;

import app.dialer.tasks.TaskRunnable2;

import com.google.gson.Gson;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.dialer.appdata.R;

import java.lang.reflect.Type;
import java.util.List;

import callback.ApiResponseCallback;

public class AdvancedContactSearchApi {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AdvancedContactSearchApi instance = null;


    /**
     * Read once when the class loads; the request builders below call
     * PreferenceDataManager.getUserName() afresh instead, so they do see a changed user name.
     */
    private static final String userName = PreferenceDataManager.getUserName();


    public static AdvancedContactSearchApi getInstance(){

        // The outer check skips the lock once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if(instance== null){
            synchronized (AdvancedContactSearchApi.class){
                if(instance== null){
                    instance = new AdvancedContactSearchApi();
                }
            }
        }
        return instance;
    }


    private String getRoute(){
        return "/api/v2/pbxContact.jsp";
    }


    /**
     * Asks the server to create a level from levelList with type createNewLabel. isProfileUpdate
     * is always "1" here, while get takes it from the caller.
     */
    public void addLevel(List<Level> levelList, AdvancedSearchListener listener){

        AdvanceSearchRequest request = AdvanceSearchRequest.newBuilder()
                .withType("createNewLabel")
                .withUserName(PreferenceDataManager.getUserName())
                .withLevel(levelList)
                .withIsProfileUpdate("1")
                .build();

        BillingApi billingApi = BillingApi.getInstance();
        String route = getRoute();
        ApiResponseCallback callback = new ApiResponseCallback() {
                    @Override
                    public void onSuccess(String responseString) {

                        AdvanceSearchResult searchResult = null;
                        try {
                            // Plain Gson ignores @Expose and maps keys by @SerializedName;
                            // malformed text throws and lands in the catch below. The catch also
                            // wraps anything the listener itself throws, so a listener that throws
                            // is called a second time with that exception.
                            Type type = new com.google.gson.reflect.TypeToken<AdvanceSearchResult>() {}.getType();
                            searchResult = new Gson().fromJson(responseString, type);
                            listener.onResultReceived(null, searchResult);
                        }catch (Exception e1){
                            e1.printStackTrace();
                            listener.onResultReceived(e1, null);
                        }


                    }

                    @Override
                    public void onFailed(Exception exception, String response) {

                    }

                    @Override
                    public void onFailed(String error) {

                        // A null error string still yields an Exception, using the localized
                        // no-response text as its message.
                        if(error == null){
                            listener.onResultReceived(new Exception(Supplier.getString(R.string.noResponseFromServer)), null);
                        }else{
                            listener.onResultReceived(new Exception(error), null);
                        }

                    }
                };
        // Hands the work to the shared executor, so addLevel returns before any response arrives.
        BillingApi.executor.execute(new TaskRunnable2(9, billingApi, route, request, callback));
    }

    /**
     * Requests levels with type GetOrganogram. isProfileUpdate maps true to "1" and false to "0";
     * a null Boolean throws NullPointerException while unboxing, before any request is sent.
     */
    public void get(List<Level> levelList, Boolean isProfileUpdate, AdvancedSearchListener listener){

        AdvanceSearchRequest request = AdvanceSearchRequest.newBuilder()
                .withType("GetOrganogram")
                .withUserName(PreferenceDataManager.getUserName())
                .withLevel(levelList)
                .withIsProfileUpdate(isProfileUpdate?"1":"0")
                .build();

        BillingApi billingApi = BillingApi.getInstance();
        String route = getRoute();
        ApiResponseCallback callback = new ApiResponseCallback() {
                    @Override
                    public void onSuccess(String responseString) {

                        AdvanceSearchResult searchResult = null;
                        try {
                            Type type = new com.google.gson.reflect.TypeToken<AdvanceSearchResult>() {}.getType();
                            // Same parse-and-report path as addLevel, including the second
                            // listener call if the listener throws.
                            searchResult = new Gson().fromJson(responseString, type);

                            listener.onResultReceived(null, searchResult);

                        }catch (Exception e1){
                            e1.printStackTrace();
                            listener.onResultReceived(e1, null);
                        }


                    }

                    @Override
                    public void onFailed(Exception exception, String response) {

                    }

                    @Override
                    public void onFailed(String error) {

                        if(error == null){
                            listener.onResultReceived(new Exception(Supplier.getString(R.string.noResponseFromServer)), null);
                        }else{
                            listener.onResultReceived(new Exception(error), null);
                        }

                    }
                };
        BillingApi.executor.execute(new TaskRunnable2(9, billingApi, route, request, callback));
    }

}
