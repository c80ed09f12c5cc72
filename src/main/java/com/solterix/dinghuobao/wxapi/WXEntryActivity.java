/*
 * Handles WeChat SDK callbacks for a sign-in flow. WeChat launches this activity, and the shared
 * API object routes the intent to onReq or onResp. On a successful response, a background thread
 * exchanges the authorization code for an access token and openid, fetches the user's profile, and
 * posts selected fields to the app's own login endpoint. On success, the returned token, consumer
 * id and a login flag are saved to preferences, and an "authlogin" broadcast is sent.
 */
package com.solterix.dinghuobao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solterix.dinghuobao.App;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.WxloginBean;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the WeChat extras and calls back onReq or onResp on this handler.
        App.getIWXAPI().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the one just delivered.
        setIntent(intent);
        App.getIWXAPI().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only shown as a toast of type, openid and transaction; nothing else acts on
        // them.
        ToastUtil.showShort(this,baseReq.getType()+"/" + baseReq.openId + "/" + baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK continues; any other code, such as a cancel or denial, goes straight to
        // finish.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast assumes every successful response here is an auth response.
            SendAuth.Resp codeResp = (SendAuth.Resp) baseResp;
            String code = codeResp.code;
            /**
             * 利用okhttp获取token以及openId
             */
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
            // Both HTTP calls use blocking execute, so the chain runs on its own thread instead of
            // the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    String s = okHttp(url);
                    // okHttp returns an empty string on IOException, so an empty reply stops the
                    // chain here.
                    if(!TextUtils.isEmpty(s)){
                        Gson gson = new Gson();
                        Token_openId token_openId = gson.fromJson(s, Token_openId.class);
                        // The profile request needs the access_token and openid from the token
                        // reply.
                        String url_info="https://api.weixin.qq.com/sns/userinfo?access_token="+token_openId.access_token+"&openid="+token_openId.openid;
                        String s_info = okHttp(url_info);
                        Info info = gson.fromJson(s_info, Info.class);
                        // Gson yields null for an empty body, so a failed profile fetch ends here
                        // without calling the app server.
                        if (info == null) return;

                        // These four profile fields are the payload for the app's login call.
                        Map<String,String> map=new HashMap<>();
                        map.put("openid",info.openid);
                        map.put("nickname",info.nickname);
                        map.put("headUrl",info.headimgurl);
                        map.put("unionid",info.unionid);
                        HttpAction.getInstance().wxlogin(map).subscribe(new BaseObserver<WxloginBean>() {
                            @Override
                            public void onSuccess(final WxloginBean response) {
                                // The preference writes and the broadcast are posted to the main
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //成功回调
                                        SpUtils.put(WXEntryActivity.this,"user_token",response.getToken());
                                        SpUtils.put(WXEntryActivity.this,"consumerId",response.getConsumerId());
                                        SpUtils.put(WXEntryActivity.this,"is_login",true);
                                        Intent intent=new Intent();
                                        intent.setAction("authlogin");
                                        sendBroadcast(intent);

                                    }
                                });
                            }

                            @Override
                            public void onError(String e) {
                                ToastUtil.showShort(WXEntryActivity.this, e);
                            }
                        });

                    }
                }
            }).start();
        }
        // This runs for every response, right after the thread starts, so the activity closes
        // before the login chain finishes.
        finish();
    }

    /**
     * 功能描述: OkHttp
     */
    private String okHttp(String url) {
        // Each call builds a fresh client.
        OkHttpClient client = new OkHttpClient();//创建OkHttpClient对象
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);

        try {
            // The status code is not checked, so an error body is returned like any other.
            Response response = call.execute();
            String string = response.body().string();
            Log.e("wx", "run: " + string.length());
            return string;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 功能描述: 返回Json数据
     */
    public class Token_openId {
        /**
         * Gson fills these fields by matching their names to the JSON keys.
         */
        public String access_token;
        public String expires_in;
        public String refresh_token;
        public String openid;
        public String scope;
    }

    /**
     * Only openid, nickname, headimgurl and unionid are read from this profile reply.
     */
    public class Info {
        public String openid;
        public String nickname;
        public String sex;
        public String language;

        public String city;
        public String province;
        public String country;
        public String headimgurl;
        public String[] privilege;
        public String unionid;
    }
}
