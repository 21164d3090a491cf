/*
 * Handles the app-init reply from the server. Once the activity's parser accepts it, the body is
 * used to store help info, adverts, the agreement, the blacklist, trimmed card-reader lists, icon
 * pages and OEM branding, and then the main page opens and this activity closes. Each step reads
 * the same response body and writes to static holders or preferences that other screens read
 * later. Steps run in order, and anything saved before the function-area check stays saved even
 * when that check stops the handler with a tip and no navigation.
 */
package com.gallatix.bank.module.login;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitBody;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.OutPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.appConfig;
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;
import com.gallatix.bank.entity.transcode.ejyhappinit.blackList;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.file.AppStorage;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class AppInitResponseListener implements Response.Listener {

    /**
     * Activity that parses the reply, shows the dialogs, and is finished once the main page
     * starts.
     */
    final ShowNewFunctionActivity activity;
    final OutPacketappInitEntity entity;

    /**
     * Target passed to AppStorage.writeProtocolConfig for the agreement text. Inside the OEM block
     * a local named config hides it.
     */
    final ProtocolConfig config;

    AppInitResponseListener(ShowNewFunctionActivity activity, OutPacketappInitEntity entity, ProtocolConfig config) {
        this.activity = activity;
        this.entity = entity;
        this.config = config;
    }

    /**
     * Volley hands the body over as an Object and it is cast to String, so the request must
     * deliver a string body.
     */
    @Override
    public void onResponse(Object response) {
        //解析返回的json数据
        handleResponse(((String) response));

    }

    /**
     * 对返回的json数据进行解析
     *
     * @param response 返回的json数据
     */
    public void handleResponse(String response) {

            // The progress dialog is closed first, so it goes away whether or not the reply is
            // accepted.
            activity.dismissDialog();
            final InPacketappInitEntity inPacketEntity = (InPacketappInitEntity) activity
                    .getInPacketEntity(entity.getFunctionName(), response.toString());
            // If the parser rejects the reply, nothing below runs and the activity stays open.
            boolean isOK = activity.praseResult(inPacketEntity);

            if (isOK) {

                final InPacketappInitBody responsebody = inPacketEntity
                        .getResponsebody();

                // Help is written to file only when the list has entries. initHelpByFile still
                // runs whenever the list is non-null, so an empty list reloads what an earlier
                // launch saved.
                if (null != responsebody && null != responsebody.getAppHelp()
                        && null != responsebody.getAppHelp().getHelpList()) {
                    //帮助列表不为空时，保存信息
                    if (responsebody.getAppHelp().getHelpList().size() > 0) {
                        Gson gson = new Gson();
                        BusinessHelpInfoManager.saveHelpInfo(
                                activity.mContext,
                                gson.toJson(responsebody.getAppHelp()),
                                responsebody.getAppHelp().getUpTimestamp());
                    }

                    //从文件初始化帮助信息
                    BusinessHelpInfoManager
                            .initHelpByFile(activity.mContext);

                }

                // Adverts replace the DDF advert slot only when the list is non-empty. A missing
                // or empty list leaves the earlier adverts in place.
                if(null != responsebody && null != responsebody.getAdverList() && responsebody.getAdverList().size()>0){
                    AdverList.setList(AdverType.AdverDDF.getId(),responsebody.getAdverList());
                }

                //保存协议
                if (null != responsebody && null != responsebody.getAgreement()) {
                    // The agreement text goes to storage. Its number, version and new-flow flag go
                    // to preferences under fixed keys, overwriting the previous agreement.
                    AppStorage.writeProtocolConfig(config, responsebody.getAgreement().getContent());
                    Object[] noPair = new Object[]{"protocol_no", responsebody.getAgreement().getpNo()};
                    Object[] verPair = new Object[]{"protocol_version", responsebody.getAgreement().getVersion()};
                    Object[] isNewFlowPair = new Object[]{"protocol_isNewFlow", responsebody.getAgreement().getIsNewFlow()};
                    PreferenceManager.save(noPair);
                    PreferenceManager.save(verPair);
                    PreferenceManager.save(isNewFlowPair);
                }

                //保存黑名单信息
                if (null != responsebody && null != responsebody.getBlackList()) {
                    // Replaces the blacklist held by the service locator with the one in the
                    // reply.
                    ServiceLocator.getBlackListHolder().setBlackLists(responsebody.getBlackList());
                }
                //处理刷卡器黑名单的方法
                if (null != responsebody && null != responsebody.getSlotCardBlackList()) {
                    // limitFlag picks the action. "03" keeps every reader, "02" empties all three
                    // registry lists, and any other value keeps only readers whose model appears
                    // in the list.
                    String limitFlag = responsebody.getSlotCardBlackList()
                            .getLimitFlag();
                    List<blackList> blackLists = responsebody
                            .getSlotCardBlackList().getBlackList();
                    List newDevices = new ArrayList();
                    List newSerialDevices = new ArrayList();
                    List newBluetoothDevices = new ArrayList();
                    //为"03"时不做处理
                    if (!limitFlag.equals("03")) {
                        if (limitFlag.equals("02")) {// 全部屏蔽code
                            MposDeviceRegistry.allDevices.clear();
                            MposDeviceRegistry.bluetoothDevices.clear();
                            MposDeviceRegistry.serialDevices.clear();
                        } else {
                            //只保留名单中型号的刷卡器
                            for (blackList Blacked : blackLists) {
                                // Matches are gathered into new lists, and the registry lists are
                                // replaced only after all loops end, so no loop changes a list it
                                // iterates. Example: list [A] with registry [A, B] leaves [A]. A
                                // model named twice adds its devices twice.
                                for (int i = 0; i < MposDeviceRegistry.allDevices
                                        .size(); i++) {
                                    if (Blacked.getDiviceModel().equals(
                                            MposDeviceRegistry.allDevices.get(i)
                                                    .getDeviceModel())) {
                                        newDevices.add(MposDeviceRegistry.allDevices
                                                .get(i));
                                    }
                                }
                                for (int i = 0; i < MposDeviceRegistry.serialDevices
                                        .size(); i++) {
                                    if (Blacked
                                            .getDiviceModel()
                                            .equals(
                                                    MposDeviceRegistry.serialDevices
                                                            .get(i).getDeviceModel())) {
                                        newSerialDevices
                                                .add(MposDeviceRegistry.serialDevices
                                                        .get(i));
                                    }
                                }
                                for (int i = 0; i < MposDeviceRegistry.bluetoothDevices
                                        .size(); i++) {
                                    if (Blacked
                                            .getDiviceModel()
                                            .equals(
                                                    MposDeviceRegistry.bluetoothDevices
                                                            .get(i).getDeviceModel())) {
                                        newBluetoothDevices
                                                .add(MposDeviceRegistry.bluetoothDevices
                                                        .get(i));
                                    }
                                }
                            }

                            MposDeviceRegistry.allDevices.clear();
                            MposDeviceRegistry.allDevices.addAll(newDevices);

                            MposDeviceRegistry.serialDevices.clear();
                            MposDeviceRegistry.serialDevices.addAll(newSerialDevices);

                            MposDeviceRegistry.bluetoothDevices.clear();
                            MposDeviceRegistry.bluetoothDevices.addAll(newBluetoothDevices);
                        }
                    }

                }

                //处理返回的功能配置信息
                //判断首页ICON版本信息是否改变及是否删除最近一次缓存数据
                if (null != responsebody) {
                    //返回版本信息
                    int version = responsebody.getFunctionConfigVersion();
                    //本地存储版本信息
                    Object[] localObjects = new Object[]{"icon_V", version};
                    //取出的本地原始版本信息
                    int oldversion = (Integer) PreferenceManager.get(new Object[]{"icon_V", 0});
                    //字段有值并且与原始存储不同时，将代办和常用移除
                    if (version != -1 && (version - oldversion != 0)) {
                        // Example: stored 3 and reply 4 clears the cached DDF, me and added menus.
                        // Reply -1 clears nothing, yet -1 is still saved below, so a later reply
                        // of 4 differs from it and clears again. A missing stored value reads as
                        // 0.
                        MeGridMenu.saveDDFListToNative(null);
                        MeGridMenu.saveMeListToNative(null);
                        MeGridMenu.saveAddListToNative(null);
                    }
                    //对版本信息进行存储
                    PreferenceManager.save(localObjects);
                }

                // This check runs only when the reply carries function areas. A null list goes
                // straight on to OEM config and navigation.
                if (null != responsebody
                        && null != responsebody.getFunctionArea()) {
                    // One map collects both pages. IconList.setMap gets this same map each time,
                    // so storing page "02" keeps page "01".
                    HashMap<String, List<FunctionList>> hashMap = new HashMap<String, List<FunctionList>>();

                    //功能主页信息不少于两项时处理
                    if (null != responsebody.getFunctionArea() && responsebody.getFunctionArea().size() > 1) {
                        for (appFunctionArea appFunction : responsebody
                                .getFunctionArea()) {
                            String key = appFunction.getPage();

                            // Page "00" is skipped. Only "01" (me icons) and "02" (DDF icons) are
                            // stored; other pages are checked for being non-empty but not stored.
                            if (!"00".equals(key)) {
                                List<FunctionList> functionlist = appFunction.getFunctionList();

                                //移除未启用的功能
                                if (null != functionlist) {
                                    // Disabled entries (isEnabled 0) are removed from the reply's
                                    // own list through the iterator, which avoids a
                                    // ConcurrentModificationException.
                                    Iterator<FunctionList> it = functionlist.iterator();
                                    while (it.hasNext()) {
                                        if (0 == it.next().getIsEnabled()) {
                                            it.remove();
                                        }
                                    }
                                }

                                if (null != functionlist && functionlist.size() > 0) {

                                    if (key.equals("01")) {
                                        hashMap.put(IconType.IconME.getId(),
                                                functionlist);
                                        IconList.setMap(hashMap);
                                    } else if (key.equals("02")) {
                                        hashMap.put(IconType.IconDDF.getId(),
                                                functionlist);
                                        IconList.setMap(hashMap);
                                    }

                                } else {
                                    // A page left empty after filtering stops the whole handler.
                                    // The tip shows, OEM config is not applied and the main page
                                    // never opens, though everything saved above remains.
                                    activity.showDialogTip("功能未开启");
                                    return;
                                }
                            }

                        }

                    } else {//如果主页功能接口信息不足
                        // Reached when the reply holds one function area or none.
                        activity.showDialogTip("功能未开启");
                        return;
                    }


                }


                if (null != responsebody && null != responsebody.getPersonalConfig()) {//处理返回的OEM配置信息
                    // This local appConfig hides the ProtocolConfig field for the rest of the
                    // block.
                    appConfig config = responsebody.getPersonalConfig();
                    com.gallatix.bank.constant.appConfig.getInstance().setCompanyName(config.getCompanyName());
                    com.gallatix.bank.constant.appConfig.getInstance().setCopyright(config.getCopyright());
                    com.gallatix.bank.constant.appConfig.getInstance().setCustomerServiceEmail(config.getCustomerServiceEmail());
                    com.gallatix.bank.constant.appConfig.getInstance().setCustomerServiceHotline(config.getCustomerServiceHotline());
                    com.gallatix.bank.constant.appConfig.getInstance().setFinancialProductName(config.getFinancialProductName());
                    com.gallatix.bank.constant.appConfig.getInstance().setNavigationPageTitle(config.getNavigationPageTitle());
                    com.gallatix.bank.constant.appConfig.getInstance().setWebsiteUrl(config.getWebsiteUrl());
                    com.gallatix.bank.constant.appConfig.getInstance().setFirstPageImageUrl(config.getFirstPageImageUrl());
                    com.gallatix.bank.constant.appConfig.getInstance().setOemLogoUrl(config.getOemLogoUrl());
                    com.gallatix.bank.constant.appConfig.getInstance().setBackgroundImageUrl(config.getBackgroundImageUrl());
                    com.gallatix.bank.constant.appConfig.getInstance().setFontColor(config.getFontColor());


                    Object[] companyPair = new Object[]{"oem_company_name", config.getCompanyName()};
                    Object[] copyPair = new Object[]{"oem_copyright_name", config.getCopyright()};
                    PreferenceManager.save(companyPair);
                    PreferenceManager.save(copyPair);
                    // Each image downloads only when its URL is non-empty and differs from the URL
                    // last saved under its key. The URL is saved as soon as the task starts, not
                    // when the download ends. The name ("welcome", "mainbg", "oemlogo") decides
                    // which file the task writes.
                    if (null != config.getFirstPageImageUrl() && !config.getFirstPageImageUrl().equals("")) {
                        String url = PreferenceManager.getValueByKey("oem_page_url_name");
                        if (!config.getFirstPageImageUrl().equals(url)) {
                            // 开启下载图片任务
                            new ImageDownloadTask(activity, config.getFirstPageImageUrl(), "welcome").execute();

                            //本地图片存储信息修改
                            Object[] obj = new Object[]{"oem_page_url_name", config.getFirstPageImageUrl()};
                            PreferenceManager.save(obj);
                        }
                    }

                    if (null != config.getBackgroundImageUrl() && !config.getBackgroundImageUrl().equals("")) {
                        String url = PreferenceManager.getValueByKey("oem_mainbg_url_name");
                        if (!config.getBackgroundImageUrl().equals(url)) {
                            // 开启下载背景图片任务
                            new ImageDownloadTask(activity, config.getBackgroundImageUrl(), "mainbg").execute();

                            //本地图片存储信息修改
                            Object[] obj = new Object[]{"oem_mainbg_url_name", config.getBackgroundImageUrl()};
                            PreferenceManager.save(obj);
                        }
                    }

                    if (null != config.getOemLogoUrl() && !config.getOemLogoUrl().equals("")) {
                        String url = PreferenceManager.getValueByKey("oem_logo_url_name");
                        if (!config.getOemLogoUrl().equals(url)) {
                            // 开启OEMlogo下载图片任务
                            new ImageDownloadTask(activity, config.getOemLogoUrl(), "oemlogo").execute();

                            //本地图片存储信息修改
                            Object[] obj = new Object[]{"oem_logo_url_name", config.getOemLogoUrl()};
                            PreferenceManager.save(obj);
                        }
                    }
                }

                //进入主页
                Intent intent = new Intent(activity,
                        Contant.getMainPageActivity());
                // The main page class comes from Contant. Calling finish removes this activity
                // from the back stack.
                activity.startActivity(intent);
                activity.finish();
            }
    }


}
