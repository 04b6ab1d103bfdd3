package com.dou361.dialogui.bean;

/**
 * Stand-in for DialogUI's sheet item, which no registry here serves: its title.
 */
public class TieBean {

    public final String title;

    public TieBean(String title) {
        this.title = title;
    }
}
