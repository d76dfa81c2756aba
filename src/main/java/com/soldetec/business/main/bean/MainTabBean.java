/*
 * Holds one bottom tab, which MainTabBar turns into a clickable label: the tag it reports on tap,
 * its label text, two drawable resource ids and an optional page URL.
 */
package com.soldetec.business.main.bean;

/** One bottom tab: its tag, name, icons (checked and normal) and the page URL it may carry. */
public class MainTabBean {
    /**
     * MainTabBar checks every tab whose tag equals the selected one, so tabs that share a tag are
     * checked together.
     */
    private String tabTag;
    private String tabName;
    /**
     * Both icon fields hold drawable resource ids. A value of 0 means no icon is drawn in that
     * state.
     */
    private int checkedIconRes;
    private int normalIconRes;
    private String jump_url;

    public String getTabTag() {
        return tabTag;
    }

    public void setTabTag(String tabTag) {
        this.tabTag = tabTag;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getCheckedIconRes() {
        return checkedIconRes;
    }

    public void setCheckedIconRes(int checkedIconRes) {
        this.checkedIconRes = checkedIconRes;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
