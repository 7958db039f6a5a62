/*
 * Adds shared headers to each request that passes through an OkHttp chain. It copies the original
 * request and appends the stored access token (an empty string when none is saved), a fixed
 * osType, an empty usedPoint and the device language code. It can also add one extra
 * caller-supplied header before passing the rebuilt request on.
 */
package com.landetro.wowu.network;

import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {
  final RequestServerApi api;
  final HashMap headers;

  HeaderInterceptor(RequestServerApi api, HashMap headers) {
    this.api = api;
    this.headers = headers;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request original = chain.request();

    // accessToken get
    String accessToken = DatabaseManager.getSingleton(WowUApplication.getContext()).getAccessToken();

    // addHeader appends rather than replaces, so a header of the same name already on the original
    // request ends up with two values.
    Request.Builder requestBuilder = original.newBuilder()
        .addHeader("accessToken", (accessToken == null ? "" : accessToken))
        .addHeader("osType", "10")
        .addHeader("usedPoint", "")
        .addHeader("lang", Locale.getDefault().getLanguage());

    // optional extra header given as "key"/"value" entries
    if (headers != null) {
      String key = (String) headers.get("key");
      String value = (String) headers.get("value");

      // Both map entries must be non-null and non-empty, or no extra header is added.
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
        requestBuilder.addHeader(key, value);
      }
    }

    Request request = requestBuilder.build();

    return chain.proceed(request);
  }
}
