/*
 * Builds and holds the single Retrofit 1 REST client for the server API, and exposes its
 * UserAction proxy through getInstance().getUserAction(). build() creates a RestAdapter whose
 * interceptor stamps every request with device, app version, network type and, when one is stored,
 * an access token. Responses go through a Gson converter that returns String bodies as raw text.
 * Failed calls go through SmartlionErrorHandler, which wraps them in a NeolionServiceException
 * with a localized message and rebuilds the adapter after I/O failures. Version name and network
 * type are cached in static fields once a lookup gives a non-empty value, and every Android lookup
 * goes through SampleApplicationContext.context.
 */
package com.fenrimex.team.beeshare.Api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.fenrimex.team.beeshare.BuildConfig;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.squareup.okhttp.OkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

public class ApiServiceSupport {
    // ========================================================== 变量
    /**
     * TAG.
     */
    public static final String TAG = "NeolionServiceSupport";
    /**
     * 基本url.
     */
    public static final String API_URL = "http://api.example/BShare/server.php/api";
    public static final String API_URL2 = "http://203.0.113.10/BShare/server.php/api/app/gcontent";

    public static final String BASE_API_URL = "http://api.example/BShare/server.php/api";

    /**
     * 访问令牌.
     */
    private static final String HEADER_ACCESS_TOKEN = "ACCESSTOKEN";
    /**
     * Header names sent on every request by the interceptor in getRestAdapter; FROM always carries
     * CLIENT_DEVICE.
     */
    private static final String HEADER_APP_VERSION = "APPVERSION";
    private static final String HEADER_NETWORK = "APPNETWORK";
    private static final String HEADER_FROM = "FROM";
    private static final String CLIENT_DEVICE = "android";
    /**
     * user id param.
     */
    private static final String PARAM_USER_ID = "userid";
    /**
     * Default SharedPreferences key holding the access token; the interceptor reads it on each
     * request.
     */
    private static final String PARAM_TOKEN = "token";
    private static final String EVENT_ERROR_DATA = "EVENT_ERROR_DATA";
    private static final String EVENT_ERROR_IO = "EVENT_ERROR_IO";
    private static final String EVENT_ERROR_OTHER = "EVENT_ERROR_OTHER";
    /**
     * Proxy created by build() and shared by every caller through getUserAction(); it is replaced
     * whenever build() runs again.
     */
    private static UserAction userAction;
    /**
     * single instance of api service.
     */
    private static ApiServiceSupport instance;
    /**
     * Declared before gsonConverter on purpose: static fields initialize in text order, so
     * buildGson() sees null here and stores its result, and a later null initializer would
     * otherwise wipe it.
     */
    private static Gson gson = null;
    /**
     * When non-null, getConnectivityManager returns this instead of asking the system service.
     */
    private static ConnectivityManager mConnMgr;
    /**
     * Empty means not looked up yet, so the getters retry until a lookup returns a non-empty
     * value.
     */
    private static String appVersionName = "";
    private static String netWorkType = "";

