/*
 * Defines a dialog fragment with a header (title and optional icon), a placeholder frame that
 * subclasses fill, and confirm and cancel buttons, plus a Builder that packs title, icon and
 * cancel flag into arguments. onCreateView finds the views, applies the title, icon and button
 * texts held in fields, and wires both buttons to onClick. Button presses clear isDismiss before
 * cancelling the dialog, so onDismiss notifies the listener only when the dialog closes some other
 * way. Which callback fires depends on the runtime type of the listener: ConfirmListener,
 * ConfirmCallback or InputValuesListener.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.dw.water.bosch.R;

/**
 * BaseDialog with YES/NO buttons.
 */
public class BaseDialog extends DialogFragment implements View.OnClickListener {

  public static final String ARG_TITLE = "title";
  public static final String ARG_QUESTION = "question_title";
  public static final String ARG_NEGATIVE_BUTTON = "negative_button";
  public static final String ARG_ICON = "icon";

  public String title;
  public ImageView headerIconView;
  public TextView headerTextView;
  public View headerContainer;
  public LinearLayout buttonLayout;
  public RelativeLayout confirmButton;
  public RelativeLayout cancelButton;
  public FrameLayout layoutPlaceHolder;
  public BoschTextView cancelTextView;
  public BoschTextView confirmTextView;
  public String confirmButtonText;
  public String cancelButtonText;

  /**
   * Drawable resource for the header icon; 0 hides the icon view.
   */
  public int iconId;

  public boolean isDismiss = true; // check if dismissed because of other functionality than cancel or y/n click
  public DialogListener listener;
  /**
   * Decides only whether the cancel button is shown; it does not make the dialog cancelable by
   * back press or outside touch.
   */
  public boolean isCancelable;


