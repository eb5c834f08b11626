/*
 * Sends one article to a remote service in two form POSTs, after a one-time setup. initSDK reads
 * the key from the app's manifest meta-data, records the package name, configures OkHttpUtils and
 * sets isInitSDK, which requestAddArticle checks first. requestAddArticle validates a SpiderParams
 * and posts an existence check; only when that reply reports success with a non-empty guid and a
 * false status does the callback post the full article under the returned guid. All state is
 * static, so initSDK must run before requestAddArticle, and outcomes reach the caller only as log
 * output.
 */
package com.vellarex.sdk.spider.controller;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.vellarex.sdk.spider.constant.SpiderTAG;
import com.vellarex.sdk.spider.entity.SpiderParams;
import com.vellarex.sdk.spider.exception.SpiderException;
import com.vellarex.sdk.spider.okhttp.OkHttpUtils;
import com.vellarex.sdk.spider.okhttp.callback.StringCallback;
import com.vellarex.sdk.spider.util.JNIUtil;
import com.vellarex.sdk.spider.util.XDateUtil;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Spider SDK 客户端
 */
public class SpiderClient {

    private static final String TAG = "SpiderClient";
    private static SpiderClient client;
    /**
     * SDK key from manifest meta-data, sent as the key parameter with both requests.
     */
    private static String KEY;
    private static String packageName;
    /**
     * Gate for requestAddArticle; true only after every init step succeeded, reset to false on any
     * init failure.
     */
    private static boolean isInitSDK;


    /**
     * 创建SDK实例
     *
     * @param context Android Context
     */
    public static void initSDK(Context context) {
        initSDK(context, false);
    }

    /**
     * Steps run in order and isInitSDK is set last, so an exception at any step, such as missing
     * meta-data, skips the rest and leaves the flag false.
     */
    private static void initSDK(Context context, boolean debug) {
        try {
            KEY = getKEY(context);

            // An absent or empty value becomes an exception so it takes the same failure path as a
            // lookup error.
            if (TextUtils.isEmpty(KEY)) {
                throw new SpiderException(SpiderTAG.MESSAGE_SDK_KEY_ERROR);
            }

            client = instance();

            packageName = context.getPackageName();

            initOkHttp(debug);

            isInitSDK = true;
        } catch (Exception e) {
            Log.e(TAG, SpiderTAG.MESSAGE_SDK_INIT_ERROR + e.getMessage());
            isInitSDK = false;
        }
    }

