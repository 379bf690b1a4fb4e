package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.tt.dw.water.bosch.R;

/**
 * Implementation of {@link BaseDialog} to handle the message use case.
 */
public final class MessageDialogFragment extends BaseDialog {

  //region Properties
  @Nullable
  public TextView questionView;

  @Nullable
  public TextView descriptionView;

  @Nullable
  public String questionTitle;

  @Nullable
  public String messageDescription;

  @Nullable
  public RelativeLayout layout;
  //endregion

  //region Builder
  /**
   * Inner builder class to build an instance of {@link MessageDialogFragment}.
   */
  public static final class MessageDialogBuilder extends BaseDialog.Builder {

    @Nullable
    public String questionTitle;

    @Nullable
    public String messageDescription;

    /**
     * Constructs a new instance of the builder of a message dialog.
     *
     * @param title title text of the dialog.
     */
    public MessageDialogBuilder(@Nullable String title) {
      super(title);
    }

    /**
     * Builds the {@link MessageDialogFragment}. It use the assigned values in the builder methods.
     *
     * @return a {@link MessageDialogFragment} object initialized with the assigned values in the
     * builder methods.
     */
    @NonNull
    @Override
    public BaseDialog build() {

      // Listener and button texts go onto the instance directly; only the texts below and the base
      // values travel in the arguments bundle.
      MessageDialogFragment messageDialogFragment = new MessageDialogFragment();

      if (listener != null) {
        messageDialogFragment.setListener(listener);
      }

      if (confirmButtonText != null) {
        messageDialogFragment.setConfirmationTextView(confirmButtonText);
      }

      if (cancelButtonText != null) {
        messageDialogFragment.setCancelTextView(cancelButtonText);
      }

      Bundle args = super.prepareBaseArguments();

      // These keys must match the ones read back in onCreate.
      args.putString("question_title", questionTitle);
      args.putString("message_description", messageDescription);

      messageDialogFragment.setArguments(args);

      return messageDialogFragment;
    }

    @NonNull
    @Override
    public BaseDialog.Builder questionTitle(@Nullable String value) {
      // Stored only on the builder; the value reaches the fragment through build().
      questionTitle = value;

      return this;
    }

    @NonNull
    @Override
    public BaseDialog.Builder messageDescription(@Nullable String value) {
      messageDescription = value;

      return this;
    }
  }
  //endregion

  //region Lifecycle Methods
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();

    // Without arguments every field keeps its default, and both text views are later hidden
    // because their strings stay null.
    if (args != null) {
      // The cancelable flag is read from the "negative_button" key; a missing key yields false,
      // and a missing "icon" yields 0.
      isCancelable = args.getBoolean("negative_button");
      questionTitle = args.getString("question_title");
      messageDescription = args.getString("message_description");
      title = args.getString("title");
      iconId = args.getInt("icon");
    }
  }

  @Nullable
  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceSate) {

    View view = super.onCreateView(inflater, container, savedInstanceSate);

    // Inflate the layout
    LayoutInflater dialogInflater =
            (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no root, so the layout's own root layout attributes are not applied; addView
    // gives it default parameters.
    layout = (RelativeLayout) dialogInflater.inflate(R.layout.ly_dialog_message, null);
    getLayoutPlaceHolder().addView(layout);

    questionView = layout.findViewById(R.id.dialog_message_text);
    descriptionView = layout.findViewById(R.id.dialog_message_description);

    // The question is hidden only when null; an empty string still leaves an empty, visible view.
    if (questionTitle != null) {
      questionView.setText(questionTitle);
    } else {
      questionView.setVisibility(View.GONE);
    }

    // The description is hidden for both null and empty text.
    if (messageDescription != null && !messageDescription.isEmpty()) {
      descriptionView.setText(messageDescription);
    } else {
      descriptionView.setVisibility(View.GONE);
    }

    return view;
  }
  //endregion

}
