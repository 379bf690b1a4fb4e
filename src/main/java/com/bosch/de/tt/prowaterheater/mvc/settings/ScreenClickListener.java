package com.bosch.de.tt.prowaterheater.mvc.settings;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;

/**
 * A settings row that opens another screen in place of the settings.
 */
public final class ScreenClickListener implements View.OnClickListener {

  public final BaseActivity controller;
  public final Class<?> screen;

  public ScreenClickListener(BaseActivity controller, Class<?> screen) {
    this.controller = controller;
    this.screen = screen;
  }

  @Override
  public void onClick(View view) {
    controller.goToIntent(screen);
  }
}
