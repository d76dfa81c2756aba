/*
 * Stand-in for the outside XM analytics service (not served by any registry): it records each
 * activity report instead of sending it.
 */
package com.xm.xmlog;

import com.xm.xmlog.bean.XMActivityBean;

import java.util.ArrayList;
import java.util.List;

public class XMLogManager {
    private static final XMLogManager INSTANCE = new XMLogManager();
    public final List<XMActivityBean> reported = new ArrayList<>();

    public static XMLogManager getInstance() {
        return INSTANCE;
    }

    public void reportActivityLog(XMActivityBean bean) {
        reported.add(bean);
    }
}
