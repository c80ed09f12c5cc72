/*
 * Sets up process-wide state when the application starts. MultiDex is installed as the base
 * context attaches. onCreate then publishes static handles to the context and the instance, reads
 * the package's version code and name, and registers with WeChat so getIWXAPI can return the
 * shared IWXAPI. The static getters return null or 0 until onCreate has run.
 */
package com.solterix.dinghuobao;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDex;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {

    public static Context appContext;//全局的context
    public static App app;
    public static String versionName;
    public static int app_version;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static IWXAPI api;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        app = App.this;

        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // If the package lookup throws, app_version stays 0 and versionName stays null.
            app_version = pi.versionCode;
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        regToWx();
    }

    /**
     * Creates the IWXAPI with the app id, keeps it in the static api field that getIWXAPI returns,
     * then registers the same id.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        //将应用的appId注册到微信
        api.registerApp(APP_ID);

    }

    //获取全局上下文
    public static Context getConText() {
        return appContext;
    }


    public static App getApp() {
        return app;
    }

    public static IWXAPI getIWXAPI() {
        return api;
    }

    public static int getVersionCode() {
        return app_version;
    }
}
