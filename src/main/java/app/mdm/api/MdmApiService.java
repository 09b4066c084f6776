/*
 * Declares the device-management backend's HTTP endpoints as a Retrofit interface using the Kotlin
 * suspend calling convention seen from Java. Each method except the last takes a trailing
 * Continuation and returns Object, which is either the result or the coroutine suspension marker.
 * Nearly every call sends a raw String body and gets back a BaseResponseEntity wrapping a typed
 * payload, while a few send multipart data or typed request objects. Relative paths resolve
 * against the base URL the Retrofit instance is built with.
 */
package app.mdm.api;

import com.selrador.mdm.core.entity.AppBanner;
import com.selrador.mdm.core.entity.AppChangeLogEntity;
import com.selrador.mdm.core.entity.AppDetailEntity;
import com.selrador.mdm.core.entity.AppStoreEntity;
import com.selrador.mdm.core.entity.BaseResponseEntity;
import com.selrador.mdm.core.entity.CheckEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.CmdListEntity;
import com.selrador.mdm.core.entity.DeviceRegisterEntity;
import com.selrador.mdm.core.entity.MdmInfo;
import com.selrador.mdm.core.entity.MdmUpdateEntity;
import com.selrador.mdm.core.entity.OnlineEntity;
import com.selrador.mdm.core.entity.ResponseEntity;
import com.selrador.mdm.core.entity.SerialEntity;
import com.selrador.mdm.core.entity.SuggestDetailEntity;
import com.selrador.mdm.core.entity.SuggestEntity;
import com.selrador.mdm.core.entity.SuggestReplyEntity;
import com.selrador.mdm.core.entity.UploadApkPackageResponse;
import com.selrador.mdm.core.entity.UuidEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import app.chat.model.ChatRequest;

public interface MdmApiService {
    /**
     * This is the only query-string call: the model value is URL-encoded and appended as the model
     * parameter, and a null model is left out of the URL.
     */
    @GET("mdm-api/v1/spdConfig/get")
    Object getSerialConfig(@Query("model") String str, Continuation<? super BaseResponseEntity<List<SerialEntity>>> continuation);

    /**
     * An absolute URL overrides the base URL entirely, so this request always goes to that fixed
     * host and port, sends no body and decodes a list of CmdListEntity.
     */
    @GET("http://mdm.example:9003/web-mdm/Help/Config/SerialPortCmds.json")
    Object getSerialPortCmds(Continuation<? super BaseResponseEntity<List<CmdListEntity>>> continuation);

    /**
     * getDeviceConfig (v2) and getCloneInfo (v1) both decode into CloneEntity, so a change to that
     * entity affects both responses.
     */
    @POST("mdm-api/v2/device/getConfig")
    Object getDeviceConfig(@Body String str, Continuation<? super BaseResponseEntity<CloneEntity>> continuation);

    @POST("mdm-api/v1/device/getUuid")
    Object getUuid(@Body String str, Continuation<? super BaseResponseEntity<UuidEntity>> continuation);

    @POST("mdm-api/v1/device/getCloneInfo")
    Object getCloneInfo(@Body String str, Continuation<? super BaseResponseEntity<CloneEntity>> continuation);

    @POST("mdm-api/v1/device/info")
    Object getDeviceInfo(@Body String str, Continuation<? super BaseResponseEntity<MdmInfo>> continuation);

    @POST("mdm-api/v1/device/lostUuid")
    Object getLostUuid(@Body String str, Continuation<? super BaseResponseEntity<UuidEntity>> continuation);

    @POST("mdm-api/v1/device/insert")
    Object registerDevice(@Body String str, Continuation<? super BaseResponseEntity<DeviceRegisterEntity>> continuation);

