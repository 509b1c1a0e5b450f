package com.jalmevia.charging.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmevia.charging.MyApplication;
import com.jalmevia.charging.dto.GetUserDTO;
import com.jalmevia.charging.utils.DataCacheUtils;

public class Global {

    /**
     * Fixed client credential, sent on the calls made before login (register, SMS code, reset
     * password, login).
     */
    public static final String AUTHORIZATION = "Basic Y2hhcmdpbmc6Y2hhcmdpbmc=";

    private static String getToken() {
        return DataCacheUtils.getString(MyApplication.getContext(), "token");
    }

    public static String getAuth() {
        return "Bearer " + getToken();
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * The real-name flag cached under "isAuth".
     */
    public static boolean getIsAuth() {
        return DataCacheUtils.getBoolean(MyApplication.getContext(), "isAuth");
    }

    /**
     * The user is kept in the cache as JSON under "user", so it survives a restart. Null when none
     * was stored.
     */
    public static GetUserDTO getUserDTO() {
        return new Gson().fromJson(DataCacheUtils.getString(MyApplication.getContext(), "user"), GetUserDTO.class);
    }

    public static void setUserDTO(GetUserDTO userDTO) {
        DataCacheUtils.putString(MyApplication.getContext(), "user", new Gson().toJson(userDTO));
    }
}
