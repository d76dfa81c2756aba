/*
 * Stand-in for the outside XM analytics library's activity record (not served by any registry).
 */
package com.xm.xmlog.bean;

public class XMActivityBean {
    public String actentryid, entrytype, actid, subactid, materialid, type;

    public static class Builder {
        private final XMActivityBean bean = new XMActivityBean();

        public Builder setActentryid(String v) { bean.actentryid = v; return this; }
        public Builder setEntrytype(String v) { bean.entrytype = v; return this; }
        public Builder setActid(String v) { bean.actid = v; return this; }
        public Builder setSubactid(String v) { bean.subactid = v; return this; }
        public Builder setMaterialid(String v) { bean.materialid = v; return this; }
        public Builder setType(String v) { bean.type = v; return this; }

        public XMActivityBean build() {
            return bean;
        }
    }
}
