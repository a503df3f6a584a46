/*
 * Wraps the OkGo HTTP library with one static setup step and helpers for JSON POST, GET with a
 * query string, file upload, and reading single fields out of JSON text. initOkGo must run first:
 * it stores the application context that setToken and getToken need to reach SharedPreferences,
 * and it configures the shared OkGo client with 10-second timeouts, persisted cookies, no cache
 * and no retry. The saved token travels in the TOKEN_KEY header when the static addToken flag is
 * set, and upload always sends it. postJson and getMap tag each request with its URL and pass
 * results on to the caller's StringCallback. The JSON readers log parse failures and return null
 * or 0 instead of throwing.
 */
package com.selvonix.okgo;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the context, the token flag and the OkGo setup are shared across the
 * whole process.
 */
public class OkGoUtil {

    /**
     * 网路请求超时时间
     */
    public static final long APP_MILLISECONDS = 10 * 1000L;
    /**
     * Token header key
     */
    public static String TOKEN_KEY = "Authorization";
    /**
     * 参数 context
     */
    @SuppressLint("StaticFieldLeak")
    private static Context application = null;
    /**
     * 是否使用默认的token
     */
    private static boolean addToken = false;
    /**
     * SharedPreferences token key
     */
    private static final String SP_KEY_TOKEN = "sp_key_token";
    /**
     * 保存Token
     * @param token
     */
    public static void setToken(String token) {
        // Until initOkGo has stored a context, the token is dropped without being saved.
        if (application == null){
            return;
        }
        // The preferences file is named after this class's simple name and must match the one
        // getToken reads.
        SharedPreferences sp = application.getSharedPreferences(OkGoUtil.class.getSimpleName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SP_KEY_TOKEN,token);
        // apply queues the write in the background, and the commit that follows writes the same
        // edit synchronously on the calling thread.
        editor.apply();
        editor.commit();
    }
    /**
     * 获取Token
     */
    public static String getToken() {
        // Null is returned both before initialization and when no token has been saved yet.
        if (application != null){
            SharedPreferences sp = application.getSharedPreferences(OkGoUtil.class.getSimpleName(),Context.MODE_PRIVATE);
            return sp.getString(SP_KEY_TOKEN,null);
        }
        return null;
    }
    /**
     * 初始化参数
     *
     * @param app
     * @param isDefault 是否默认设置token 固定Authorization
     */
    public static void initOkGo(Application app, boolean isDefault) {
        // With a null app nothing is stored or configured, so the token methods keep returning
        // null or doing nothing.
        if (app == null){
            return;
        }
        // This statically held context is what setToken and getToken read from.
        application = app;
        OkGoUtil.addToken = isDefault;
        // The headers object is filled and registered only when addToken is true.
        HttpHeaders headers = new HttpHeaders();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(OkGoUtil.class.getSimpleName());
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        // At BODY level the interceptor prints headers, including the token, and request and
        // response bodies, so it is added only in debug builds.
        if (BuildConfig.DEBUG) {
            builder.addInterceptor(loggingInterceptor);   //token和请求体只在debug包打印
        }
        //超时时间设置，10秒
        builder.readTimeout(APP_MILLISECONDS, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(APP_MILLISECONDS, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(APP_MILLISECONDS, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        //自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(app))); //使用sp保持cookie
        // 其他统一的配置
        OkGo.getInstance().init(app)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)     //全局统一缓存时间
                .setRetryCount(0);//全局统一超时重连次数，设置为0不重连
        // The common header takes the token as stored at this moment; postJson and getMap read it
        // again on each request when the flag is set.
        if (addToken) {
            headers.put(TOKEN_KEY, getToken());   //header不支持中文
            OkGo.getInstance().addCommonHeaders(headers);               //设置全局公共头部信息
        }
    }

    /**
     * 文件上传
     * @param url
     * @param file
     */
    public static void upload(String url,File file){
        // The file is sent with upFile, and the token header is added whatever the addToken flag
        // says.
        Log.d(OkGoUtil.class.getSimpleName(),"upload():\n url:"+url+"\n param:"+file);
        PostRequest<String> request = OkGo.<String>post(url)//
                .tag(url)//
                .upFile(file)  //需要上传的文件
                .headers(TOKEN_KEY, getToken());  //只能是英文字符
        // Results are only logged here and no caller callback is involved; only success, error and
        // upload progress produce output.
        request.execute(new Callback<String>() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.d(OkGoUtil.class.getSimpleName(),"upload() onSuccess:"+response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                Log.d(OkGoUtil.class.getSimpleName(),"upload() onError:"+response.body());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void uploadProgress(Progress progress) {
                Log.d(OkGoUtil.class.getSimpleName(),"upload() uploadProgress:"+progress);
            }

            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // No server body is converted here, so the body passed on in the response is null.
                return null;
            }
        });
    }

    /**
     * 请求网络的数据
     * @param url
     * @param param
     * @param callback 回调
     */
    public static void postJson(String url, Map<String,String> param, final StringCallback callback){
        // A null map and an empty map both produce "{}". Values stay strings, so {"n":"5"} is sent
        // with "5" quoted.
        JSONObject jsonObject;
        if (param != null && param.size() > 0){
            jsonObject = new JSONObject(param);
        }else{
            jsonObject = new JSONObject();
        }
        postJson(url,jsonObject.toString(),callback);
    }
    /**
     * 请求网络的数据
     * @param url
     * @param jsonObjectStr
     * @param callback 回调
     */
    public static void postJson(String url, String jsonObjectStr, final StringCallback callback){
        Log.d(OkGoUtil.class.getSimpleName(),"postJson():\n url:"+url+"\n param:"+jsonObjectStr);
        // Tagging with the URL lets OkGo cancel requests by that tag; concurrent requests to one
        // URL share the same tag.
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(url).upJson(jsonObjectStr);
        // The header is set only when initOkGo was called with isDefault true, and the token is
        // read again on each call.
        if (addToken) {
            request.headers(TOKEN_KEY, getToken());  //只能是英文字符
        }
        // Only onSuccess, onError and onFinish reach the caller's callback, and only when it is
        // non-null; onStart and progress events are not passed on.
        request.execute(new StringCallback() {
                    /**
                     * 请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<String> response) {
                        if ( callback != null ){
                            callback.onSuccess(response);
                        }
                    }

                    /**
                     * 请求失败
                     * @param response
                     */
                    @Override
                    public void onError(Response<String> response) {
                        // The super calls keep StringCallback's own handling before the caller is
                        // notified.
                        super.onError(response);
                        if ( callback != null ){
                            callback.onError(response);
                        }
                    }

                    /**
                     * 请求完成
                     */
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if ( callback != null ){
                            callback.onFinish();
                        }
                    }
                });
    }
    /**
     * 请求网络的数据
     * @param url
     * @param param
     * @param callback 回调
     */
    public static void getJson(String url,String param, final StringCallback callback){
        Gson gson = new Gson();
        // A string, number or boolean is sent as written (1 stays 1); a nested object or array is
        // sent as its JSON text. A null param gives a null map, and the bare url is requested.
        JsonObject json = gson.fromJson(param,JsonObject.class);
        Map<String, String> map = null;
        if (json != null){
            // A LinkedHashMap keeps the JSON key order, so {"id":1,"q":"a b"} becomes ?id=1&q=a+b
            // with the keys in that order.
            map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()){
                JsonElement value = entry.getValue();
                // A JSON null is not a primitive, so its toString text "null" is sent as the
                // value.
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        getMap(url,map,callback);
    }
    /**
     * 请求网络的数据
     * @param url
     * @param param
     * @param callback 回调
     */
    public static void getMap(String url,Map<String, String> param, final StringCallback callback){
        String requestUrl;
        // A null or empty map requests the bare URL. The log tag says getJson even when getMap is
        // called directly.
        if (param != null && param.size() > 0){
            JSONObject jsonObject = new JSONObject(param);
            Log.d(OkGoUtil.class.getSimpleName(),"getJson():\n url:"+url+"\n param:"+jsonObject.toString());
            requestUrl = getUrl(url,param);
        }else{
            requestUrl = url;
            Log.d(OkGoUtil.class.getSimpleName(),"getJson():\n url:"+url);
        }
        // The tag is the full URL including the query, so cancelling by tag needs that exact
        // string.
        GetRequest<String> request = OkGo.<String>get(requestUrl).tag(requestUrl);
        if (addToken) {
            request.headers(TOKEN_KEY, getToken());  //只能是英文字符
        }
        request.execute(new StringCallback() {
                    /**
                     * 请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<String> response) {
                        if ( callback != null ){
                            callback.onSuccess(response);
                        }
                    }

                    /**
                     * 请求失败
                     * @param response
                     */
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if ( callback != null ){
                            callback.onError(response);
                        }
                    }

                    /**
                     * 请求完成
                     */
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if ( callback != null ){
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * 拼接get 参数
     * @return
     */
    public static String getUrl(String url,Map<String, String> params){
        // Both a null map and an empty one leave params_sb null, so the URL comes back unchanged.
        if (params != null) {
            StringBuffer params_sb = null;
            Set<String> keys = params.keySet();
            Iterator<String> itr = keys.iterator();
            while (itr.hasNext()) {
                String key = itr.next();
                try {
                    // Each key and value is sent as its text (a null as "null"), URL-encoded.
                    String value = URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8");

                    if (params_sb == null){
                        params_sb = new StringBuffer();
                        params_sb.append("?");
                    }else{
                        params_sb.append("&");
                    }
                    params_sb.append(URLEncoder.encode(String.valueOf(key), "UTF-8"));
                    params_sb.append("=");
                    params_sb.append(value);
                } catch (Exception e) {
                }
            }
            if (params_sb != null) {
                return url + params_sb.toString();
            }
        }
        return url;
    }
    /**
     * 获取List
     * @param jsonStr
     * @param key
     * @return
     */
    public static JSONArray getListToJson(String jsonStr,String key){
        // Null comes back when the text is not a JSON object, the key is missing, or its value is
        // not an array.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            return jsonObject.getJSONArray(key);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(OkGoUtil.class.getSimpleName(),"getListToJson:key"+key+"--error:"+e.getMessage());
        }
        return null;
    }
    /**
     * 获取 json 中存储的jsaon
     * @param jsonStr
     * @param key
     * @return
     */
    public static JSONObject getJsonObjectToJson(String jsonStr,String key){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Null comes back when the key is missing or its value is not an object.
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(OkGoUtil.class.getSimpleName(),"getJsonObjectToJson:key"+key+"--error:"+e.getMessage());
        }
        return null;
    }
    /**
     * 获取String 变量
     * @param jsonStr
     * @param key
     * @return
     */
    public static String getStringToJson(String jsonStr,String key){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A number is returned as its text, so {"n":5} gives "5"; only a missing key or
            // invalid JSON gives null.
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(OkGoUtil.class.getSimpleName(),"getStringToJson:key"+key+"--error:"+e.getMessage());
        }
        return null;
    }
    /**
     * 获取int 变量
     * @param jsonStr
     * @param key
     * @return
     */
    public static int getIntToJson(String jsonStr,String key){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A numeric string is converted and fractions are truncated, so {"n":"7"} gives 7 and
            // {"n":2.9} gives 2.
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(OkGoUtil.class.getSimpleName(),"getIntToJson:key"+key+"--error:"+e.getMessage());
        }
        // A failed lookup also yields 0, so a stored 0 and a failure return the same value.
        return 0;
    }
}
