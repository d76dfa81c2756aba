package com.soldetec.business.widget

/** The app's desktop widgets: the pref flag stored once each is pinned, and its provider. */
enum class WidgetE(val widgetType: String, val providerClass: Class<*>) {
    STEP("key_widget_step_added", StepWidgetProvider::class.java)
}
