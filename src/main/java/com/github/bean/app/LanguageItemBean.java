package com.github.bean.app;

public class LanguageItemBean {
    public String language;
    public String des_local;
    public boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
