/*
 * Pairs a page title with the Fragment to show and an int icon value. It only keeps references and
 * does not create or manage the Fragment. The two-argument constructor leaves icon at 0 until
 * setIcon is called.
 */
package com.norrovex.tube2019.model;

import androidx.fragment.app.Fragment;

public final class PageModel {

    private String title;
    private Fragment fragment;
    private int icon;

    public PageModel(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    public final void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Sets all three fields at once, for when the icon value is known at construction.
     */
    public PageModel(String title, Fragment fragment, int icon) {
        this.title = title;
        this.fragment = fragment;
        this.icon = icon;
    }
}
