package com.soldetec.common.manager

/** The app's ad switch: AdPolicyAdapter sets it paused before a reward video and resumes it after. */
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
