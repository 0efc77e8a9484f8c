/*
 * Runs the app's startup screen. It checks the network and device ID, fills the shared MemoryData
 * singleton, starts MainService and fetches the market configuration JSON on a background thread.
 * The parsed configuration is handed back to the UI thread, where receiveMarketInfo copies it into
 * MemoryData, Constants and saved preferences and merges the market into the remembered market
 * list. It then either offers a newer build (download through ZyhUpdateTask, then the system
 * installer) or initializes QuotationManager and moves on to MainActivity, optionally after a
 * welcome ad with a five-second skip countdown. spUtils and curVersionNo are set in onCreate
 * before the response can arrive, and receiveMarketInfo depends on both.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;

import gnnt.MEBS.FrameWork.BuildConfig;
import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.dao.I_FrameworkInterfaceDao;
import gnnt.MEBS.FrameWork.zhyh.service.MainService;
import gnnt.MEBS.FrameWork.zhyh.task.ZyhUpdateTask;
import gnnt.MEBS.FrameWork.zhyh.util.AboutInfo;
import gnnt.MEBS.FrameWork.zhyh.util.ActivitysManager;
import gnnt.MEBS.FrameWork.zhyh.util.LogonUserInfo;
import gnnt.MEBS.FrameWork.zhyh.util.QuotationServerDealUtil;
import gnnt.MEBS.FrameWork.zhyh.util.ReadDeviceID;
import gnnt.MEBS.FrameWork.zhyh.util.ReadSecret;
import gnnt.MEBS.FrameWork.zhyh.util.SharedPreferenceUtils;
import gnnt.MEBS.FrameWork.zhyh.util.ZyhBmiUtil;
import gnnt.MEBS.FrameWork.zhyh.vo.CustomMarketInfo;
import gnnt.MEBS.FrameWork.zhyh.vo.CustomMarketInfo.ModeInfo;
import gnnt.MEBS.FrameWork.zhyh.vo.CustomMarketInfo.QuotationInfo;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO.MarketInfo;
import gnnt.MEBS.HttpTrade.util.HttpCommunicateMemoryData;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.gnntUtil.imageloader.GnntImageLoader;
import gnnt.MEBS.gnntUtil.imageloader.ImageLoaderOptions;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every path out of this screen ends in finish(), a call into ActivitysManager's exit, or a dialog
 * whose buttons lead to one of those.
 */
public class SingleInitActivity extends BaseActivity {

    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    private boolean isSkipping = false;
    /**
     * Built in initData as the external cache directory plus "/apks/". It is handed to
     * ZyhUpdateTask and later used by openAPKFile to find the downloaded package.
     */
    private String downLoadPath;
    private Context context;
    private SharedPreferenceUtils spUtils;
    /**
     * Installed versionCode, compared against the server's FrameVersionNO. It stays 0 if the
     * package lookup throws, so any positive server version then counts as newer.
     */
    private int curVersionNo;
    protected static final int ADFAIL = 4;

    /**
     * Target intent for MainActivity, reused by each continuation that ends the startup without an
     * ad.
     */
    private Intent mIntent = null;
    private ImageView ivLoad;
    private Button btnSkipping;
    /**
     * adUrl, adImageUrl and isShowAD are filled in receiveMarketInfo and read later by
     * getWelcomeAD and its click handlers.
     */
    private String adUrl;
    private String adImageUrl;
    private boolean isShowAD;

    /**
     * Used only to post and cancel adCountRunnable. It stays null when onCreate returns early,
     * which is why onDestroy checks it.
     */
    private InitHandler handler;

    private ProgressDialog updateProgressDialog;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, here the
     * main thread, because it is built in onCreate. Posted runnables therefore run where views may
     * be touched.
     */
    private static class InitHandler extends Handler {

        SingleInitActivity activity;

        public InitHandler(SingleInitActivity activity) {
            this.activity = activity;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_load);
        context = this;
        ivLoad = (ImageView) findViewById(R.id.iv_load);
        btnSkipping = (Button) findViewById(R.id.btn_skipping);

