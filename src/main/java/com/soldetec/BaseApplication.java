package com.soldetec;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;

import com.soldetec.business.AppStartup;
import com.soldetec.business.privacy.PrivacyGate;
import com.soldetec.business.welcome.splash.SplashLauncher;
import com.xm.xmcommon.business.mdid.XMJLibraryHelper;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        boolean hasPrivacyAgree = PrivacyGate.hasAgreed(applicationContext);
        if (hasPrivacyAgree) {
            // 仅在同意隐私协议后初始化
            AppStartup.init(applicationContext);
            AppStartup.init(this);
        }
        // The splash screen starts only after the privacy agreement is accepted. Without it,
        // onCreate returns with nothing initialized.
        if (!hasPrivacyAgree) {
            return;
        }
        SplashLauncher.start(this);

    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate, so that classes kept in secondary dex
        // files can load. The mdid library is initialized only after it.
        super.attachBaseContext(base);
        // MultiDex 分包加载
        MultiDex.install(base);

        // 尽早初始化 mdid 库
        XMJLibraryHelper.initEntry(base);
    }

    @Override
    public Resources getResources() {
        Resources resources = null;
        try {
            resources = super.getResources();
            // 字体缩放不为默认值时重置配置，使字体大小不随系统设置变化
            if(resources.getConfiguration().fontScale != 1){
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the font-scale reset throws, this falls back to the resources as returned,
            // without the reset.
            resources = super.getResources();
        }
        return resources;
    }

}
