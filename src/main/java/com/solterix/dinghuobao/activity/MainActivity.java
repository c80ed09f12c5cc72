/*
 * Hosts a bottom bar of four tabs, each switching a fragment that is created on first use into the
 * content frame, and at startup shows a consent dialog until it is accepted and asks the server
 * for the newest version. A tab change can come from a tap on one of the four bars or from a
 * MainChooseRefresh event, and every change posts a ShoppCarRefresh event. When the server reports
 * a higher version number, an update dialog leads through a storage-permission check to a
 * background download of the package. The download thread reports progress, success and failure
 * back to the UI thread before the installer is launched. The back key leaves the app only on a
 * second press within two seconds.
 */
package com.solterix.dinghuobao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.App;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.AppVersionBean;
import com.solterix.dinghuobao.entity.MainChooseRefresh;
import com.solterix.dinghuobao.entity.ShoppCarRefresh;
import com.solterix.dinghuobao.fragment.Fragment1;
import com.solterix.dinghuobao.fragment.Fragment2;
import com.solterix.dinghuobao.fragment.Fragment3;
import com.solterix.dinghuobao.fragment.Fragment4;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.PermissionUtils;
import com.solterix.dinghuobao.util.SdkVersionUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.widget.ProgressDialog;
import com.solterix.dinghuobao.widget.UpdateCenterDialog;
import com.solterix.dinghuobao.widget.YSDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    /**
     * Each fragment field stays null until its tab is first chosen, so null means the fragment was
     * never added; setChoiceItem and hideFragments both branch on that.
     */
    private Fragment1 homeFragment;
    private Fragment2 classFragment;
    private Fragment3 cartFragment;
    private Fragment4 mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated onResume calls from registering the same
        // subscriber twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
    }

    /**
     * Runs on the main thread because it touches fragments and views. When num is 1, setChoiceItem
     * has just created or shown classFragment before the category arguments are written to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MainChooseRefresh event) {
        setChoiceItem(event.getNum());
        if (event.isClass()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isClass", event.isClass());
            bundle.putInt("goodsClassId", event.getGoodsClassId());
            classFragment.setArguments(bundle);
        }
    }

    @Override
    public void initView() {
        // The "ys" flag defaults to false, so the dialog appears until the user accepts once.
        // Cancelling finishes the activity without storing the flag, so the dialog returns on the
        // next launch.
        if (!(Boolean) SpUtils.get(getApplicationContext(), "ys", false)) {
            new YSDialog(mContext, new YSDialog.OnClickListener() {
                @Override
                public void clickCancel() {
                    finish();
                }

                @Override
                public void click() {
                    SpUtils.put(getApplicationContext(), "ys", true);
                }
            }).show();
        }
        // The version check runs whether or not the dialog above was shown or answered.
        appVersion();
    }

    @Override
    public void initData() {
        setChoiceItem(0);
    }

    /**
     * Maps each bar to its tab index, 0 to 3 in layout order.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                setChoiceItem(0);
                break;
            case R.id.ll_2:
                setChoiceItem(1);
                break;
            case R.id.ll_3:
                setChoiceItem(2);
                break;
            case R.id.ll_4:
                setChoiceItem(3);
                break;
        }
    }

    /**
     * 选择tabbar
     */
    private void setChoiceItem(int index) {
        // One transaction hides every existing fragment and then adds or shows the chosen one, so
        // after commit only that tab's fragment is visible. An index outside 0 to 3 leaves
        // everything hidden and every tab in its normal look.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        hideFragments(fragmentTransaction);
        setNormalTab();
        switch (index) {
            case 0:
                // The first visit adds the instance from getIntense. Later visits only show the
                // kept instance, so fragment state survives tab switches.
                if (homeFragment == null) {
                    homeFragment = Fragment1.getIntense();
                    fragmentTransaction.add(R.id.content_layout, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 1:
                if (classFragment == null) {
                    classFragment = Fragment2.getIntense();
                    fragmentTransaction.add(R.id.content_layout, classFragment);
                } else {
                    fragmentTransaction.show(classFragment);
                }
                break;
            case 2:
                if (cartFragment == null) {
                    cartFragment = Fragment3.getIntense();
                    fragmentTransaction.add(R.id.content_layout, cartFragment);
                } else {
                    fragmentTransaction.show(cartFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = Fragment4.getIntense();
                    fragmentTransaction.add(R.id.content_layout, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, for example when an event arrives while it is stopped. The cost is that such
        // a change can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        //调整图片和字体颜色
        setPressedTab(index);
    }

    /**
     * Resets all four icons and labels to the normal look, so setPressedTab only has to highlight
     * one.
     */
    public void setNormalTab() {
        iv1.setImageResource(R.drawable.ic_home_normal);
        tv1.setTextColor(getResources().getColor(R.color.text_navigation_normal));
        iv2.setImageResource(R.drawable.ic_type_normal);
        tv2.setTextColor(getResources().getColor(R.color.text_navigation_normal));
        iv3.setImageResource(R.drawable.ic_car_normal);
        tv3.setTextColor(getResources().getColor(R.color.text_navigation_normal));
        iv4.setImageResource(R.drawable.ic_mine_normal);
        tv4.setTextColor(getResources().getColor(R.color.text_navigation_normal));
    }

    /**
     * The cart refresh is posted on every tab change, whichever tab was chosen.
     */
    public void setPressedTab(int index) {
        switch (index) {
            case 0:
                iv1.setImageResource(R.drawable.ic_home_pressed);
                tv1.setTextColor(getResources().getColor(R.color.text_navigation_selector));
                break;
            case 1:
                iv2.setImageResource(R.drawable.ic_type_pressed);
                tv2.setTextColor(getResources().getColor(R.color.text_navigation_selector));
                break;
            case 2:
                iv3.setImageResource(R.drawable.ic_car_pressed);
                tv3.setTextColor(getResources().getColor(R.color.text_navigation_selector));
                break;
            case 3:
                iv4.setImageResource(R.drawable.ic_mine_pressed);
                tv4.setTextColor(getResources().getColor(R.color.text_navigation_selector));
                break;
        }
        //更新购物车
        EventBus.getDefault().post(new ShoppCarRefresh());
    }

    /**
     * Only fragments already created are hidden, because a null one was never added.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (classFragment != null) {
            fragmentTransaction.hide(classFragment);
        }
        if (cartFragment != null) {
            fragmentTransaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    @Override
    public void onBackPressed() {//监听返回键
        exitAfterTwice();// 退出应用
    }

    /**
     * Time in milliseconds of the last back press that showed the hint. Starting at 0 makes the
     * first press always show it.
     */
    private long exitTime = 0;

    /**
     * Example: a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500 is only
     * 1,500 ms later, so it opens the home screen and ends the process. A press at 12,500 instead
     * shows the toast again and restarts the two-second window.
     */
    public void exitAfterTwice() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            //弹出提示
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // The home intent moves the user to the launcher before System.exit(0) ends the
            // process.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }

    public void appVersion() {
        Map<String, String> params = new HashMap<>();
        // Only the first entry of the response's data list is used, and it is compared with the
        // installed version code.
        params.put("versdionType", "1");
        HttpAction.getInstance().appVersion(params).subscribe(new BaseObserver<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean appVersionBean) {
                // Only a strictly higher server version opens the dialog. An equal or lower one
                // does nothing, and request errors are ignored.
                if (appVersionBean.getData().get(0).getVersionNumber() > App.getVersionCode()) {
                    showUpdateDialog(appVersionBean.getData().get(0).getDownloadHarf());
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * 应用内升级提示框
     */
    public UpdateCenterDialog updateDialog;
    public ProgressDialog progressDialog;

    private void showUpdateDialog(String apkUrl) {
        // One dialog instance is reused across calls, and its click listener is replaced each time
        // the dialog is shown.
        if (updateDialog == null) {
            updateDialog = new UpdateCenterDialog(this);
        }
        updateDialog.setTips("请更新最新版本,如遇更新问题请到应用商店下载最新版本");
        updateDialog.show();

        updateDialog.setOnClickRateDialog(new UpdateCenterDialog.OnClickRateDialog() {
            @Override
            public void onClickUpdate() {
                // If the storage permission is denied, the activity finishes instead of
                // downloading.
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtils.getInstance(MainActivity.this).checkPermissions(mPermissionList, new PermissionUtils.IPermissionsResult() {
                    @Override
                    public void grantedPermission() {

                        updateDialog.dismiss();
                        // A new progress dialog is built for each download attempt. The download
                        // callbacks read it through this field.
                        progressDialog = new ProgressDialog(MainActivity.this);
                        progressDialog.create();
                        progressDialog.show();
                        //下载apk安装包
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on a separate thread because network and file I/O may not
                                // run on the main thread. Every view update goes through
                                // downLoading, downSuccess or downFial, which post to the UI
                                // thread.
                                try {
                                    //链接网络
                                    URL url = new URL(apkUrl);
                                    // If the server sends no length, getContentLength returns -1,
                                    // and that value becomes the progress bar's maximum.
                                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                                    con.connect();
                                    //获取长度值
                                    int max = con.getContentLength();
                                    //给进度条设置最大值
                                    progressDialog.setMaxProgress(max);
                                    //获取流
                                    InputStream is = con.getInputStream();

                                    // When checkedAndroid_Q() is true, the file goes into the
                                    // app's own documents directory; otherwise it goes into the
                                    // root of shared external storage. filePath is a field so that
                                    // installAPK later opens the same path.
                                    if (SdkVersionUtils.checkedAndroid_Q()) {
                                        filePath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/订货小助手.apk";
                                    } else {
                                        filePath = Environment.getExternalStorageDirectory() + "/订货小助手.apk";
                                    }
                                    File file = new File(filePath);
                                    //判断文件是否存在
                                    if (!file.exists()) {
                                        //不存在，我们就创建
                                        file.createNewFile();
                                    }
                                    //输出流
                                    FileOutputStream fos = new FileOutputStream(file);
                                    //准备一个数组库，进行读流
                                    byte[] b = new byte[1024];
                                    // Reads in 1024-byte chunks. FileOutputStream truncates any
                                    // earlier package at that path before writing.
                                    int len = 0;
                                    int size = 0;
                                    // The loop ends only when read returns 0 or less. At that
                                    // point success is reported and both streams are closed; an
                                    // IOException at any point goes to downFial instead.
                                    while (true) {
                                        len = is.read(b);
                                        size += len;
                                        downLoading(size);
                                        if (len <= 0) {
                                            //代表下载成功
                                            downSuccess();
                                            //关闭输出流
                                            fos.close();
                                            // 关闭输入流
                                            is.close();
                                            return;
                                        }
                                        //循环进行写入
                                        fos.write(b, 0, len);
                                    }
                                } catch (MalformedURLException e) {
                                    // Both failure paths restore the update dialog through
                                    // downFial, so the user can tap update again.
                                    downFial();
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    downFial();
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void deniedPermission() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 下载进行中，进度条变化
     */
    public void downLoading(final int finalSize) {
        // Called for every chunk from the download thread. Each call posts its own runnable, so
        // the bar moves in read order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setProgress(finalSize);
            }
        });
    }

    /**
     * 下载成功让进度条消失并安装
     */
    public void downSuccess() {
        // After the progress dialog closes, the update dialog is shown again before the installer
        // starts, so it is still there if the user backs out of installing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (updateDialog != null) {
                    updateDialog.show();
                }
                installAPK();
            }
        });
    }

    public void downFial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // updateDialog is always set here, because a download can only start from that
                // dialog's own listener.
                progressDialog.cancel();
                updateDialog.show();
                Toast.makeText(MainActivity.this, "更新失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Path of the last downloaded package. The download thread writes it, and installAPK reads it
     * on the UI thread after downSuccess posts.
     */
    private String filePath;

    private void installAPK() {
        File file = new File(filePath);
        // With no file at that path, installation is silently skipped.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // From Android 7.0, sending a file Uri to another app throws FileUriExposedException,
            // so a FileProvider content Uri with a read grant is used. getUriForFile throws
            // IllegalArgumentException if no provider matches the authority, and the catch below
            // absorbs it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                // 生成文件的uri
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
                // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                //7.0以下
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // setFlags replaces every flag, so this branch carries only NEW_TASK and the other
                // only the read grant.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starting only when some activity resolves the intent avoids the
            // ActivityNotFoundException that startActivity would throw otherwise.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, 0);
            if (resInfoList.size() > 0) {
                mContext.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public int setLayout() {
        // Layout resource that holds the four bars and the content frame.
        return R.layout.activity_main;
    }

}
