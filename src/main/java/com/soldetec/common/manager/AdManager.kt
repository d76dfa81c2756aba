package com.soldetec.common.manager

/** The app's switch for interstitials: paused while a reward video plays, resumed after. */
object AdManager {
    val controller = Controller()

    class Controller {
        @Volatile
        private var paused = false

        fun setPaused(paused: Boolean) {
            this.paused = paused
        }

        fun resume() {
            paused = false
        }
    }
}