  @Override
  public void show(FragmentManager manager, String tag) {
    // The transaction is committed with state loss allowed, so showing after the host saved its
    // state does not throw; a destroyed manager is skipped, and any exception from the transaction
    // is caught and dropped, so a failed show gives no sign.
    if (!manager.isDestroyed()) {
      try {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Sets dialog listener to handle yes/no response.
   *
   * @param listener {@link DialogListener}
   */
  public void setListener(DialogListener listener) {
    this.listener = listener;
  }


  public FrameLayout getLayoutPlaceHolder() {
    return layoutPlaceHolder;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // isDismiss is still true only when neither button handler ran, for example when the dialog is
    // dismissed from code; then an InputValuesListener gets onCancel and a ConfirmCallback gets
    // onConfirm2.
    if (isDismiss) {
      if (listener instanceof InputValuesListener) {
        ((InputValuesListener)listener).onCancel();
      } else if (listener instanceof ConfirmCallback) {
        ((ConfirmCallback)listener).onConfirm2();
      }
    }
  }

  public void onCancelPressed() {
    // Clearing the flag first keeps onDismiss, which cancel() leads to, from sending a second
    // callback.
    setIsNotDismiss();
    if (listener instanceof ConfirmCallback) {
      ((ConfirmCallback)listener).onConfirm2();
    }
    getDialog().cancel();
  }

  public void setIsNotDismiss() {
    this.isDismiss = false;
  }

  public void onConfirmPressed() {
    // Same order as onCancelPressed: clear the flag, notify a ConfirmListener, then cancel.
    setIsNotDismiss();
    if (listener instanceof ConfirmListener) {
      ((ConfirmListener)listener).onConfirm();
    }
    getDialog().cancel();
  }

  @Override
  public void onClick(View view) {
    // Ids come from ly_dialog_base; clicks on any other view are ignored.
    if (view.getId() == R.id.dialog_base_button_confirm) {
      onConfirmPressed();
    } else if (view.getId() == R.id.dialog_base_button_cancel) {
      onCancelPressed();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View responseDialogView = inflater.inflate(R.layout.ly_dialog_base, container);

    // remove title and background of the dialog
    getDialog().setTitle(getString(R.string.emptyString));
    // Requested before the dialog receives its content view, which DialogFragment sets after
    // onCreateView returns; a window feature cannot be requested once content is set.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background leaves the dialog_base_background image as the only visible
    // backdrop.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Subclasses add their content into this frame through getLayoutPlaceHolder after calling
    // super.onCreateView.
    layoutPlaceHolder = responseDialogView.findViewById(R.id.dialog_base_layout_holder);

    headerContainer = responseDialogView.findViewById(R.id.dialog_base_header);
    buttonLayout = responseDialogView.findViewById(R.id.dialog_base_button_layout);
    confirmButton = responseDialogView.findViewById(R.id.dialog_base_button_confirm);
    confirmButton.setOnClickListener(this);
    cancelButton = responseDialogView.findViewById(R.id.dialog_base_button_cancel);
    cancelButton.setOnClickListener(this);

    cancelTextView = responseDialogView.findViewById(R.id.cancel_button_text);
    confirmTextView = responseDialogView.findViewById(R.id.ok_button_text);
    ImageView background = responseDialogView.findViewById(R.id.dialog_base_background);
    background.setBackground(getResources().getDrawable(R.drawable.base_dialog_background));
    headerTextView = responseDialogView.findViewById(R.id.dialog_base_header_text);
    headerIconView = responseDialogView.findViewById(R.id.dialog_base_header_icon);

    // title, iconId and the button texts must be set before the view is created; later changes to
    // these fields are not applied to the views.
    headerTextView.setText(title);
    if (iconId != 0) {
      headerIconView.setImageResource(iconId);
    } else {
      headerIconView.setVisibility(View.GONE);
    }
    // Both branches stop back press and outside touches from cancelling; isCancelable only decides
    // whether the cancel button is visible.
    if (!isCancelable) {
      cancelButton.setVisibility(View.GONE);
      setDialogCancelable(false);
    } else {
      setDialogCancelable(false);
    }
    // A null text keeps the text defined in the layout.
    if (confirmButtonText != null) {
      confirmTextView.setText(confirmButtonText);
    }
    if (cancelButtonText != null) {
      cancelTextView.setText(cancelButtonText);
    }
    // Each bringToFront moves the view to the end of its parent's child order, so among siblings
    // the placeholder, raised last, draws above the header, which draws above the buttons.
    buttonLayout.bringToFront();
    headerContainer.bringToFront();
    layoutPlaceHolder.bringToFront();
    return responseDialogView;
  }

  /**
   * Sets the flag on the live Dialog and on the fragment, so it needs getDialog() to return a
   * dialog, as it does in onCreateView.
   */
  public void setDialogCancelable(boolean cancelable) {
    getDialog().setCancelable(cancelable);
    getDialog().setCanceledOnTouchOutside(cancelable);
    super.setCancelable(cancelable);

  }

  public void setConfirmationTextView(String text) {
    this.confirmButtonText = text;
  }

  public void setCancelTextView(String text) {
    this.cancelButtonText = text;
  }


  /**
   * Collects settings and builds a MessageDialogFragment; only title, icon and the cancel flag
   * travel in the arguments Bundle, while the listener and button texts are set directly on the
   * dialog's fields.
   */
  public static class Builder {
    public String title = null;
    public String messageDescription = null;
    public int iconId = 0;
    public boolean isCancelable = false;
    public DialogListener listener = null;
    public String questionTitle = null;
    public String confirmButtonText = null;
    public String cancelButtonText = null;

    public Builder(String title) {
      this.title = title;
    }

    public Builder listener(DialogListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder isCancelable(boolean isCancelable) {
      this.isCancelable = isCancelable;
      return this;
    }

    public Builder messageDescription(String messageDescription) {
      this.messageDescription = messageDescription;
      return this;
    }

    public Builder questionTitle(String questionTitle) {
      this.questionTitle = questionTitle;
      return this;
    }

    public Builder icon(int resId) {
      this.iconId = resId;
      return this;
    }

    public BaseDialog build() {
      BaseDialog baseDialog = new MessageDialogFragment();
      // Null listener or texts are skipped, leaving no listener and the layout's own button texts.
      if (listener != null) {
        baseDialog.setListener(listener);
      }
      if (confirmButtonText != null) {
        baseDialog.setConfirmationTextView(confirmButtonText);
      }
      if (cancelButtonText != null) {
        baseDialog.setCancelTextView(cancelButtonText);
      }
      baseDialog.setArguments(prepareBaseArguments());
      return baseDialog;
    }

    public Bundle prepareBaseArguments() {
      Bundle arguments = new Bundle();
      arguments.putString(ARG_TITLE, title);
      arguments.putInt(ARG_ICON, iconId);
      arguments.putBoolean(ARG_NEGATIVE_BUTTON, isCancelable);
      return arguments;
    }

    public Builder setConfirmButtonText(String text) {
      this.confirmButtonText = text;
      return this;
    }

    public Builder setCancelButtonText(String text) {
      this.cancelButtonText = text;
      return this;
    }
  }
}
