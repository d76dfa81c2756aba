package com.soldetec.business.basic.ads.sdk.comm.hotfix;

import android.content.Context;
import android.util.Log;

import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;
import com.soldetec.business.basic.ads.sdk.client.p.i.ADP;
import com.soldetec.business.basic.ads.sdk.comm.core2.PluginManager;
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader;
import com.soldetec.business.basic.ads.sdk.comm.report.ErrorReporter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JarVerifier {

    private static ADP plugin;

    public static boolean verifyJar(Context context, File file, HotfixInfo hotfixInfo, String localPkgName) {
        StringBuilder detail=new StringBuilder();
        if(file.length()==hotfixInfo.getFileLength()){
            try {
                String dexPath=file.getPath();
                String sourcePath=PluginManager.getInstance().getNamedDexDir(context,"" + hotfixInfo.getSdkVersionCode());
                final File soPath=new File(sourcePath);
                if (!soPath.exists()) {
                    soPath.mkdirs();
                }

                boolean async=PluginManager.getInstance().resolveReleaseRealPlugin(context);
                Object[] obj = PluginLoader.getCoreApi().loadDex(dexPath, soPath.getPath(), null, JarVerifier.class.getClassLoader(), null,async);
                if (obj == null) {
                    ErrorReporter.getInstance().report(context, 180024,detail.toString());
                    return false;
                }

                // the loader result holds three entries, the third one being the plugin class
                if (obj.length != 3) {
                    ErrorReporter.getInstance().report(context, 180024,detail.toString());
                    return false;
                }

                if (!checkPlugin(context, hotfixInfo, (Class) obj[2],localPkgName)) {
                    CLTLG.clientLog("JARCHECK", " chk fail 1");
                    ErrorReporter.getInstance().report(context, 180020);
                    return false;
                }

                if (plugin != null) {
                    PluginLoader pl = PluginLoader.getInstance(context);
                    pl.loadPlugin(file, plugin,hotfixInfo.getUpdateNow());
                }

            }catch (Exception e) {
                CLTLG.clientLog("JARCHECK", " chk fail 2 "+Log.getStackTraceString(e));
                e.printStackTrace();
                ErrorReporter.getInstance().report(context, 180014,e);
            return false;
        }
            CLTLG.clientLog("JARCHECK", " chk success ");
        return true;
        }
        detail.append("file.length()=").append(file.length());
        CLTLG.i("JARCHECK", " ldcld fail = " + detail.toString());
        ErrorReporter.getInstance().report(context, 180036,detail.toString());
        return false;
    }

    private static boolean checkPlugin(Context context, HotfixInfo hotFixInfo, Class pluginClz,String localPkgName) {
        try {
            Method getInstance = pluginClz.getDeclaredMethod("getInstance");
            plugin = (ADP) getInstance.invoke(pluginClz);

            String plgVersionCode = null;
            try {
                Field plgVersionCodeField = pluginClz.getDeclaredField("plgVersionCode");
                plgVersionCodeField.setAccessible(true);
                plgVersionCode = (String) plgVersionCodeField.get(plugin);
            }catch(NoSuchFieldException e) {
                e.printStackTrace();
                CLTLG.clientLog("JARCHECK", " chk fail 3");
                CLTLG.i("JARCHECK", "Exception = " + Log.getStackTraceString(e));
                ErrorReporter.getInstance().report(context, 180021);
                return false;
            }

            int localPlgVersionCode = UpdateManager.getInstance().getPluginVersionCode(context);


            String plgVC=plgVersionCode.trim();
            int sdkVC=hotFixInfo.getSdkVersionCode();
            CLTLG.i("JARCHECK","PLGVC= "+plgVC+" /SEVSDKVC= "+sdkVC+" /LOCALVC= "+localPlgVersionCode);

            if (!plgVC.equals("" + sdkVC)) {
                CLTLG.clientLog("JARCHECK", " chk fail 4");
                ErrorReporter.getInstance().report(context, 180021);
                return false;
            }

            if (localPlgVersionCode < sdkVC) {
                CLTLG.clientLog("JARCHECK", "PLGVC chk success ");
                String plgPackageName = null;
                try {
                    Field plgPackageNameField = pluginClz.getDeclaredField("plgPackageName");
                    plgPackageNameField.setAccessible(true);
                    plgPackageName = (String) plgPackageNameField.get(plugin);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    CLTLG.clientLog("JARCHECK", "Exception = " + Log.getStackTraceString(e));

                }
                CLTLG.i("JARCHECK", "PLGPNM= "+plgPackageName+" LOCALPNM= "+localPkgName);
                if (plgPackageName != null && !plgPackageName.isEmpty()) {
                    if(!localPkgName.equals(plgPackageName)){
                        CLTLG.clientLog("JARCHECK", " chk fail 6");
                        ErrorReporter.getInstance().report(context, 180022);
                        return false;
                    }else{
                        CLTLG.clientLog("JARCHECK", "PLGPNM check success");
                    }
                }

                return true;
            }

            CLTLG.clientLog("JARCHECK", " chk fail 5");
            ErrorReporter.getInstance().report(context, 180021);
            return false;

        } catch (Exception e) {
            e.printStackTrace();
            CLTLG.clientLog("JARCHECK", "Exception = " + Log.getStackTraceString(e));
            ErrorReporter.getInstance().report(context, 180023,Log.getStackTraceString(e));
        }
        return false;
    }


}