    /**
     * 初始化OkHttp
     */
    private static void initOkHttp(boolean debug) {
        //初始化okHttp, 可以根据需要初始化不同配置
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        //初始化OkHttpUtils,根据配置的okHttpClient初始化OkHttpClient
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 发送请求 单篇发送文章
     */
    public static void requestAddArticle(SpiderParams spiderParams) {
        try {
            // Calls made before a successful initSDK are dropped with only a log entry.
            if (!isInitSDK) {
                Log.e(TAG, SpiderTAG.MESSAGE_SDK_NOT_INIT_ERROR);
                return;
            }

            // checkParams logs the reason itself, so this method just returns.
            if (!checkParams(spiderParams)) {
                return;
            }

            JNIUtil jniUtil = new JNIUtil();

            // Only starts the existence check; the add request, if any, is issued from that
            // check's response callback.
            exisArticle(jniUtil, spiderParams);

        } catch (Exception e) {
            // Exceptions from validation or request setup are caught here and logged without their
            // message.
            Log.e(TAG, SpiderTAG.MESSAGE_REQUEST_ADDARTICLE_ERROR);
        }
    }

    /**
     * 检查是否重复文章
     */
    private static void exisArticle(final JNIUtil jniUtil, final SpiderParams spiderParams) {
        // Asks the server whether the article is already stored, sending the caller's article id
        // as guid plus url, key and package name.
        OkHttpUtils
                .post()
                .url(jniUtil.getSpiderExistLocation())
                .addParams(SpiderTAG.requestKEY, KEY)
                .addParams(SpiderTAG.requestBundleid, packageName)
                .addParams(SpiderTAG.requestUrl, spiderParams.getUrl())
                .addParams(SpiderTAG.requestGuid, spiderParams.getArticleId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure ends the flow here; the article is not sent.
                        Log.i(TAG, SpiderTAG.MESSAGE_EXIS_ARTICLE_ERROR + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Defaulting to an empty string makes a missing type field fail the
                            // check below instead of throwing.
                            String type = jsonObject.optString("type", "");

                            if (TextUtils.isEmpty(type) || (!type.equals(SpiderTAG.RESPONSE_SUCCESS))) {
                                Log.e(TAG, SpiderTAG.MESSAGE_EXIS_ARTICLE_ERROR + " :" + response);
                                return;
                            }

                            JSONObject dataObj = jsonObject.optJSONObject("data");

                            if (dataObj == null) {
                                Log.e(TAG, SpiderTAG.MESSAGE_RESPONSE_DATA_ERROR);
                                return;
                            }

                            // optString returns an empty string for a missing guid, and optBoolean
                            // returns false for a missing status.
                            String guid = dataObj.optString("guid");
                            boolean status = dataObj.optBoolean("status");

                            // Example: data {guid:"g1", status:false} leads to addArticle with
                            // "g1", not the caller's article id; status true, or an empty guid,
                            // logs that the article exists and stops.
                            if ((!TextUtils.isEmpty(guid)) && (!status)) { // false 没存在
                                //添加文章

                                addArticle(jniUtil, spiderParams, guid);
                            } else {
                                Log.e(TAG, SpiderTAG.MESSAGE_EXISTENCE_ARTICLE_ERROR);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, SpiderTAG.MESSAGE_EXIS_ARTICLE_ERROR + e.getMessage());
                            return;
                        }
                    }

                });
    }

    /**
     * 添加文章
     */
    private static void addArticle(JNIUtil jniUtil, SpiderParams spiderParams, String guid) {
        // Posts the full article; title and content are the values SpiderParams already encoded,
        // and author and url may be null when the short constructor was used.
        OkHttpUtils
                .post()
                .url(jniUtil.getSpiderAddLocation())
                .addParams(SpiderTAG.requestKEY, KEY)
                .addParams(SpiderTAG.requestBundleid, packageName)
                .addParams(SpiderTAG.requestUrl, spiderParams.getUrl())
                .addParams(SpiderTAG.requestGuid, guid)
                .addParams(SpiderTAG.requestTitle, spiderParams.getTile())
                .addParams(SpiderTAG.requestContent, spiderParams.getContent())
                .addParams(SpiderTAG.requestSource, spiderParams.getSource())
                .addParams(SpiderTAG.requestTmPost, spiderParams.getTmPost())
                .addParams(SpiderTAG.requestAuthor, spiderParams.getAuthor())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, SpiderTAG.MESSAGE_REQUEST_ADD_ARTICLE_ERROR + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String type = jsonObject.optString("type", "");


                            // Same success test as the existence check; a successful reply is only
                            // logged.
                            if (TextUtils.isEmpty(type) || (!type.equals(SpiderTAG.RESPONSE_SUCCESS))) {
                                Log.e(TAG, SpiderTAG.MESSAGE_REQUEST_ADD_ARTICLE_ERROR + " :" + response);
                                return;
                            }
                            Log.i(TAG, SpiderTAG.MESSAGE_SUCCESS);
                        } catch (JSONException e) {
                            Log.e(TAG, SpiderTAG.MESSAGE_REQUEST_ADD_ARTICLE_ERROR + e.getMessage());
                        }
                    }
                });
    }


    /**
     * 从配置文件中读取KEY
     */
    private static String getKEY(Context context) throws PackageManager.NameNotFoundException {
        // Reads the key from the meta-data of the host app's own manifest.
        PackageManager packageManager = context.getPackageManager();

        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);

        // metaData is null when the manifest declares no meta-data, so the next line throws a
        // NullPointerException, which initSDK catches as an init failure.
        Bundle metaData = applicationInfo.metaData;

        return metaData.getString(SpiderTAG.SDK_KEY);
    }

    /**
     * 获取SDK实例
     */
    private static SpiderClient instance() {
        // Created on first call; later calls return the same object.
        if (client == null) {
            client = new SpiderClient();
        }

        return client;
    }

    /**
     * 检查参数
     */
    private static boolean checkParams(SpiderParams spiderParams) {
        // Rejects null params, an empty article id, title, content or source, or a tmPost that
        // XDateUtil.isValidDate refuses; url and author are not checked. A title or content whose
        // encoding failed is null and fails here.
        if (spiderParams == null ||
                TextUtils.isEmpty(spiderParams.getArticleId()) ||
                TextUtils.isEmpty(spiderParams.getTile()) ||
                TextUtils.isEmpty(spiderParams.getContent()) ||
                TextUtils.isEmpty(spiderParams.getSource()) ||
                !XDateUtil.isValidDate(spiderParams.getTmPost())) {
            // With null params the concatenation prints "null" rather than throwing.
            Log.e(TAG, SpiderTAG.MESSAGE_PARAMS_ERROR + spiderParams);
            return false;
        }

        return true;
    }


}
