/*
 * Declares the app's HTTP calls in Retrofit 1 style: each void method takes a Callback that later
 * receives either the parsed reply or the failure, so nothing is returned directly. Arguments
 * marked Query become URL query values, and arguments marked Body are converted into the request
 * body. Login and company, site and period selection sit under LogIn and SelectDate, while
 * challans, vehicles, printers and images sit under MaterialOutward. Housekeeping and safety
 * checklists each come in a per-shift form that takes pintShiftNo and a Weekly form that does not.
 * Every path starts with a slash and is resolved against the adapter's base address.
 */
package mellero.monish.materialoutwardregister.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {

    /**
     * The challan list is chosen by date, vehicle number and an int mode sent unchanged; the reply
     * is parsed into GetChallanNoList rows, the same type as getChallanNoListfromQR.
     */
    @GET("/api/MaterialOutward/GetChallanNoList")
    void GetChallanNoList(@Query("pdtDate")String date,
                        @Query("pstrVehicleNo")String vehicleNo,
                        @Query("pintTrnMode")int pintTrnMode,
                        Callback<List<GetChallanNoList>> callback);

    /**
     * Looks challans up by number instead of by date and vehicle, passing the whole list under the
     * single key pLstChallanNo; ChallanNoRequest has a field of that name, but this call takes the
     * plain list.
     */
    @GET("/api/MaterialOutward/GetChallanNoList_FromQR")
    void getChallanNoListfromQR(@Query("pLstChallanNo") List<String> challanNos,
                                Callback<List<GetChallanNoList>> callback);

    /**
     * A POST, yet user code, password and device id all go as URL query values with no body; the
     * reply is a single LoginResponse.
     */
    @POST("/api/LogIn/Login")
    void postUserDetail(@Query("pstrUserCode")String pstrUserCode,
                        @Query("pstrPassword")String pstrPassword,
                        @Query("pstrDeviceId")String pstrDeviceId,
                        Callback<LoginResponse> callback);

    /**
     * Takes no parameters; each reply row carries a CoCode and a CoName.
     */
    @GET("/api/SelectDate/SelectCompany")
    void getCompanyResponse(Callback<List<CompanyList>> callback);


    /**
     * Sends company code, site code and an int key, and gets back one ConnectionStringResponse
     * (AuthCode, MenuId, Message).
     */
    @POST("/api/SelectDate/SelectDateOk")
    void postCompanyResponse(@Query("pstrCoCode")String pstrCoCode,
                        @Query("pstrSiteCode")String pstrSiteCode,
                        @Query("pintPKId")int pintPKId,
                        Callback<ConnectionStringResponse> callback);

    /**
     * Takes no parameters; the reply is a list of SlectedCompanyList rows.
     */
    @GET("/api/SelectDate/SelectSiteV1")
    void SelectSiteV1(Callback<List<SlectedCompanyList>> callback);

    /**
     * Detail rows for one bill id and challan type, read from the GetChallanDT path and parsed as
     * ItemDesc.
     */
    @GET("/api/MaterialOutward/GetChallanDT")
    void GetItemDesc(@Query("pintBillId")int pintBillId,
                     @Query("pstrChallanType")String pstrChallanType,
                     Callback<List<ItemDesc>> callback);

    /**
     * The print request is a GET keyed by date, serial number and printer name; the reply reuses
     * ConnectionStringResponse.
     */
    @GET("/api/MaterialOutward/MaterialOutSlipPrint")
    void InvoicePrint(@Query("pdtDate")String pdtDate,
                      @Query("pintSrNo")int pintSrNo,
                      @Query("pstrPrinterName") String pstrPrinterName,
                      Callback<ConnectionStringResponse> callback);

    /**
     * Only a module code is sent; Constants.pstrModuleCode is a string constant with the same name
     * as this key, and each reply row carries AuthCode, MenuId and Message.
     */
    @GET("/api/SelectDate/GetUserRights")
    void GetUserRights(@Query("pstrModuleCode")String pstrModuleCode,
                       Callback<List<ConnectionStringResponse>> callback);

    /**
     * Parameterless lookup list.
     */
    @GET("/api/MaterialOutward/GetTransporterList")
    void GetTransporterList(Callback<List<GetTransporterList>> callback);

    /**
     * Parameterless lookup list.
     */
    @GET("/api/MaterialOutward/GetVehicleMasterList")
    void GetVehicleMasterList(Callback<List<GetVehicleMasterList>> callback);

    /**
     * Parameterless lookup list.
     */
    @GET("/api/MaterialOutward/GetVehicleType")
    void GetVehicleType(Callback<List<GetVehicleType>> callback);


    /**
     * Same path as postNewMaterialOutwardEntry, but this sends a JSONObject body with no printer
     * name and expects one ResponseRecordInserted rather than a list.
     */
    @POST("/api/MaterialOutward/MaterialOutwardEntry")
    void postMaterialOutwardEntry(
            @Query("pstrDeviceId")String pstrDeviceId,
            @Body JSONObject cDLDemoReqDatObj,
            Callback<ResponseRecordInserted> callback);
    
    /**
     * The body is a SendBodyVechical, with device id and printer name going as query values; the
     * reply is a list of inserted-record results.
     */
    @POST("/api/MaterialOutward/MaterialOutwardEntry")
    void postNewMaterialOutwardEntry(
            @Query("pstrDeviceId")String pstrDeviceId,
            @Query("pstrPrinterName") String pstrPrinterName,
    	    @Body SendBodyVechical cDLDemoReqDatObj,
            Callback<List<ResponseRecordInserted>> callback);

    /**
     * Uses the V1 path with a SenV1Body body; pstrSign travels as a query value, so its whole text
     * is URL-encoded into the address.
     */
    @POST("/api/MaterialOutward/MaterialOutwardEntryV1")
    void postMaterialOutwardEntryV1(
            @Query("pstrDeviceId")String pstrDeviceId,
            @Query("pstrSign") String pstrSign,
            @Body SenV1Body senV1Body,
            Callback<List<ResponseRecordInserted>> callback);


    /**
     * Per-shift safety view keyed by store, shift and date; the reply is the same
     * HouseKeepingCategory list the housekeeping calls return.
     */
    @GET("/api/SafetyCheckList/GetSafetyCheckListView")
    void GetSafetyCheckListView(@Query("pstrStoreCode")String pstrStoreCode,
                         @Query("pintShiftNo")int pintShiftNo,
                                @Query("pdtTransDate")String pdtTransDate,
                         Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Weekly form of the safety view, keyed by store and date with no shift.
     */
    @GET("/api/SafetyCheckListWeekly/GetSafetyCheckListView")
    void GetSafetyCheckListViewNew(@Query("pstrStoreCode")String pstrStoreCode,
                                @Query("pdtTransDate")String pdtTransDate,
                                Callback<ArrayList<HouseKeepingCategory>> callback);



    /**
     * Weekly safety checklist for a store, with no date or shift.
     */
    @GET("/api/SafetyCheckListWeekly/GetSafetyCheckList")
    void GetSafetyCheckListWeeklyNew(@Query("pstrStoreCode")String pstrStoreCode,
                                     Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Per-shift safety checklist keyed by store and shift, with no date.
     */
    @GET("/api/SafetyCheckList/GetSafetyCheckList")
    void GetSafetyCheckList(@Query("pstrStoreCode")String pstrStoreCode,
                            @Query("pintShiftNo")int pintShiftNo,
                            Callback<ArrayList<HouseKeepingCategory>> callback);


    /**
     * Reads the store list from the SafetyCheckList path; getGetStoreList returns the same
     * GetStoreList type from the HouseKeepingCheckList path.
     */
    @GET("/api/SafetyCheckList/GetStoreList")
    void getGetSafetyStoreList(Callback<List<GetStoreList>> callback);

    /**
     * Saves a per-shift safety checklist; the reply is parsed back into the same
     * SendBodyHouseKeeping type that was sent.
     */
    @POST("/api/SafetyCheckList/SafetyCheckListNewEntry")
    void postSafety(@Query("pstrStoreCode")String pstrStoreCode,
                    @Query("pintShiftNo")int pintShiftNo,
                    @Query("pstrDeviceId")String pstrDeviceId,
                    @Body SendBodyHouseKeeping sendBody,
                    Callback<SendBodyHouseKeeping> callback);

    /**
     * Per-shift issue detail for one checklist row; the checklist code goes under pstrCheckCode,
     * while the weekly forms use pstrChecklistCode.
     */
    @GET("/api/SafetyCheckList/GetSafetyIssueDetail")
    void GetSafetyIssueDet(@Query("pdtTransDate")String pdtTransDate,
                                 @Query("pstrStoreCode")String pstrStoreCode,
                                 @Query("pintShiftNo")int pintShiftNo,
                                 @Query("pstrCategoryCode")String pstrCategoryCode,
                                 @Query("pstrCheckCode")String pstrCheckListCode,
                                 Callback<DetailedCallBack> callback);

    /**
     * Weekly issue detail; the argument order differs from the per-shift form, but the server sees
     * the query keys, not their order.
     */
    @GET("/api/SafetyCheckListWeekly/GetSafetyIssueDetails")
    void GetSafetyIssueDetNew(@Query("pstrStoreCode")String pstrStoreCode,
                           @Query("pdtTransDate")String pdtTransDate,
                                 @Query("pstrCategoryCode")String pstrCategoryCode,
                                 @Query("pstrChecklistCode")String pstrCheckListCode,
                           Callback<DetailedCallBack> callback);

    
    /**
     * Weekly safety issue list for a store and date.
     */
    @GET("/api/SafetyCheckListWeekly/GetSafetyIssueList")
    void GetCloseGetSafetyIssueList(@Query("pstrStoreCode")String pstrStoreCode,
                         @Query("pdtTransDate")String pdtTransDate,
                         Callback<ArrayList<HouseKeepingCategory>> callback);

    
    /**
     * Closes a weekly safety issue with an IssueClosed body and parses the reply into the same
     * type.
     */
    @POST("/api/SafetyCheckListWeekly/CloseSafetyIssue")
    void CloseSSafetyIssue(@Query("pstrStoreCode")String pstrStoreCode,
                         @Query("pdtTransDate")String pdtTransDate,
                           @Body IssueClosed sendBody,
                         Callback<IssueClosed> callback);

    /**
     * A POST whose only input is the challan number as a query value, with no body; the reply is
     * one InvoiceChallanResponse.
     */
    @POST("/api/MaterialOutward/CheckMaterialOutwardChallanExists")
    void checkMaterialOutwardChallanExists(@Query("invoiceChallanNo") String invoiceChallanNo,
                                           Callback<InvoiceChallanResponse> callback);

    /**
     * The per-shift close adds pintShiftNo and uses SendIssueClosedBody, whereas the weekly close
     * uses IssueClosed.
     */
    @POST("/api/SafetyCheckList/CloseSafetyIssue")
    void CloseSafetyIssue(@Query("pdtTransDate")String pdtTransDate,
                          @Query("pstrStoreCode")String pstrStoreCode,
                          @Query("pintShiftNo")int pintShiftNo,
                          @Body SendIssueClosedBody sendBody,
                          Callback<SendIssueClosedBody> callback);

    
    
    /**
     * Weekly housekeeping checklist for a store, with no date.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingCheckList")
    void GetHouseKeepingCheckListWeekly(@Query("pstrStoreCode")String pstrStoreCode,
                                  Callback<ArrayList<HouseKeepingCategory>> callback);

    

    /**
     * Weekly housekeeping view keyed by store and date.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingCheckListView")
    void GetHouseKeepingCheckListViewNew(@Query("pstrStoreCode")String pstrStoreCode,
                                   @Query("pdtTransDate")String pdtTransDate,
                                   Callback<ArrayList<HouseKeepingCategory>> callback);
    
    
    /**
     * Per-shift housekeeping view keyed by store, shift and date.
     */
    @GET("/api/HouseKeepingCheckList/GetHouseKeepingCheckListView")
    void GetHouseKeepingCheckListView(@Query("pstrStoreCode")String pstrStoreCode,
                                   @Query("pintShiftNo")int pintShiftNo,
                                   @Query("pdtTransDate")String pdtTransDate,
                                   Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Weekly housekeeping issue list for a store and date.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueList")
    void GetCloseGetHouseKeepingIssueList(@Query("pstrStoreCode")String pstrStoreCode,
                                   @Query("pdtTransDate")String pdtTransDate,
                                   Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Same path and checklist key (pstrChecklistCode) as GetHouseKeepingIssueDetNew below.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    void GetHHouseKeepingIssueDetNew(@Query("pstrStoreCode")String pstrStoreCode,
                                  @Query("pdtTransDate")String pdtTransDate,
                                     @Query("pstrCategoryCode")String pstrCategoryCode,
                                     @Query("pstrChecklistCode")String pstrCheckListCode,
                                  Callback<DetailedCallBack> callback);

    /**
     * Per-shift housekeeping issue detail, using the pstrCheckCode key.
     */
    @GET("/api/HouseKeepingCheckList/GetHouseKeepingIssueDetail")
    void GetHouseKeepingIssueDet(@Query("pdtTransDate")String pdtTransDate,
                                   @Query("pstrStoreCode")String pstrStoreCode,
                                   @Query("pintShiftNo")int pintShiftNo,
                                   @Query("pstrCategoryCode")String pstrCategoryCode,
                                   @Query("pstrCheckCode")String pstrCheckListCode,
                                   Callback<DetailedCallBack> callback);
    
    
    /**
     * Same path as GetHHouseKeepingIssueDetNew, with the checklist code as pstrChecklistCode too.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    void GetHouseKeepingIssueDetNew(@Query("pdtTransDate")String pdtTransDate,
                                 @Query("pstrStoreCode")String pstrStoreCode,
                                 @Query("pstrCategoryCode")String pstrCategoryCode,
                                 @Query("pstrChecklistCode")String pstrCheckListCode,
                                  Callback<DetailedCallBack> callback);

    /**
     * Periods for one site; each row is an AccountingResponse with a key, start and end dates and
     * a period label.
     */
    @GET("/api/SelectDate/SelectControl")
    void getAccounting(@Query("pstrSiteCode")String pstrSiteCode,
                       Callback<List<AccountingResponse>> callback);

    /**
     * Housekeeping store list, the same reply type as getGetSafetyStoreList.
     */
    @GET("/api/HouseKeepingCheckList/GetStoreList")
    void getGetStoreList(Callback<List<GetStoreList>> callback);


    /**
     * Weekly housekeeping save; postSafetyNew posts to this same path with the same parameters and
     * body type.
     */
    @POST("/api/HouseKeepingCheckListWeekly/HouseKeepingCheckListNewEntry")
    void postHouseKeeping(@Query("pstrStoreCode")String pstrStoreCode,
                          @Query("pstrDeviceId")String pstrDeviceId,
                          @Body SendBodyHouseKeeping sendBody,
                          Callback<SendBodyHouseKeeping> callback);
    
    /**
     * Weekly safety save keyed by store and device, with no shift.
     */
    @POST("/api/SafetyCheckListWeekly/SafetyCheckListNewEntry")
    void postSafteyNewNew(@Query("pstrStoreCode")String pstrStoreCode,
                          @Query("pstrDeviceId")String pstrDeviceId,
                          @Body SendBodyHouseKeeping sendBody,
                          Callback<SendBodyHouseKeeping> callback);

    /**
     * Sends to the HouseKeepingCheckListWeekly entry path, the same request that postHouseKeeping
     * builds.
     */
    @POST("/api/HouseKeepingCheckListWeekly/HouseKeepingCheckListNewEntry")
    void postSafetyNew(@Query("pstrStoreCode")String pstrStoreCode,
                       @Query("pstrDeviceId")String pstrDeviceId,
                       @Body SendBodyHouseKeeping sendBody,
                       Callback<SendBodyHouseKeeping> callback);

    /**
     * All four inputs go as query values, the boolean written as true or false; the reply type has
     * no fields, so only success or failure reaches the callback.
     */
    @POST("/api/MaterialOutward/VehicleOutEntry")
    void VehicleOutEntry(@Query("pstrVehicleNo")String pstrVehicleNo,
                         @Query("pstrTransporter")String pstrTransporter,
                         @Query("pstrDeviceId")String pstrDeviceId,
                         @Query("pblNewEntry")boolean pblNewEntry,
                         Callback<EmptyResponse> callback);

    /**
     * Vehicle numbers for one date.
     */
    @GET ("/api/MaterialOutward/GetVehicleList")
    void getNewVehicleList(@Query("pdtDate")String pdtDate,
                           Callback<List<VehicleNo>> callback);

    /**
     * Parameterless list of printers; several calls here take a pstrPrinterName query value.
     */
    @GET ("/api/MaterialOutward/GetPrinterList")
    void GetPrinterList(Callback<List<PrinterList>> callback);

    /**
     * Records between two dates, both sent as text.
     */
    @GET ("/api/MaterialOutward/MaterialOutwardView")
    void GetMaterialOutwardView(@Query("pdtFromDate")String pdtFromDate,@Query("pdtToDate")String pdtToDate,
                                Callback<List<ViewRecords>> callback);

    /**
     * Same path, keys and list reply as GetChallanNoList.
     */
    @GET ("/api/MaterialOutward/GetChallanNoList")
    void GetChallanNoListSS(@Query("pdtDate")String pdtDate,@Query("pstrVehicleNo")String pstrVehicleNo,@Query("pintTrnMode")int pintTrnMode,Callback<List<GetChallanNoList>> callback);    

    /**
     * Same query values and body type as postNewMaterialOutwardEntry, sent to the images path.
     */
    @POST ("/api/MaterialOutward/MaterialOutwardEntryImages")
    void MaterialOutwardImages(@Query("pstrDeviceId")String pstrDeviceId,
                               @Query("pstrPrinterName") String pstrPrinterName,
                               @Body SendBodyVechical body,
                               Callback<List<ResponseRecordInserted>> callback);

    /**
     * Same signature again, sent to the QCScanner images path.
     */
    @POST ("/api/MaterialOutward/MaterialOutward_Insert_Images_QCScanner")
    void MaterialOutward_Insert_Images_QCScanner(@Query("pstrDeviceId")String pstrDeviceId,
                                                 @Query("pstrPrinterName") String pstrPrinterName,
                                                 @Body SendBodyVechical body,
                                                 Callback<List<ResponseRecordInserted>> callback);

    /**
     * Its key is ChallanNo, capitalised and without the p prefix the other keys use; the reply is
     * one ImagesResponse.
     */
    @GET ("/api/MaterialOutward/FetchMaterialOutwardImagesByChallanNo")
    void FetchMaterialOutwardImagesByChallanNo(@Query("ChallanNo")String ChallanNo,
                                               Callback<ImagesResponse> callback);

}
