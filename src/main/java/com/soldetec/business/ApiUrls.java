package com.soldetec.business;

import com.soldetec.business.app.host.ApiHosts;

/**
 * 统一维护 H5 页面地址与接口 URL。
 */
public class ApiUrls {

    // region H5 页面地址
    public static final String statusBarPage = ApiHosts.statusBarHost + "?isstatusbar=2&touming=0";
    /**
     * This has the same query as statusBarPage; only the host differs. Every field here is
     * concatenated once, when this class initializes, so a host value that changes afterwards is
     * not reflected.
     */
    public static final String statusBarPageSecond = ApiHosts.statusBarSecondHost + "?isstatusbar=2&touming=0";
    public static final String statusBarPageThird = ApiHosts.statusBarThirdHost + "?isstatusbar=2&touming=0";
    public static final String fullScreenPage = ApiHosts.fullScreenHost
                        + "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2&forbidSlide=1";

    /**
     * plainPage has no query string, so extra parameters must start with '?'. Every other page URL
     * here already has one and needs '&'.
     */
    public static final String plainPage = ApiHosts.plainHost;

    public static final String statusBarPageFourth = ApiHosts.statusBarFourthHost + "?isstatusbar=2&touming=0";
    /**
     * The query is identical to fullScreenPage's; only the host differs.
     */
    public static final String fullScreenSlidePage = ApiHosts.fullScreenSlideHost
            + "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2&forbidSlide=1";


    //全屏带底部原生广告页面
    public static final String fullScreenAdPage = ApiHosts.fullScreenAdHost
                                                    + "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2&forbidSlide=1&bottomNativeAd=1";

    /**
     * The query is the same as fullScreenPage's but without forbidSlide=1.
     */
    public static final String fullScreenNavHiddenPage = ApiHosts.fullScreenNavHiddenHost
                           + "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2";

    /**
     * fullScreenTouMingPage, fullScreenPageM, fullScreenHomePage, fullScreenTouPage and
     * fullScreenAltPage share this exact query and differ only in host.
     */
    public static final String fullScreenTouMingPage = ApiHosts.fullScreenTouMingHost + "?isfullscreen=1&isstatusbar=1&touming=0";
    /**
     * The #/rule2 fragment comes after the query, so anything appended to this string by
     * concatenation lands inside the fragment, not the query.
     */
    public static final String backRulePage = ApiHosts.backRuleHost + "?back=1&isfullscreen=1&isstatusbar=1&hidenavbar=1#/rule2";

    /**
     * This uses backRuleHost like backRulePage, but has no back=1, no touming and no rule2
     * fragment.
     */
    public static final String fullScreenNavPage = ApiHosts.backRuleHost + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";

    public static final String fullScreenPageM = ApiHosts.fullScreenNavHost + "?isfullscreen=1&isstatusbar=1&touming=0";
    public static final String fullScreenHomePage = ApiHosts.fullScreenHomeHost + "?isfullscreen=1&isstatusbar=1&touming=0";

    //ishome=1 表示一级页面
    public static final String fullScreenHomeTwoPage = ApiHosts.fullScreenHomeTwoHost
            + "?isfullscreen=1&isstatusbar=1&touming=0&ishome=1";
    public static final String fullScreenTouPage = ApiHosts.fullScreenTouHost + "?isfullscreen=1&isstatusbar=1&touming=0";
    /**
     * The Home Two to Six pages all add ishome=1 to the shared full-screen query;
     * fullScreenHomePage does not.
     */
    public static final String fullScreenHomeThreePage = ApiHosts.fullScreenHomeThreeHost
            + "?isfullscreen=1&isstatusbar=1&touming=0&ishome=1";
    public static final String fullScreenAltPage = ApiHosts.fullScreenAltHost
                                                      + "?isfullscreen=1&isstatusbar=1&touming=0";

    /**
     * This is the only page here that uses isstatusbar=1 without isfullscreen; the statusBar*
     * pages above use isstatusbar=2.
     */
    public static final String statusBarOnlyPage  =  ApiHosts.statusBarOnlyHost + "?isstatusbar=1&touming=0";

    public static final String fullScreenHomeFourPage = ApiHosts.fullScreenHomeFourHost
                                                            + "?isfullscreen=1&isstatusbar=1&touming=0&ishome=1";