    /**
     * Gson converter that reads String bodies as plain text.
     */
    private static GsonConverter gsonConverter = new GsonConverter(buildGson()) {
        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {

            // A String result type bypasses Gson and is read line by line as UTF-8, with '\n'
            // added after each line; a body "a\r\nb" becomes "a\nb\n", and an empty body gives "".
            if (String.class.equals(type)) {
                StringBuilder content = new StringBuilder();
                String encode = "UTF-8";
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(body.in(), encode));
                    String text;
                    while ((text = reader.readLine()) != null) {
                        content.append(text + '\n');
                    }
                    return content.toString();
                } catch (IOException e) {
                    throw new ConversionException(e);
                } finally {
                    // A failure while closing also becomes a ConversionException, and because it
                    // is thrown from finally it replaces any exception thrown in the try block.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            throw new ConversionException(e);
                        }
                    }
                }
            }

            // Any other type is parsed as JSON by Gson.
            return super.fromBody(body, type);
        }
    };

    /**
     * Creates the shared Gson on first use, with DateTypeAdapter registered for Date fields.
     */
    private static Gson buildGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
            gson = builder.create();
        }
        return gson;
    }

    // ========================================================== get instance

    /**
     * @return single instance of api service.
     */
    public static ApiServiceSupport getInstance() {

        // Lazily builds on first access; calls made afterwards reuse the same instance until
        // build() runs again.
        if (null == instance) {
            build();
        }

        return instance;
    }

    public static String getAppVersionName() {
        // A NameNotFoundException leaves the cache empty, so the next request tries again and
        // sends an empty header until a lookup succeeds.
        if (TextUtils.isEmpty(appVersionName)) {
            try {
                PackageInfo pInfo = SampleApplicationContext.context.getPackageManager().getPackageInfo(SampleApplicationContext.context.getPackageName(), 0);
                appVersionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return appVersionName;
    }

    /**
     * Once a non-empty value is stored it is reused for every later request, so the APPNETWORK
     * header keeps the type seen at the first lookup even if connectivity changes.
     */
    public static String getNetWorkType() {
        if (TextUtils.isEmpty(netWorkType)) {
            netWorkType = getNetworkType();
        }
        return netWorkType;
    }
    // ========================================================== rest adapter

    /**
     * build instance of api service.
     */
    protected static void build() {
        // The endpoint can be overridden with the JVM system property beeshare.api.url; otherwise
        // API_URL is used.
        RestAdapter restAdapter = getRestAdapter(System.getProperty("beeshare.api.url", API_URL));
        instance = new ApiServiceSupport();
        userAction = restAdapter.create(UserAction.class);
    }

    /**
     * build instance of rest adapter.
     *
     * @param url
     * @return
     */
    private static RestAdapter getRestAdapter(final String url) {
        // The interceptor runs for each request, so the token is read from preferences at call
        // time and a login or logout takes effect without rebuilding the adapter.
        return new RestAdapter.Builder()
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade requestFacade) {
                        requestFacade.addHeader(HEADER_FROM, CLIENT_DEVICE);
                        requestFacade.addHeader(HEADER_APP_VERSION, getAppVersionName());
                        requestFacade.addHeader(HEADER_NETWORK, getNetWorkType());
                        // ACCESSTOKEN is added only when a non-empty token is stored; otherwise
                        // the header is left off entirely.
                        if (!PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString(PARAM_TOKEN, "").equals("")) {
                            requestFacade.addHeader(HEADER_ACCESS_TOKEN, PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString(PARAM_TOKEN, ""));
                        }
                    }
                })
                .setErrorHandler(new SmartlionErrorHandler())
                .setClient(new OkClient(getDefaultClient()))
                .setLogLevel(BuildConfig.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setConverter(gsonConverter)
                .setEndpoint(url).build();
    }

    // ========================================================== actions

    public UserAction getUserAction() {
        return userAction;
    }

    /**
     * Returns the static Gson, which is already set because building gsonConverter during class
     * initialization calls buildGson().
     */
    public Gson getGson() {
        return gson;

    }

    /**
     * 获取默认请求里面client.
     *
     * @return okhttp 对象.
     */
    public static OkHttpClient getDefaultClient() {
        // Each call makes a new client with 10-second read and connect timeouts; a slower server
        // reply surfaces as an IOException cause in the error handler.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        return okHttpClient;
    }

    public static boolean hasNetwork() {
        ConnectivityManager cm = getConnectivityManager();
        // True only when an active network exists and is connected or connecting.
        return cm != null && cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public static String getNetworkType() {
        // Stays "NoNetwork" when there is no ConnectivityManager, no connected active network, or
        // an active network that is neither Wi-Fi nor mobile.
        String strNetworkType = "NoNetwork";
        TelephonyManager tm = ((TelephonyManager) SampleApplicationContext.context.getSystemService(Context.TELEPHONY_SERVICE));
        ConnectivityManager cm = getConnectivityManager();
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    strNetworkType = "WIFI";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    // Mobile subtypes return their label directly; any subtype not listed returns
                    // "MOBILE".
                    switch (tm.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return "CDMA";
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            return "EDGE";
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            return "EVDO_0";
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return "EVDO_A";
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            return "GPRS";
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            return "HSDPA";
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return "HSPA";
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            return "HSUPA";
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return "UMTS";
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return "RTT";
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return "EHRPD";
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return "EVDOB";
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return "IDEN";
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return "LTE";
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return "HSPAP";
                        default:
                            return "MOBILE";
                    }
                }
            }
        }
        return strNetworkType;
    }

    private static ConnectivityManager getConnectivityManager() {
        return mConnMgr != null ? mConnMgr :
                (ConnectivityManager) SampleApplicationContext.context.getSystemService(Context
                        .CONNECTIVITY_SERVICE);
    }
    //========================================================== error handler

    /**
     * error handler of api service.
     */
    public static class SmartlionErrorHandler implements ErrorHandler {
        @Override
        public Throwable handleError(RetrofitError cause) {
            // An error that carries a response is an HTTP status error; one without a response is
            // a transport, conversion or other failure.
            if (cause.getResponse() != null) {
                return processAsHttpError(cause);
            } else {
                return processAsOtherError(cause);
            }
        }

        /**
         * 处理http错误请求.
         *
         * @param error RetrofitError
         * @return 错误异常.
         */
        public Throwable processAsHttpError(RetrofitError error) {
            Response response = error.getResponse();

            Log.e(TAG, "failed to process request: " + error.getUrl(), error);

            String errorMessage = "";
            // Status codes map to localized strings; 401, 404 and 422 keep an empty message, and
            // any unlisted code, for example 418, gets R.string.server_crazy.
            switch (response.getStatus()) {
                case 403:
                    errorMessage = getContext().getResources().getString(R.string.forbidden);
                    break;
                case 408:
                    errorMessage = getContext().getResources().getString(R.string.request_timeout);
                    break;
                case 503:
                    // 503 and 410 only call the hook, so the returned exception has an empty
                    // message.
                    startServiceUnavailableActivity(503);
                    break;
                case 410:
                    startServiceUnavailableActivity(410);
                    break;
                case 500:
                    errorMessage = getContext().getResources().getString(R.string.server_error);
                    break;
                case 401:
                case 404:
                case 422:
                    break;
                default:
                    errorMessage = getContext().getResources().getString(R.string.server_crazy);
            }

            return new NeolionServiceException(errorMessage, error);
        }

        /**
         * 处理正常错误请求.
         *
         * @param error RetrofitError
         * @return 错误异常.
         */
        public Throwable processAsOtherError(RetrofitError error) {
            String errorMessage;
            Throwable cause = error.getCause();

            Log.e(TAG, "failed to process request: " + error.getUrl(), error);

            // An IOException cause makes build() create a new RestAdapter, replacing both instance
            // and userAction; callers holding the old UserAction keep using the old adapter.
            if (cause instanceof IOException) {
                build();
            }

            // Connectivity is checked first, so with no active network every cause, even a JSON
            // error, yields network_required. UnknownHostException is tested before IOException
            // because it is a subclass and would otherwise be mapped to request_timeout.
            if (!hasNetwork()) {
                errorMessage = getContext().getString(R.string.network_required);
            } else if (cause instanceof UnknownHostException) {
                errorMessage = getContext().getString(R.string.network_required);
            } else if (cause instanceof IOException) {
                errorMessage = getContext().getResources().getString(R.string.request_timeout);
            } else if (cause instanceof JsonSyntaxException) {
                errorMessage = getContext().getResources().getString(R.string.json_syntax_error);
            } else {
                errorMessage = getContext().getResources().getString(R.string.unknown_error);
            }


            return new NeolionServiceException(errorMessage, error);
        }

        /**
         * called for 410 and 503 responses; does nothing by default.
         */
        public void startServiceUnavailableActivity(int statusCode) {
        }

        /**
         * get context.
         *
         * @return context.
         */
        public Context getContext() {
            // Requires SampleApplicationContext.context to be set before any request fails.
            return SampleApplicationContext.context;
        }
    }


}
