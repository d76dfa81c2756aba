/*
 * Holds the data for one channel tab: its name, an on/off switch and two page URLs, read and
 * written through getters and setters named after the fields.
 */
package com.soldetec.business.main.bean;

/** A channel tab's page: its name, switch and the URLs for logged-in and logged-out users. */
public class HomeChannelInfo {
    private String name;
    /**
     * Defaults to false until set.
     */
    private boolean onOff;
    /**
     * ChannelPage loads this URL when the account is logged in.
     */
    private String login_on_url;
    /**
     * ChannelPage loads this URL otherwise. If it is null or empty, H5Page loads nothing.
     */
    private String login_off_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public String getLogin_on_url() {
        return login_on_url;
    }

    public void setLogin_on_url(String login_on_url) {
        this.login_on_url = login_on_url;
    }

    public String getLogin_off_url() {
        return login_off_url;
    }

    public void setLogin_off_url(String login_off_url) {
        this.login_off_url = login_off_url;
    }
}