    public static final String fullScreenHomeFivePage = ApiHosts.fullScreenHomeFiveHost
                                                            + "?isfullscreen=1&isstatusbar=1&touming=0&ishome=1";

    public static final String fullScreenHomeSixPage = ApiHosts.fullScreenHomeSixHost
                + "?isfullscreen=1&isstatusbar=1&touming=0&ishome=1";
    // endregion

// region 接口地址
    /** TopOn 日志上报 */
    // 主页 tab 的 H5 页面
    public static final String RUNNING_H5_URL = ApiHosts.stepHost + "?isfullscreen=1&isstatusbar=1&touming=0&ishome=1#/running";
    public static final String TRASH_CAN_H5_URL = ApiHosts.fullScreenHomeThreeHost + "?isfullscreen=1&isstatusbar=1&touming=0";
    public static final String WALK_H5_URL = ApiHosts.stepHost + "?isfullscreen=1&isstatusbar=1&touming=0&ishome=1#/walk";
    public static final String QA_TASK_H5_URL = ApiHosts.taskHost + "?isfullscreen=1&isstatusbar=1&touming=0#/qa";

    public static final String topOnSdkBatchUrl = ApiHosts.topOnHost + "/topOnLog/sdkbatch";

    /** 推送回执上报 */
    public static final String pushCallbackUrl = ApiHosts.pushCallbackHost + "/push-api/report/callback";

    /** 控制配置轮询 */
    public static final String appControlPollingUrl = ApiHosts.appControlHost + "/app-control/polling.config";

    /** 推送标签同步（网关） */
    public static final String pushSetTagsUrl = ApiHosts.gatewayHost + "/push/push/set_tags";

    /** 推送别名同步（网关） */
    public static final String pushPutAliasUrl = ApiHosts.gatewayHost + "/push/push/put_alias";

    /** ECPM 楼层配置（网关） */
    public static final String floorEcpmConfigUrl = ApiHosts.gatewayHost + "/config/floor_ecpm_conf/index";

    /** SR 配置（网关） */
    public static final String srConfigUrl = ApiHosts.gatewayHost + "/config/sr/index";

    /** 发送短信验证码 */
    public static final String sendSmsUrl = ApiHosts.loginHost + "/login/send_sms/sendmessage";

    /** 短信登录 */
    public static final String loginWithMessageUrl = ApiHosts.loginHost + "/login/main_login/loginwithmessage";

    /** Token 登录 */
    public static final String loginWithTokenUrl = ApiHosts.loginHost + "/login/main_login/loginwithtoken";

    /** 通过其他账号登录 */
    public static final String loginWithOtherAccountUrl = ApiHosts.loginHost + "/login/main_login/loginwithotheraccount";

    /** 游客登录 */
    public static final String visitorLoginUrl = ApiHosts.loginHost + "/login/visitor_login/login";

    /** 账号绑定手机号 */
    public static final String bindMobileUrl = ApiHosts.loginHost + "/login/account_api/bind_mobile";

    public static final String loginNameExistsUrl = ApiHosts.loginHost + "/login/visitor_login/loginname_usertype_is_exist";
    //版本更新
    public static final String androidUpdateUrl = ApiHosts.gatewayHost + "/update/androidupdate/android";

    //绑定其他方式
    public static final String bindOtherUrl = ApiHosts.loginHost + "/login/account_api/bind_other";

    // region iOS 相关接口
    public static final String iosActionInfoUrl = ApiHosts.iosHost + "/ios/action/info";
    /**
     * All three iOS action URLs share iosHost and the /ios/action prefix; only the last segment
     * differs.
     */
    public static final String iosActionIndexUrl = ApiHosts.iosHost + "/ios/action/index";
    public static final String iosActionBuyUrl = ApiHosts.iosHost + "/ios/action/buy";
    // endregion

