/*
 * Base view contract with calls to show and hide a progress indicator.
 */
package com.welleFen.sanjaymittalbhajans.view.activity;

public interface CommonView {
    public void showProgress();
    public void hideProgress();
}