        // The network check comes first so no request, service or singleton setup happens offline.
        // The dialog's only button calls ActivitysManager's exit, and the early return leaves
        // handler and spUtils unset.
        if (!isConnectingToInternet()) {
            GnntLog.d(tag, "没有连接网络");
            DialogTool.createMessageDialog(context, getString(R.string.confirmDialogTitle), getString(R.string.noLan),
                    getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivitysManager.getInstance().exit(false);
                        }
                    }, -1).show();
            return;
        }

        // Same pattern as the network check: a null device ID stops startup before any
        // configuration is requested.
        if (ReadDeviceID.getReadDeviceID(context) == null) {
            GnntLog.d(tag, "没有设备号");
            DialogTool.createMessageDialog(context, getString(R.string.confirmDialogTitle), getString(R.string.no_device_id),
                    getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivitysManager.getInstance().exit(false);
                        }
                    }, -1).show();
            return;
        }


        handler = new InitHandler(this);
        try {
            // Read before initData starts the request, so the version comparison in
            // receiveMarketInfo sees the installed value.
            curVersionNo = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Points at MainActivity from the start; the continuations set the class again before
        // starting it.
        mIntent = new Intent(this, MainActivity.class);

        LogonUserInfo logonUserInfo = new LogonUserInfo();
        // A fresh, empty LogonUserInfo is placed in MemoryData on every launch, before any other
        // startup work.
        MemoryData.getInstance().setLogonUserInfo(logonUserInfo);
        // Starts the asynchronous configuration request. The HTTP helper init and ReadSecret below
        // run while that request is in flight.
        initData();
        try {
            HttpCommunicateMemoryData.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReadSecret.readSecret(this);
    }

    /**
     * 判断网络情况
     */
    private boolean isConnectingToInternet() {
        // Returns true as soon as any network from getAllNetworkInfo reports CONNECTED. It returns
        // false when the service or the array is null, or when none is connected.
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conManager != null) {
            NetworkInfo[] networkInfo = conManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int pos = 0; pos < networkInfo.length; pos++) {
                    if (networkInfo[pos].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * 请求市场配置信息
     */
    private void requestYunURLZYH(final String urlPath) {

        // Network I/O runs off the main thread, since Android rejects it there. Every result,
        // success or failure, is posted back with runOnUiThread because it touches dialogs and
        // views.
        new Thread(new Runnable() {
            @Override
            public void run() {

                InputStream inputStream = null;
                HttpURLConnection conn = null;
                ByteArrayOutputStream baos = null;
                try {
                    URL url = new URL(urlPath);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Accept",
                            "*/*");
                    conn.setRequestMethod("GET");
                    // 5000 ms connect timeout. A timeout throws and ends in the same init-failure
                    // dialog as any other error.
                    conn.setConnectTimeout(5000);

                    // Any status other than 200 becomes an exception whose message carries the
                    // code, so it follows the common failure path below.
                    if (conn.getResponseCode() != 200) {
                        String msg = getResources().getString(R.string.SingleMarketFrameWorkNoPhone_SingleInitActivity_java_0) + conn.getResponseCode();
                        throw new Exception(msg);
                    }

                    inputStream = new BufferedInputStream(conn.getInputStream());
                    baos = new ByteArrayOutputStream();
                    int len = -1;
                    // The body is collected in 1024-byte chunks and decoded as UTF-8 only once
                    // complete. This way a multibyte character split across two chunks still
                    // decodes correctly.
                    byte[] buf = new byte[1024];
                    while ((len = inputStream.read(buf)) != -1) {
                        baos.write(buf, 0, len);
                    }
                    String result = baos.toString("UTF-8");

                    // Gson maps the JSON onto CustomMarketInfo. A malformed body throws here and
                    // lands in the catch below.
                    final CustomMarketInfo marketInfo = new Gson().fromJson(result, CustomMarketInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            receiveMarketInfo(marketInfo);
                        }
                    });

                } catch (Exception e) {
                    // URL, connection, status, read and parse failures all end in one dialog whose
                    // button calls ActivitysManager's exit; there is no retry.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            DialogTool.createMessageDialog(SingleInitActivity.this, SingleInitActivity.this.getString(R.string.confirmDialogTitle), SingleInitActivity.this.getString(R.string.init_fail),
                                    SingleInitActivity.this.getString(R.string.init_ok), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ActivitysManager.getInstance().exit(false);
                                        }
                                    }, -1).show();
                        }
                    });

                } finally {
                    // Cleanup runs on both paths. Errors while closing are swallowed so the worker
                    // thread ends quietly.
                    try {
                        if (conn != null) {
                            conn.disconnect();
                        }
                        if (baos != null) {
                            baos.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }

    /**
     * 接收请求回来的消息
     *
     * @param marketInfo 市场信息
     */

    private void receiveMarketInfo(final CustomMarketInfo marketInfo) {

        // The market list is rebuilt only when the server's upTime differs from the stored one.
        // Otherwise null is passed and dealMarketInfo leaves the remembered list as it is.
        if (spUtils.getMarketUpdateTime() != marketInfo.getUpTime()) {
            MarketResponseVO marketResponseVO = new MarketResponseVO();
            MarketInfo market = marketResponseVO.new MarketInfo();
            market.setMarketID(marketInfo.getMarketID());
            market.setMarketName(marketInfo.getName());
            market.setState(marketInfo.getState());
            market.setSort(marketInfo.getSort());
            market.setLogo(marketInfo.getLogo());
            market.setIsShow(marketInfo.getIsShow());
            market.setAddURL(marketInfo.getAddURL());
            market.setHQI(marketInfo.getHQI());
            market.setHQIM6(marketInfo.getHQIM6());
            market.setIsM6(marketInfo.getIsM6());

            if (null != marketInfo.getModeList()) {
                ArrayList<ModeInfo> modeList = marketInfo.getModeList();
                // Trade mode IDs are joined with a trailing separator, for example IDs 1 and 3
                // give "1;3;". With no mode list, tradeTypes is not set at all.
                String tradeTypes = "";
                for (ModeInfo modeInfo : modeList) {
                    tradeTypes += modeInfo.getTradeModelID() + ";";
                }
                market.setTradeTypes(tradeTypes);
            }

            ArrayList<MarketInfo> list = new ArrayList<MarketInfo>();
            list.add(market);
            dealMarketInfo(list);
        } else {
            dealMarketInfo(null);
        }

        // Saved after the comparison above, so the next launch with the same upTime skips the
        // rebuild.
        spUtils.setMarketUpdateTime(marketInfo.getUpTime());

        // Mode and trade lists are refreshed on every launch, whether or not the market list was
        // rebuilt.
        if (marketInfo.getModeList() != null) {
            MemoryData.getInstance().setMResultInfos(marketInfo.getModeList());
        }

        if (marketInfo.getTradeList() != null) {
            MemoryData.getInstance().setSResultInfos(marketInfo.getTradeList());
            // The first trade entry's TRADEURL is written into both Constants URLs. An empty list
            // leaves them at their previous values.
            if (marketInfo.getTradeList().size() > 0) {

                Constants.ZYHCOMMUNICATE_URL = marketInfo.getTradeList().get(0).TRADEURL;
                Constants.ZHYHCOMMUNICATE_URL = marketInfo.getTradeList().get(0).TRADEURL;
            }
        }

        MemoryData.getInstance().setZyhFileServiceURL(marketInfo.getFileServer());                // 客户端更新统一管理的下载路径
        MemoryData.getInstance().setNPInformationURL(marketInfo.getDetailServer());
        MemoryData.getInstance().setNPFrontMachineURL(marketInfo.getIServer());
        MemoryData.getInstance().setY_P_URL(marketInfo.getY_P_URL());
        MemoryData.getInstance().setY_M_URL(marketInfo.getY_M_URL());
        MemoryData.getInstance().setY_W_URL(marketInfo.getY_W_URL());
        MemoryData.getInstance().setY_R_URL(marketInfo.getY_R_URL());
        MemoryData.getInstance().setY_H_URL(marketInfo.getY_H_URL());
        MemoryData.getInstance().setY_U_URL(marketInfo.getY_U_URL());
        MemoryData.getInstance().setG_U_URL(marketInfo.getG_U_URL());
        MemoryData.getInstance().setG_A_URL(marketInfo.getG_A_URL());
        MemoryData.getInstance().setG_P_URL(marketInfo.getG_P_URL());
        MemoryData.getInstance().setFindPasswordUrl(marketInfo.getFindPasswordUrl());

        MemoryData.getInstance().setAppShareUrl(marketInfo.getAppShareUrl());
        MemoryData.getInstance().setAppShareImageUrl(marketInfo.getAppShareImageUrl());

        MemoryData.getInstance().setTransferProtocol(marketInfo.getTransferProtocol());
        // AboutInfo also carries the server's version number and update path, alongside the
        // display fields.
        AboutInfo aboutInfo = new AboutInfo();
        aboutInfo.setCopyright(marketInfo.getCopyright());
        aboutInfo.setCustPhone(marketInfo.getCustPhone());
        aboutInfo.setMail(marketInfo.getMail());
        aboutInfo.setPublishDate(marketInfo.getPublishDate());
        aboutInfo.setWebsite(marketInfo.getWebsite());
        aboutInfo.setNewVersionNO(marketInfo.getFrameVersionNO());
        aboutInfo.setUpdateUrl(marketInfo.getFrameUpdatePath());
        aboutInfo.setVersionName(marketInfo.getVersionName());
        MemoryData.getInstance().setAboutInfo(aboutInfo);

        // The same quotation list object is stored under both the M6 setter and the plain setter.
        if (marketInfo.getQuotationList() != null) {
            ArrayList<QuotationInfo> infos = marketInfo.getQuotationList();
            MemoryData.getInstance().setQuotationServerInfosM6(infos);
        }

        if (marketInfo.getQuotationList() != null) {
            ArrayList<QuotationInfo> infos = marketInfo.getQuotationList();
            MemoryData.getInstance().setQuotationServerInfos(infos);
        }

        adUrl = marketInfo.getADUrl();
        adImageUrl = marketInfo.getADImageUrl();
        String showAD = marketInfo.getShowAD();
        // The ad is shown only when showAD is exactly "1" and an image URL exists. For example,
        // "1" with an empty image URL gives false.
        isShowAD = "1".equals(showAD) && !TextUtils.isEmpty(adImageUrl);

        // A newer server build diverts to the update dialogs and returns. Quotation setup then
        // happens only if the user chooses to skip or a download fails without being forced.
        if (marketInfo.getFrameVersionNO() > curVersionNo) {                             //有新版本,准备更新
            update(marketInfo);
            return;
        }
        // QuotationManager is initialized with the start info built from MemoryData's quotation
        // servers. The Thread passed to getZyhBmi carries the rest of startup: set the default
        // market, then show the ad or open MainActivity.
        final QuotationServerDealUtil util = new QuotationServerDealUtil(this);
        final QuotationManager manager = QuotationManager.getInstance();
        manager.init(I_FrameworkInterfaceDao.getInstance(), util.initQuotationStartInfo());

        final ZyhBmiUtil zyhBmiUtil = new ZyhBmiUtil();
        zyhBmiUtil.getZyhBmi("", getActivity(), new Thread() {

            @Override
            public void run() {
                util.setDefaultMarket(manager);
                mIntent.setClass(SingleInitActivity.this, MainActivity.class);
                if (isShowAD) {
                    getWelcomeAD();
                } else {
                    startActivity(mIntent);
                    finish();
                }

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // MemoryData is initialized before anything else writes to it here, including the market
        // info arriving from the request.
        MemoryData.getInstance().init();
        downLoadPath = getExternalCacheDir() + "/" + "apks" + "/";

        Intent intent = new Intent(this, MainService.class);
        startService(intent);
        // Created before the request starts, because receiveMarketInfo reads and writes the stored
        // market update time through it.
        spUtils = new SharedPreferenceUtils(context);

        // Issued last, so every field the response handler uses is already in place.
        requestYunURLZYH(Constants.CONFIG_URL);                                            // 通过配置地址获得市场信息

    }

    /**
     * 系统更新界面
     */
    private void systemUpdate(String url) {
        // Opens SystemUpdateActivity with the given address under the extra key "URL" and closes
        // this screen.
        Intent intent = new Intent(context, SystemUpdateActivity.class);
        intent.putExtra("URL", url);
        startActivity(intent);
        finish();
    }


    /**
     * 处理市场信息
     */
    public void dealMarketInfo(List<MarketInfo> marketInfoList) {

        // A null argument changes nothing. Otherwise, remembered markets whose ID matches an
        // incoming one are removed, and incoming markets with state 1 are added.
        ArrayList<MarketInfo> allMarketList = MemoryData.getInstance().getAllMarketInfo(this); //记忆数据内的市场
        if (null != marketInfoList) {
            if (null != allMarketList && allMarketList.size() > 0) {              //内存里有记忆的市场
                // The outer loop walks backward so removing index i never shifts entries not yet
                // visited. Example: remembered [A(1), B(2)] with incoming [B'(2, state 0)] removes
                // B and does not add B', leaving [A].
                for (int i = allMarketList.size() - 1; i >= 0; i--) {
                    for (int j = 0; j < marketInfoList.size(); j++) {
                        if (marketInfoList.get(j).getMarketID() == allMarketList.get(i).getMarketID()) {
                            allMarketList.remove(i);
                            break;
                        }
                    }
                }
                for (int k = 0; k < marketInfoList.size(); k++) {
                    if (marketInfoList.get(k).getState() == 1) {       //状态为1才加入市场列表
                        allMarketList.add(marketInfoList.get(k));
                    }
                }

                // Sorting relies on MarketInfo's natural ordering. The list is then saved through
                // MemoryData with this activity as context.
                Collections.sort(allMarketList);
                MemoryData.getInstance().setAllMarketInfo(this, allMarketList);   //设定市场信息 数据缓存中
            } else {                                           //内存中没有记忆的市场
                // With nothing remembered, only incoming state-1 markets are kept and the list is
                // saved without sorting.
                allMarketList = new ArrayList<MarketInfo>();
                for (int i = 0; i < marketInfoList.size(); i++) {
                    if (marketInfoList.get(i).getState() == 1) {
                        allMarketList.add(marketInfoList.get(i));
                    }
                }
                MemoryData.getInstance().setAllMarketInfo(this, allMarketList);   //设定市场信息 数据缓存中
            }
        }

    }

    private void update(final CustomMarketInfo marketInfo) {

        // In the forced case, one listener exits the app and the other starts the download, so
        // there is no way into the app without updating.
        if (marketInfo.getForcedUpdate()) { // 强制
            DialogTool.createConfirmDialog(this, getString(R.string.confirmDialogTitle), String.format(getString(R.string.updateForce),
                            marketInfo.getVersionName(), getString(R.string.update_btnnext)),
                    getString(R.string.update_btnnext), getString(R.string.update_btnupdate),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivitysManager.getInstance().exit(false);
                        }
                    },
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            sendUpdateTask(marketInfo);

                        }
                    }, -1).show();
        } else { // 不强制
            DialogTool.createConfirmDialog(this, getString(R.string.confirmDialogTitle), String.format(getString(R.string.updateInfo),
                            marketInfo.getVersionName()), getString(R.string.update_btnnext),
                    getString(R.string.update_btnupdate), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 下一步,客户端程序直接启动进入市场登录
                            if (MemoryData.getInstance().getQuotationServerInfos() != null) {

                                final QuotationServerDealUtil util = new QuotationServerDealUtil(SingleInitActivity.this);
                                final QuotationManager manager = QuotationManager.getInstance();
                                manager.init(I_FrameworkInterfaceDao.getInstance(), util.initQuotationStartInfo());
                                final ZyhBmiUtil zyhBmiUtil = new ZyhBmiUtil();
                                zyhBmiUtil.getZyhBmi("", getActivity(), new Thread() {

                                    @Override
                                    public void run() {
                                        util.setDefaultMarket(manager);
                                        mIntent.setClass(SingleInitActivity.this, MainActivity.class);
                                        if (isShowAD) {
                                            getWelcomeAD();
                                        } else {
                                            startActivity(mIntent);
                                            finish();
                                        }
                                    }
                                });
                            }
                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing to update starts the download; progress and the outcome
                            // come back through ZyhUpdateCallback.
                            sendUpdateTask(marketInfo);
                        }
                    }, -1).show();

        }
    }

    /**
     * 打开apk
     */

    private void openAPKFile(String updateFileName) {

        try {
            String type = "application/vnd.android.package-archive";
            File apkfile = null;
            // The package is expected at downLoadPath plus the file name. With an empty
            // downLoadPath no file is built and nothing happens.
            if (!TextUtils.isEmpty(downLoadPath))
                apkfile = new File(Uri.parse(downLoadPath).getPath() + updateFileName);
            if (null != apkfile) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), BuildConfig.APPLICATION_ID + ".fileprovider", apkfile);
                    intent.setDataAndType(contentUri, type);
                } else {
                    intent.setDataAndType(Uri.fromFile(apkfile), type); // 此步 必须设置，否则找不到程序
                }

                // The installer is started only if some activity can handle the intent. This
                // screen finishes in either case.
                List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
                if (list.size() > 0) {
                    startActivityForResult(intent, 22);
                }
                finish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending countdown stops a later tick from calling gotoMainActivity after
        // this activity is gone.
        isSkipping = true;
        if (handler != null) {
            handler.removeCallbacks(adCountRunnable);
        }
        super.onDestroy();
    }

    /**
     * 发送更新任务
     */
    private void sendUpdateTask(CustomMarketInfo marketInfo) {
        // The download address is the file server URL plus the update path run through strToPath.
        // Each call, including retries, creates a new task.
        ZyhUpdateTask dTask = new ZyhUpdateTask(downLoadPath, new ZyhUpdateCallback(marketInfo));
        dTask.execute(MemoryData.getInstance().getZyhFileServiceURL() + StrConvertTool.strToPath(marketInfo.getFrameUpdatePath()));
    }

    /**
     * Keeps the market info so the result handler can rebuild the download address, check the
     * forced flag and retry.
     */
    private class ZyhUpdateCallback implements ZyhUpdateTask.ZyhUpdateCallback {
        private CustomMarketInfo marketInfo;

        public ZyhUpdateCallback(CustomMarketInfo marketInfo) {
            this.marketInfo = marketInfo;
        }

        @Override
        public void onProgressUpdate(int percent) { // 进度更新
            // percent is applied directly against the dialog's maximum of 100. It is ignored once
            // the dialog is gone.
            if (updateProgressDialog != null && updateProgressDialog.isShowing())
                updateProgressDialog.setProgress(percent);
        }

        @Override
        public void onPreExecute() {
            // A non-cancelable horizontal bar from 0 to 100 prevents the user from dismissing it
            // during the download.
            updateProgressDialog = new ProgressDialog(SingleInitActivity.this);
            updateProgressDialog.setMessage(getText(R.string.dialog_downloading_msg));
            updateProgressDialog.setIndeterminate(false);
            updateProgressDialog.setCancelable(false);
            updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            updateProgressDialog.setMax(100);
            updateProgressDialog.setProgress(0);
            updateProgressDialog.show();
        }

        @Override
        public void onPostExecute(Boolean isSuccess) {
            if (updateProgressDialog != null && updateProgressDialog.isShowing())
                updateProgressDialog.dismiss();

            if (isSuccess) {// 下载成功
                // The address is rebuilt exactly as in sendUpdateTask, and the file name is the
                // part after the last "/". For example, ".../apk/app.apk" gives "app.apk".
                String apkUrl = MemoryData.getInstance().getZyhFileServiceURL() + StrConvertTool.strToPath(marketInfo.getFrameUpdatePath());
                String updateFileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
                openAPKFile(updateFileName);

            } else { // 下载失败
                // After a failed forced download, the choices are exit or retry.
                if (marketInfo.getForcedUpdate()) { // 强制
                    DialogTool.createConfirmDialog(SingleInitActivity.this, getString(R.string.dialog_error_title),
                            getString(R.string.dialog_downfailed_msg), getString(R.string.exit),
                            getString(R.string.dialog_downfailed_btndown), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivitysManager.getInstance().exit(false);
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sendUpdateTask(marketInfo);
                                }
                            }, -1).show();
                } else { // 不强制
                    // After a failed optional download, the user may retry or continue into the
                    // app using the same continuation as the skip button in update.
                    DialogTool.createConfirmDialog(SingleInitActivity.this, getString(R.string.dialog_error_title),
                            getString(R.string.dialog_downfailed_msg), getString(R.string.dialog_downfailed_btnnext),
                            getString(R.string.dialog_downfailed_btndown), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 下一步,客户端程序直接启动进入市场登录
                                    if (MemoryData.getInstance().getQuotationServerInfos() != null) {


                                        final QuotationServerDealUtil util = new QuotationServerDealUtil(SingleInitActivity.this);
                                        final QuotationManager manager = QuotationManager.getInstance();
                                        manager.init(I_FrameworkInterfaceDao.getInstance(), util.initQuotationStartInfo());
                                        final ZyhBmiUtil zyhBmiUtil = new ZyhBmiUtil();
                                        zyhBmiUtil.getZyhBmi("", getActivity(), new Thread() {

                                            @Override
                                            public void run() {
                                                util.setDefaultMarket(manager);
                                                mIntent.setClass(SingleInitActivity.this, MainActivity.class);
                                                if (isShowAD) {
                                                    getWelcomeAD();
                                                } else {
                                                    startActivity(mIntent);
                                                    finish();
                                                }
                                            }
                                        });
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sendUpdateTask(marketInfo);
                                }
                            }, -1).show();
                }
            }
        }

    }

    /**
     * Starts at 5 and is never reset. The button shows "跳过 5", then each tick lowers it by one,
     * and after the fifth tick it reaches 0 and MainActivity opens.
     */
    private int adCount = 5;
    /**
     * Reposts itself once a second until adCount reaches 0, then leaves through gotoMainActivity.
     */
    private Runnable adCountRunnable = new Runnable() {
        @Override
        public void run() {
            adCount--;
            btnSkipping.setText(String.format("跳过 %d", adCount));
            if (adCount > 0) {
                handler.postDelayed(this, 1000);
            } else {
                //跳过
                gotoMainActivity();
            }

        }
    };

    private void getWelcomeAD() {
        // A transparent placeholder keeps the launch layout visible until the ad image loads.
        ImageLoaderOptions options = ImageLoaderOptions.getDefaultOptions(this);
        options.setDefaultImageRes(android.R.color.transparent);
        GnntImageLoader.getInstance().displayImage(ivLoad, adImageUrl, options);
        ivLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only http or https ad links react to a tap. MainActivity is started first, then
                // the link is opened in a new task, so the app is already past startup when the
                // user returns.
                if (!TextUtils.isEmpty(adUrl) && (adUrl.startsWith("http://") || adUrl.startsWith("https://"))) {
                    gotoMainActivity();
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(viewIntent);
                }
            }
        });

        btnSkipping.setVisibility(View.VISIBLE);
        btnSkipping.setText("跳过 " + adCount);
        btnSkipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMainActivity();
            }
        });
        // The first tick is scheduled one second after the ad appears, matching the initial "跳过 5"
        // text.
        handler.postDelayed(adCountRunnable, 1000);

    }

    private void gotoMainActivity() {
        // Cancelling the countdown first stops a queued tick from starting MainActivity a second
        // time after a tap or skip. A fresh intent is used here rather than mIntent.
        handler.removeCallbacks(adCountRunnable);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