    // region 步数相关接口
    /** 活动气泡 */
    public static final String activityBubbleUrl = ApiHosts.stepHost + "/activity_bubble/index";
    /** 步数记录 */
    public static final String stepRecordUrl = ApiHosts.stepHost + "/syncstep/get_step_record";
    /** 获取 V4 信息 */
    public static final String stepInfoV4Url = ApiHosts.stepHost + "/step_coin/get_info_v4";
    /** 阶段补发信息 */
    public static final String stepStageRepairUrl = ApiHosts.stepHost + "/step_coin/get_stage_repair";
    /** V4 领取奖励 */
    public static final String stepV4AwardUrl = ApiHosts.stepHost + "/step_coin/get_v4_award";
    public static final String stepTqUrl = ApiHosts.stepHost + "/step_coin/get_tq";
    /** 全部阶段信息 */
    public static final String allStageInfoUrl = ApiHosts.stepHost + "/syncstep/all_stage_info";
    /** 同步步数 */
    public static final String syncStepIndexUrl = ApiHosts.stepHost + "/syncstep/index";
    /** 另一域名下的同步步数接口 */
    public static final String syncStepIndexOtherUrl = ApiHosts.syncStepOtherHost + "/syncstep/index";
    /** 分档次数奖励 */
    public static final String timesAwardWithGradingUrl = ApiHosts.timesAwardHost + "/timesaward/timesaward/timesaward_with_grading";
    /** 次数奖励获取金币 V3 */
    public static final String timesCoinV3Url = ApiHosts.timesAwardHost + "/timesaward/timesaward/get_coin_v3";
    /** 奖励页数据获取 */
    public static final String awardIndexUrl = ApiHosts.stepHost + "/award/index";

    public static final String supIndexUrl = ApiHosts.supHost + "/sup/index/index";

    /** 体型信息 获取 */
    public static final String bodyInfoGetUrl = ApiHosts.stepHost + "/body_info/get_body_info";
    /** 体型信息 更新 */
    public static final String bodyInfoUpdateUrl = ApiHosts.stepHost + "/body_info/update_body_info";

    /** 成就简要信息 获取 */
    public static final String achievementAbbrUrl = ApiHosts.achievementHost + "/achievement/abbr_info";

    /** 钱包余额 获取 */
    public static final String walletBalanceUrl = ApiHosts.walletHost + "/wallet/detail_bonus/balance";
    // endregion

    public static final String rewardIndexUrl = ApiHosts.taskHost + "/index/index";

    // region 提现
    public static final String cashNewPeopleUrl = ApiHosts.cashHost + "/cash/is_new_people";
    public static final String cashNewRedHomeUrl = ApiHosts.cashHost + "/cash_v2/new_red_home";

    /**
     * This one is built on getRewardHost, not cashHost, although it sits in the cash region. Keep
     * the capitalised path segment as it is, because URL paths are case-sensitive.
     */
    public static final String getCoinByNumUrl = ApiHosts.getRewardHost + "/Get_reward_v3/getCoinByNum";
    public static final String cashAdvertSyncUrl = ApiHosts.cashHost + "/cash/advert_sync";

    /**
     * Order creation goes through cash_v2, while the balance and account calls on the same host
     * use unversioned paths.
     */
    public static final String cashCreateOrderUrl = ApiHosts.cashHost + "/cash_v2/create_order";

    public static final String privilegeDirectOrderUrl = ApiHosts.cashHost + "/privilege/direct_order";

    public static final String cashNewTxNoMoneyUrl = ApiHosts.cashHost + "/cash/new_tx_no_money";

    public static final String privilegeCreateOrderUrl = ApiHosts.cashHost + "/privilege/create_order";


    public static final String accountSignStrUrl = ApiHosts.cashHost + "/account/signstr";//获取绑定前签名串

    public static final String accountBindUrl = ApiHosts.cashHost + "/account/bind";//提交账户绑定

    public static final String accountGetBindUrl = ApiHosts.cashHost + "/account/get_bind";//获取账户绑定情况


    public static final String cashBalanceUrl = ApiHosts.cashHost + "/cash/balance";//余额


    public static final String accountIdNumUrl = ApiHosts.cashHost + "/account/id_num";



    // endregion

    /** 任务奖励领取 */
    public static final String taskRewardUrl = ApiHosts.taskHost + "/reward/getTaskReward";

