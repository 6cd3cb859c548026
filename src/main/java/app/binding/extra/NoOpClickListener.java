package app.binding.extra;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

  public static final NoOpClickListener instance = new NoOpClickListener();

  @Override
  public final void onClick(View view) {
    // Reading the field makes sure ExtraScreen's static initializer has run.
    int initMarker = ExtraScreen.initMarker;
  }
}
