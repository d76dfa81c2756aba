package com.soldetec.business.main.bean;

/** The home-tab config that polling stores: switched on or off, its title and page URL. */
public class HomeTabBean {
    private boolean onoff;
    private String title;
    private String jump_url;

    public boolean getOnoff() {
        return onoff;
    }

    public String getTitle() {
        return title;
    }

    public String getJump_url() {
        return jump_url;
    }
}
