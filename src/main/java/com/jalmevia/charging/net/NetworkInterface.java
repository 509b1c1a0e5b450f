package com.jalmevia.charging.net;

import com.jalmevia.charging.dto.AlipayDTO;
import com.jalmevia.charging.dto.CabinetReportRequestDTO;
import com.jalmevia.charging.dto.DepositRecordDTO;
import com.jalmevia.charging.dto.ExchangeByBatteryDTO;
import com.jalmevia.charging.dto.ExchangeByUserInfoDTO;
import com.jalmevia.charging.dto.ExchangeBytokenDTO;
import com.jalmevia.charging.dto.ExchangeDTO;
import com.jalmevia.charging.dto.ExchangeRequestDTO;
import com.jalmevia.charging.dto.GetUserDTO;
import com.jalmevia.charging.dto.GlitchTypeDTO;
import com.jalmevia.charging.dto.IterationGetDTO;
import com.jalmevia.charging.dto.MineAssetDTO;
import com.jalmevia.charging.dto.PackageRecordDTO;
import com.jalmevia.charging.dto.QueryCabinetListDTO;
import com.jalmevia.charging.dto.QueryCabinetVO;
import com.jalmevia.charging.dto.QueryPackagesDTO;
import com.jalmevia.charging.dto.QueryStoreDTO;
import com.jalmevia.charging.dto.VerifyOrderDTO;
import com.jalmevia.charging.dto.base.BaseDTO;
import com.jalmevia.charging.dto.base.BaseListDTO;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Server calls. The first argument is always the Authorization header: Global.AUTHORIZATION before
 * login, Global.getAuth() after. Map arguments travel as a JSON body.
 */
public interface NetworkInterface {

    // 账号
    @POST("user/login")
    Call<BaseDTO<Object>> login(@Header("Authorization") String authorization, @Body Map<String, String> map);

    @POST("user/register")
    Call<BaseDTO<Object>> register(@Header("Authorization") String authorization, @Body Map<String, String> map);

    @POST("user/smsCode")
    Call<BaseDTO<Object>> smsCode(@Header("Authorization") String authorization, @Body Map<String, String> map);

    @POST("user/forgetPassword")
    Call<BaseDTO<Object>> forgetPassword(@Header("Authorization") String authorization, @Body Map<String, String> map);

    @POST("user/logout")
    Call<BaseDTO<Object>> logout(@Header("Authorization") String authorization);

    @POST("user/delete")
    Call<BaseDTO<Object>> userDelete(@Header("Authorization") String authorization);

    @GET("user/info")
    Call<BaseDTO<GetUserDTO>> getUser(@Header("Authorization") String authorization);

    @GET("user/verify")
    Call<BaseDTO<Boolean>> verifyUser(@Header("Authorization") String authorization);

    @POST("user/realNameAuth")
    Call<BaseDTO<Object>> realNameAuth(@Header("Authorization") String authorization, @Body Map<String, String> map);

    // 地图
    @POST("cabinet/list")
    Call<BaseListDTO<QueryCabinetListDTO>> queryCabinetList(@Header("Authorization") String authorization, @Body QueryCabinetVO vo);

    @POST("cabinet/store")
    Call<BaseDTO<QueryStoreDTO>> queryStore(@Header("Authorization") String authorization, @Body QueryCabinetVO vo);

    // 押金、套餐、支付
    @GET("pay/mineAsset")
    Call<BaseDTO<MineAssetDTO>> mineAsset(@Header("Authorization") String authorization);

    @POST("pay/wxPay")
    Call<BaseDTO<AlipayDTO>> wxPay(@Header("Authorization") String authorization, @Body Map<String, String> map);

    @POST("pay/alipay")
    Call<BaseDTO<AlipayDTO>> alipay(@Header("Authorization") String authorization, @Body Map<String, String> map);

    @POST("pay/alipayRefund")
    Call<BaseDTO<Object>> alipayRefund(@Header("Authorization") String authorization, @Body Map<String, String> map);

    @GET("pay/verifyOrder")
    Call<BaseDTO<VerifyOrderDTO>> verifyOrder(@Header("Authorization") String authorization);

    @GET("pay/packages")
    Call<BaseListDTO<QueryPackagesDTO>> queryPackages(@Header("Authorization") String authorization);

    @GET("pay/packageRecord")
    Call<BaseListDTO<PackageRecordDTO>> packageRecord(@Header("Authorization") String authorization);

    @GET("pay/depositRecord")
    Call<BaseListDTO<DepositRecordDTO>> depositRecord(@Header("Authorization") String authorization);

    // 换电
    @GET("exchange/userInfo")
    Call<BaseDTO<ExchangeByUserInfoDTO>> exchangeByUserInfo(@Header("Authorization") String authorization);

    @GET("exchange/battery")
    Call<BaseDTO<ExchangeByBatteryDTO>> exchangeByBattery(@Header("Authorization") String authorization);

    @POST("exchange/fetch")
    Call<BaseDTO<ExchangeDTO>> fetchExchange(@Header("Authorization") String authorization, @Body ExchangeRequestDTO dto);

    @POST("exchange/request")
    Call<BaseDTO<ExchangeDTO>> requestExchange(@Header("Authorization") String authorization, @Body ExchangeRequestDTO dto);

    @POST("exchange/return")
    Call<BaseDTO<ExchangeDTO>> returnExchange(@Header("Authorization") String authorization, @Body ExchangeRequestDTO dto);

    @POST("exchange/task")
    Call<BaseDTO<ExchangeBytokenDTO>> exchangeBytoken(@Header("Authorization") String authorization, @Body Map<String, String> map);

    // 故障上报
    @GET("repair/glitchType")
    Call<BaseListDTO<GlitchTypeDTO>> glitchType(@Header("Authorization") String authorization);

    @POST("repair/cabinetReport")
    Call<BaseDTO<Object>> cabinetReport(@Header("Authorization") String authorization, @Body CabinetReportRequestDTO dto);

    @Multipart
    @POST("file/upload")
    Call<BaseDTO<Object>> uploadImg(@Header("Authorization") String authorization, @Part MultipartBody.Part file);

    // 版本更新
    @POST("app/iterationGet")
    Call<BaseDTO<IterationGetDTO>> iterationGet(@Header("Authorization") String authorization, @Body Map<String, String> map);
}
