/*
 * Startup screen that prepares shared app state, settles the UI language, asks for phone-state and
 * storage permissions, then routes to the guide or to the main init screen. onCreate sets global
 * contexts, loading titles and the language before the layout is set. It registers the WeChat API
 * only when no positive member ID is held, then starts the permission check. Whatever the
 * permission outcome, control reaches init. Because of the isInit flag, init runs its body at most
 * once: it starts push registration and the image loader, warns about small screens, and finishes
 * this activity after starting the next one.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.util.ActivitysManager;
import gnnt.MEBS.FrameWork.zhyh.util.SharedPreferenceUtils;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.util.HttpCommunicateMemoryData;
import gnnt.MEBS.gnntUtil.constants.Constants;
import gnnt.MEBS.gnntUtil.imageloader.GnntImageLoader;
import gnnt.MEBS.gnntUtil.log.ELogLevel;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.MultiCountriesLanguageUtil;
import gnnt.MEBS.gnntUtil.tools.Path;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页面
 */
public class WelcomeActivity extends Activity implements EasyPermissions.PermissionCallbacks {


    /**
     * WeChat API handle, created in onCreate only when the held member ID is zero or below.
     */
    private IWXAPI mIWXapi;
    /**
     * 动态权限
     */
    public static final int READ_PHONE_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static contexts are set to the application context rather than this activity, so
        // holding them does not keep this screen alive after finish.
        Path.init(this);
        HTTPCommunicate.context = getApplicationContext();
        Constants.context = getApplicationContext();
        gnnt.MEBS.TransactionManagement.zhyh.Constants.LOAD_TITLE = getResources().getString(R.string.TransactionManagement_Constants_java_0);
        gnnt.MEBS.bankinterface.zhyh.Constants.LOAD_TITLE = getResources().getString(R.string.BankInterface_m3_Constants_java_0);
        SharedPreferenceUtils preferences = new SharedPreferenceUtils(this);
        // With no stored language, the country code of Locale.TRADITIONAL_CHINESE, "TW", is stored
        // and applied, so a fresh install gets language value 2 in initLocaleLanguage.
        if (TextUtils.isEmpty(preferences.getLanguage())) {
            String language = Locale.TRADITIONAL_CHINESE.getCountry();
            preferences.setLanguage(language);
            initLocaleLanguage(language);
        } else {
            initLocaleLanguage(preferences.getLanguage());
        }
        // From here on, only error-level messages are logged.
        GnntLog.setLogLevel(ELogLevel.ERROR);
        setContentView(R.layout.activity_welcome);
        if(MemoryData.getInstance().getMemberID()<=0){
            mIWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            mIWXapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        methodRequiresPermission();
    }

    /**
     * 检查权限
     */
    private void methodRequiresPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When both permissions are already granted, init runs immediately. Otherwise the result
        // comes back through onRequestPermissionsResult with request code READ_PHONE_STATE (1).
        if (EasyPermissions.hasPermissions(this, perms)) {
            init();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "应用需要获取基本权限用于正常运行",
                    READ_PHONE_STATE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * When only some permissions are granted, EasyPermissions may call both this and
     * onPermissionsDenied for one request; the isInit guard in init keeps the startup work from
     * running twice.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        init();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanently denied permission can only be changed in system settings, so the settings
        // dialog is offered. Startup continues either way, without the denied permissions.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
        init();
    }

    /**
     * Maps "CN", the country code of Locale.SIMPLIFIED_CHINESE, to language value 1 and every
     * other code to 2. It then reapplies the utility's own saved language to this activity; the
     * argument does not affect that second step.
     */
    private void initLocaleLanguage(String locale) {
        if (locale.equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            HttpCommunicateMemoryData.getInstance().setLanguage(1);
        } else {
            HttpCommunicateMemoryData.getInstance().setLanguage(2);
        }
        MultiCountriesLanguageUtil.instance().updateLanguage(this, MultiCountriesLanguageUtil.instance().getLanguage(this));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here applies the saved language before any resources are
        // loaded for this activity.
        super.attachBaseContext(MultiCountriesLanguageUtil.instance().updateLanguage(newBase, MultiCountriesLanguageUtil.instance().getLanguage(newBase)));
    }


    /**
     * Set on the first init call, so later calls from the permission callbacks do nothing.
     */
    boolean isInit = false;

    private void init() {
        if (!isInit) {
            isInit = true;
            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.enable(new IUmengRegisterCallback() {
                @Override
                public void onRegistered(String s) {
                    //获取token
                    GnntLog.d("device_token", s);
                }
            });


            // 初始化ImageLoader
            try {
                GnntImageLoader.getInstance().init(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivitysManager.getInstance().setStop(false);
            SharedPreferenceUtils sharedPreferenceUtils = new SharedPreferenceUtils(this);

            boolean isFirstIn = sharedPreferenceUtils.isFirstLoad();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;// 宽
            int height = dm.heightPixels; // 高
            // A width of 320 or less or a height of 480 or less shows a warning toast; 320x640,
            // for example, triggers it through the width alone. Startup still continues.
            if(width<=320 || height<=480){
                Toast.makeText(this, R.string.fenbianlv, Toast.LENGTH_SHORT).show();
            }

            // When isFirstLoad is true the user goes to the guide; otherwise straight to
            // SingleInitActivity.
            if (!isFirstIn) {
                goHome();
            } else {
                goGuide();
            }
        }
    }

    /**
     * Both routes finish this activity, so Back does not return to the welcome screen.
     */
    private void goHome() {
        Intent intent = new Intent(WelcomeActivity.this, SingleInitActivity.class);
        startActivity(intent);
        finish();
    }

    private void goGuide() {
        Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }
}
