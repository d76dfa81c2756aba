/*
 * Defines the int codes for plugin and SDK loading failures as constants in one interface that
 * callers use directly.
 */
package com.soldetec.business.basic.ads.sdk.client;

/**
 * ErrorCode
 */
public interface ErrorCode {

    /**
     * Codes run consecutively from 180000 to 180033 in declaration order. They cover the dex class
     * loader, asset plugin copying, dex directories, per-format plugin loading, native library
     * release, lookup of implementation classes, methods and invocations, class-loader package
     * checks, and jar checking, decoding and rewriting, as the names read.
     */
    public final static int ERROR_CREATE_DEX_CLASSLOADER = 180000;
    public final static int ERROR_COPY_ASSET_PLUGIN = 180001;
    public final static int ERROR_CREATE_DEX_DIR = 180002;
    public final static int ERROR_PLUGIN_SPLASH_LOAD = 180003;
    public final static int ERROR_PLUGIN_INTERSTITIAL_LOAD = 180004;
    public final static int ERROR_PLUGIN_FEED_LIST_LOAD = 180005;
    public final static int ERROR_PLUGIN_FEED_LIST_NATIVE_LOAD = 180006;
    public final static int ERROR_PLUGIN_RELEASE_SO = 180007;
    public final static int ERROR_DELETE_OLD_PLUGIN = 180008;
    public final static int ERROR_NOT_FOUND_PLUGIN_IMPL_CLASS_NAME = 180009;
    public final static int ERROR_NOT_FOUND_PLUGIN_IMPL_CLASS_METHOD = 180010;
    public final static int ERROR_NOT_FOUND_PLUGIN_IMPL_INVOCATION = 180011;
    public final static int ERROR_NOT_FOUND_PLUGIN_IMPL_ILLEGAL = 180012;
    public final static int ERROR_NOT_FOUND_DEX_CLASSLOADER = 180013;
    public final static int ERROR_CLASS_LOADER_CHECK = 180014;
    public final static int ERROR_NOT_FOUND_SDK_IMPL_CLASS_NAME = 180015;
    public final static int ERROR_NOT_FOUND_SDK_IMPL_CLASS_METHOD = 180016;
    public final static int ERROR_NOT_FOUND_SDK_IMPL_INVOCATION = 180017;
    public final static int ERROR_NOT_FOUND_SDK_IMPL_ILLEGAL = 180018;
    public final static int ERROR_NOT_FOUND_SDK_IMPL_UNKNOW = 180019;
    public final static int ERROR_CLASS_LOADER_PLG_CHECK = 180020;
    public final static int ERROR_CLASS_LOADER_PLG_CHECK_PACKCODE = 180021;
    public final static int ERROR_CLASS_LOADER_PLG_CHECK_PACKNAME = 180022;
    public final static int ERROR_CLASS_LOADER_PLG_CHECK_ERRORY = 180023;
    public final static int ERROR_PLUGIN_JAR_CHECK = 180024;
    public final static int ERROR_PLUGIN_JAR_CHECK_DEX_DIR = 180025;
    public final static int ERROR_PLUGIN_JAR_DEC = 180026;
    public final static int ERROR_PLUGIN_JAR_DEC_1 = 180027;
    public final static int ERROR_PLUGIN_JAR_DEC_2 = 180028;
    public final static int ERROR_PLUGIN_JAR_DEC_3 = 180029;
    public final static int ERROR_PLUGIN_SO_DEC = 180030;
    public final static int ERROR_PLUGIN_SO_DOWNLOAD = 180031;
    public final static int ERROR_PLUGIN_RELEASE_JAR = 180032;
    public final static int ERROR_PLUGIN_REWRITE_JAR = 180033;

    /**
     * The sequence continues from 180034 to 180037 for banner, reward video, jar length and
     * dev-env checks. A new code should start at 180038 so that no two constants share a value.
     */
    public final static int ERROR_PLUGIN_BANNER_LOAD = 180034;
    public final static int ERROR_PLUGIN_REWARD_VIDEO_LOAD = 180035;
    public final static int ERROR_PLUGIN_JAR_CHECK_LENGTH = 180036;
    public final static int ERROR_PLUGIN_CHECK_DEV_ENV = 180037;

}