    @POST("mdm-api/v1/sdkMessage/uploadAppPermissions")
    Object uploadAppPermissions(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/device/sendClone")
    Object sendClone(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    /**
     * Update checks come in two forms with different payload types: this one yields CheckEntity,
     * while checkVersionUp yields MdmUpdateEntity.
     */
    @POST("mdm-api/v2/editionMessage/newestEdition")
    Object getNewestEdition(@Body String str, Continuation<? super BaseResponseEntity<CheckEntity>> continuation);

    @POST("mdm-api/v1/appTown/versionUp")
    Object checkVersionUp(@Body String str, Continuation<? super BaseResponseEntity<MdmUpdateEntity>> continuation);

    @POST("mdm-api/v1/sdkMessage/getUploadingApkPackageName")
    Object getUploadingApkPackageName(@Body String str, Continuation<? super BaseResponseEntity<UploadApkPackageResponse>> continuation);

    @POST("mdm-api/sdkMessage/uploadingApkPackage")
    Object uploadApkPackage(@Body MultipartBody fileRequest, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/sdkMessage/findList")
    Object findAppStoreList(@Body String str, Continuation<? super BaseResponseEntity<AppStoreEntity>> continuation);

    @POST("mdm-api/v1/sdkMessage/getByName")
    Object getAppDetailByName(@Body String str, Continuation<? super BaseResponseEntity<AppDetailEntity>> continuation);

    @POST("mdm-api/v1/sdkMessage/getLogByName")
    Object getAppChangeLog(@Body String str, Continuation<? super BaseResponseEntity<AppChangeLogEntity>> continuation);

    @POST("mdm-api/v1/sdkMessage/getBanner")
    Object getBanners(@Body String str, Continuation<? super BaseResponseEntity<List<AppBanner>>> continuation);

    @POST("mdm-api/v1/deviceMessage/uploadClone")
    Object uploadClone(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/charge")
    Object reportCharge(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/uploadLastUseInfor")
    Object uploadLastUseInfo(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/usageTime")
    Object reportUsageTime(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/consumePower")
    Object reportPowerConsumption(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/trafficStatistics")
    Object uploadTrafficStatistics(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/uploadBaseMsg")
    Object uploadBaseMsg(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @Multipart
    @POST("mdm-api/v1/deviceMessage/sendLog")
    Object sendLog(@Part List<MultipartBody.Part> list, @Part("data") RequestBody logData, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    /**
     * This call and uploadFile sit under web-api rather than mdm-api, on the same base URL.
     */
    @POST("web-api/v1/device/api/upload/filesPath")
    Object uploadFilesPath(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/response")
    Object sendDeviceResponse(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/sdkMessage/response")
    Object sendSdkResponse(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/editionMessage/response")
    Object sendEditionResponse(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/appTown/response")
    Object sendAppTownResponse(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segments the base URL carries, unlike the relative paths elsewhere.
     */
    @POST("/mdm-api/v2/sdkMessage/install")
    Object installSdkMessage(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/fenceStatus")
    Object reportFenceStatus(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/read")
    Object markMessageRead(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/deviceMessage/updateLocation")
    Object updateLocation(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("mdm-api/v1/sdkMessage/update")
    Object updateSdkMessage(@Body String str, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    /**
     * Returns OnlineEntity rather than the generic ResponseEntity used by the other device
     * reports.
     */
    @POST("mdm-api/v2/device/online")
    Object reportOnline(@Body String str, Continuation<? super BaseResponseEntity<OnlineEntity>> continuation);

    @POST("mdm-api/suggest/propose")
    Object proposeSuggest(@Body MultipartBody fileRequest, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    /**
     * The suggest endpoints send typed objects, so they depend on the converter the Retrofit
     * instance was built with to serialize SuggestEntity and SuggestReplyEntity.
     */
    @POST("mdm-api/suggest/list")
    Object listSuggests(@Body SuggestEntity suggestEntity, Continuation<? super BaseResponseEntity<List<SuggestEntity>>> continuation);

    @POST("mdm-api/suggest/detail")
    Object getSuggestDetail(@Body SuggestEntity suggestEntity, Continuation<? super BaseResponseEntity<SuggestDetailEntity>> continuation);

    @POST("mdm-api/suggest/reply")
    Object replySuggest(@Body SuggestReplyEntity suggestReplyEntity, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST("web-api/device/api/upload/file")
    Object uploadFile(@Body MultipartBody fileRequest, Continuation<? super BaseResponseEntity<ResponseEntity>> continuation);

    @POST
    Call<ResponseBody> downloadFile(@Body ChatRequest chatRequest, @Url String str, @Header("Authorization") String str2);
}
