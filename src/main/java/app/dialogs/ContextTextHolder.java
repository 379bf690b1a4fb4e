/*
 * Bundles a Context and a TextView; the constructor accepts one TextView subclass but keeps it as
 * a plain TextView.
 */
package app.dialogs;

import android.content.Context;
import android.widget.TextView;

import com.bosch.tt.boschcontrols.view.BoschTextView;

public final class ContextTextHolder {

  public Context context;
  public TextView textView;

  public ContextTextHolder(Context context, BoschTextView boschTextView) {
      this.context = context;
      this.textView = boschTextView;
  }
}
