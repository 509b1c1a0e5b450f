/*
 * Follows the same flow as CustomCallback, but for BaseListDTO: a successful response with a body
 * passes the data list, then the message, to the subclass hooks. Transport failures are only
 * logged.
 */
package com.jalmevia.charging.net;

import com.jalmevia.charging.dto.base.BaseListDTO;
import com.jalmevia.charging.utils.LogUtils;
import com.jalmevia.charging.utils.StringUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CustomListCallback<T> implements Callback<BaseListDTO<T>> {
    // 自定义回掉接口  解析DTO数据
    private static final String TAG = CustomListCallback.class.getSimpleName();

    @Override
    public void onResponse(Call<BaseListDTO<T>> call, Response<BaseListDTO<T>> response) {
        BaseListDTO<T> dto = response.body();
        if (response.isSuccessful() && null != dto) {
            // The list hook always runs before the message hook, and neither runs for non-2xx
            // responses or a null body.
            onSuccess(dto.getData());
            onSuccess(StringUtils.notNull(dto.getMsg()));
        }
    }

    @Override
    public void onFailure(Call<BaseListDTO<T>> call, Throwable t) {
        LogUtils.e(TAG, t.toString());
    }

    protected abstract void onSuccess(List<T> t);

    protected void onSuccess(String msg) {
    }
}
