package com.soldetec.business.welcome.splash

interface SplashContract {
    interface SplashListener {
        /** The splash ad ended (or none came): leave the splash screen. */
        fun finishSplash()
    }
}