    /** 任务完成 */
    public static final String taskFinishUrl = ApiHosts.taskHost + "/task/task_finish";
    /** 获取任务完成状态 */
    public static final String taskStatusUrl = ApiHosts.taskHost + "/task/get_task_status";
    /** 记录任务计时 */
    public static final String taskRecordTimeUrl = ApiHosts.taskHost + "/task/record_time";
    /** 宝箱奖励领取 */
    public static final String boxRewardUrl = ApiHosts.taskHost + "/reward/getBoxReward";
    /** 首页视频任务 */
    public static final String homeVideoTaskUrl = ApiHosts.taskHost + "/index/getHomeVideoTask";


    // region 提现活动 / 气泡红包
    /** 提现活动首页 */
    public static final String withdrawActivityIndexUrl = ApiHosts.withdrawHost + "/withdraw_activity/index/index";
    /** 奖励领取 */
    public static final String withdrawAwardUrl = ApiHosts.withdrawHost + "/withdraw_activity/index/get_award";
    /** 步数增加上报 */
    public static final String stepAddUrl = ApiHosts.stepHost + "/syncstep/step_add";
    /** 气泡红包分档提现 */
    public static final String bubbleRedbagWithdrawUrl = ApiHosts.timesAwardHost + "/bubble_redbag/bubble_redbag/withdraw_with_grading";
    /** 获取气泡红包提现金币 */
    public static final String bubbleRedbagCoinUrl = ApiHosts.timesAwardHost + "/bubble_redbag/bubble_redbag/get_withdraw_coin";
    // endregion

    //region 悬浮窗

    public static final String suspensionIndexUrl = ApiHosts.withdrawHost + "/suspension/index/index";

    //endregion

    //region 提现活动 v2
    public static final String withdrawIndexV2Url = ApiHosts.withdrawHost + "/withdraw_activity/index_v2/index";
    /**
     * The v2 calls use the index_v2 path on withdrawHost. withdrawAwardUrl above calls the index
     * path instead and is a separate endpoint.
     */
    public static final String withdrawAwardV2Url = ApiHosts.withdrawHost + "/withdraw_activity/index_v2/get_award";
    public static final String withdrawDbAwardUrl = ApiHosts.withdrawHost + "/withdraw_activity/index_v2/get_db_award";
    public static final String withdrawTurntableUrl = ApiHosts.withdrawHost + "/withdraw_activity/index_v2/get_turntable";
    //endregion

    public static final String wddItemListUrl = ApiHosts.cashHost + "/wdd_and/item_list";

    //region 每日签到
    public static final String signIndexUrl = ApiHosts.taskHost + "/sign/index_v2/index";
    public static final String signSubmitUrl = ApiHosts.taskHost + "/sign/index_v2/sign";
    //endregion

    //region 上报来源
    public static final String wddUploadSourceUrl = ApiHosts.cashHost + "/wdd_and/upload_source_7";
    //签到提现
    public static final String signActTxIndexUrl = ApiHosts.withdrawHost + "/withdraw_activity/sign_act_tx/index";
    /**
     * The sign_act_tx calls go to withdrawHost, not to taskHost as signIndexUrl and signSubmitUrl
     * do.
     */
    public static final String signActTxListUrl = ApiHosts.withdrawHost + "/withdraw_activity/sign_act_tx/getList";
    public static final String signActTxSignUrl = ApiHosts.withdrawHost + "/withdraw_activity/sign_act_tx/sign";
    //桌面组件
    public static final String deskComponentUrl = ApiHosts.withdrawHost + "/withdraw_activity/desk_component/index";
    // endregion

    // region 用户等级
    /** 获取用户等级 */
    public static final String userLevelUrl = ApiHosts.gatewayHost + "/cloud/cal_level/get_user_level";
    /** 上报用户 eCPM */
    public static final String reportEcpmUrl = ApiHosts.gatewayHost + "/cloud/cal_level/report_user_ecpm";
    // endregion



    // region freshreward 奖励
    public static final String freshRewardIndexUrl = ApiHosts.withdrawHost + "/freshreward/freshreward/index";
    /**
     * get_reward and get_reward_db are distinct paths on the same host.
     */
    public static final String freshRewardGetUrl = ApiHosts.withdrawHost + "/freshreward/freshreward/get_reward";
    public static final String freshRewardDbUrl = ApiHosts.withdrawHost + "/freshreward/freshreward/get_reward_db";
    // endregion
// endregion
}
