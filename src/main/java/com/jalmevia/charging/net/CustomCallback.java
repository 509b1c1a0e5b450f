/*
 * Adapts Retrofit's callback to BaseDTO-wrapped responses. On a successful HTTP response with a
 * body, it passes the data, then the message, then (if the data is a String) that string to the
 * subclass hooks; failures are only logged.
 */
package com.jalmevia.charging.net;

import com.jalmevia.charging.dto.base.BaseDTO;
import com.jalmevia.charging.utils.LogUtils;
import com.jalmevia.charging.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CustomCallback<T> implements Callback<BaseDTO<T>> {
    // 自定义回掉接口  解析DTO数据
    private static final String TAG = CustomCallback.class.getSimpleName();

    @Override
    public void onResponse(Call<BaseDTO<T>> call, Response<BaseDTO<T>> response) {
        BaseDTO<T> dto = response.body();
        // Non-2xx responses and a null body reach no hook at all, and onFailure covers only
        // transport errors.
        if (response.isSuccessful() && null != dto) {
            onSuccess(dto.getData());
            onSuccess(StringUtils.notNull(dto.getMsg()));
            if (dto.getData() instanceof String) {
                onSuccessData((String) dto.getData());
            }
        }
    }

    @Override
    public void onFailure(Call<BaseDTO<T>> call, Throwable t) {
        LogUtils.e(TAG, t.toString());
    }

    protected abstract void onSuccess(T t);

    protected void onSuccess(String msg) {
    }

    protected void onSuccessData(String msg) {
    }
}
