/*
 * Stand-in for the SDK's native core (CLTCORE's library, whose name is blank): it loads the plug-in
 * jar with a plain class loader and decrypts nothing. The plug-in class is named by the jar
 * manifest's "Plugin-Class" attribute.
 */
package com.soldetec.adplugin.core;

import com.soldetec.business.basic.ads.sdk.comm.config.CoreApi;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;

public class JarCoreApi implements CoreApi {
    @Override
    public Object[] loadDex(String dexPath, String soPath, Object extra, ClassLoader parent, Object extra2, boolean async) {
        try (JarFile jar = new JarFile(dexPath)) {
            String className = jar.getManifest().getMainAttributes().getValue("Plugin-Class");
            ClassLoader loader = new URLClassLoader(new URL[]{new File(dexPath).toURI().toURL()}, parent);
            return new Object[]{loader, dexPath, loader.loadClass(className)};
        } catch (Exception e) {
            return null;
        }
    }
}
