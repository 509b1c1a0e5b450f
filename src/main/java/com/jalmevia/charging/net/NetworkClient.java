/*
 * Builds one shared Retrofit client over OkHttp with 20-second timeouts, connection retry and body
 * logging, and hands out service proxies cached by interface. Its logger also reports errors:
 * logged JSON that carries a non-200 code is parsed and posted on EventBus as a LoginOutEvent or
 * an ErrorMsgEvent. Static helpers turn maps and files into multipart parts, and getMap supplies
 * the cached token.
 */
package com.jalmevia.charging.net;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmevia.charging.MyApplication;
import com.jalmevia.charging.dto.base.BaseDTO;
import com.jalmevia.charging.dto.event.ErrorMsgEvent;
import com.jalmevia.charging.dto.event.LoginOutEvent;
import com.jalmevia.charging.utils.DataCacheUtils;
import com.jalmevia.charging.utils.LogUtils;
import com.jalmevia.charging.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
    private static final String TAG = NetworkClient.class.getSimpleName();

    // 超时时间 单位s
    private static final int DEFAULT_TIMEOUT = 20;
    // 接口地址
    public static final String BASE_URL = System.getProperty("charging.baseUrl", "https://www.charge-station.example/api/");

    private Retrofit retrofit;


    /**
     * Only clears the holder's reference. The next getService call for an uncached interface
     * rebuilds the client, while services already in serviceMap keep the old Retrofit.
     */
    public static synchronized void destroyInstance() {
        if (ClientInstance.instance != null)
            ClientInstance.instance = null;
    }

    public static HashMap<String, String> getMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Reads the token from cached data on every call, so each new map holds the current value,
        // passed through StringUtils.notNull.
        hashMap.put("token", StringUtils.notNull(DataCacheUtils.getString(MyApplication.getContext(), "token")));
        return hashMap;
    }

    /**
     * Holder class: instance is created on first use, and again by getInstance after destroyInstance.
     */
    private static class ClientInstance {
        static NetworkClient instance = new NetworkClient();
    }

    /**
     * Synchronized so that the null check and the re-creation after destroyInstance happen as one
     * step; the first access also runs the holder's static initializer.
     */
    private static synchronized NetworkClient getInstance() {
        if (ClientInstance.instance == null)
            ClientInstance.instance = new NetworkClient();
        return ClientInstance.instance;
    }

    /**
     * Keyed by the interface's simple name, so one proxy is created per name and then reused by
     * every later call.
     */
    private static TreeMap<String, Object> serviceMap;

    private static TreeMap<String, Object> getServiceMap() {
        if (serviceMap == null)
            serviceMap = new TreeMap<>();
        return serviceMap;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls) {
        if (getServiceMap().containsKey(cls.getSimpleName()))
            return (T) getServiceMap().get(cls.getSimpleName());
        else {
            // Creating a proxy may build the client first through getInstance; the new proxy is
            // stored, so later calls skip Retrofit.create.
            T t = getInstance().retrofit.create(cls);
            getServiceMap().put(cls.getSimpleName(), t);
            return t;
        }
    }

    private NetworkClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // 错误重连
        builder.retryOnConnectionFailure(true);

        //****************打印所有请求相关的参数************************
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                LogUtils.e(TAG, message);

                // Example: {"code":500,"msg":"x"} passes and becomes ErrorMsgEvent(500, "x").
                // {"code":200,"msg":"ok"} is skipped because of the exact compact substring, and a
                // line without both keys, such as a header, is never parsed.
                if (message.contains("\"code\":") && message.contains("\"msg\":") && !message.contains("\"code\":200,\"msg\"")) {
                    BaseDTO baseDTO = new Gson().fromJson(message, BaseDTO.class);
                    // A 401 is split by message text: the two fixed texts post a LoginOutEvent,
                    // and any other 401 posts an ErrorMsgEvent with its code left at 0.
                    if (baseDTO.getCode() == 401) {
                        // token失效
                        if ("登录超时，请重新登录".equals(baseDTO.getMsg()) || "账号已过期，请重新登录！".equals(baseDTO.getMsg())) {
                            EventBus.getDefault().post(new LoginOutEvent(StringUtils.notNull(baseDTO.getMsg())));
                        } else {
                            EventBus.getDefault().post(new ErrorMsgEvent(baseDTO.getMsg()));
                        }
                    } else {
                        // All other non-200 codes keep their numeric code in the event.
                        EventBus.getDefault().post(new ErrorMsgEvent(baseDTO.getCode(), baseDTO.getMsg()));
                    }
                }
            }
        });

        // 设置日志级别
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added as an application interceptor, so it sees each call once, regardless of retries
        // and redirects.
        builder.addInterceptor(interceptor);

        // 解析方式
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL)
                .client(builder.build())
                .build();
    }


    /**
     * 往后台传递参数将Map<String,String>转List<MultipartBody.Part>
     */
    public static List<MultipartBody.Part> toMapForPost(Map<String, String> params) {

        // Each entry becomes one form-data part, in the map's iteration order. Values must be
        // non-null, since toString is called on each, and every pair is logged.
        List<MultipartBody.Part> multipartBodyList = new ArrayList<>();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.i("参数", entry.getKey() + ":" + entry.getValue().toString());
            multipartBodyList.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue().toString()));
        }
        return multipartBodyList;
    }

    /**
     * 上传单个文件
     *
     * @param file 文件
     */
    public static MultipartBody.Part setFileOption(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The single part is named files and carries the file's own name; building a one-part form
        // body and taking part(0) returns exactly that part.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("files", file.getName(), fileBody);
        return builder.build().part(0);
    }

    /**
     * 上传多个文件
     *
     * @param files 文件列表
     */
    public static List<MultipartBody.Part> setFileOption(List<File> files) {
        // Each file becomes its own part named files, in list order; an empty list yields an empty
        // list.
        List<MultipartBody.Part> builder = new ArrayList<>(files.size());
        RequestBody fileBody;
        for (int i = 0; i < files.size(); i++) {
            fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.add(MultipartBody.Part.createFormData("files", files.get(i).getName(), fileBody));
        }
        return builder;
    }

    /**
     * 将Map<String, Object>转List<MultipartBody.Part>
     */
    public static List<MultipartBody.Part> requestPost(Map<String, Object> params) {
        // Performs the same conversion as toMapForPost but accepts Object values, using each
        // value's toString as the field text and logging through LogUtils.
        List<MultipartBody.Part> multipartBodyList = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            LogUtils.i(TAG, entry.getKey() + ":" + entry.getValue().toString());
            multipartBodyList.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue().toString()));
        }
        return multipartBodyList;
    }
}
