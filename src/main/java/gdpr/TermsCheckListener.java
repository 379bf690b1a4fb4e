package gdpr;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.gdpr.GDPRTermsController;

/**
 * On click listener for the accept terms check box. Enables or disables the accept button.
 */
public final class TermsCheckListener implements View.OnClickListener {

    /**
     * Reference for the current controller.
     */
    public final GDPRTermsController controller;

    /**
     * Public constructor
     *
     * @param controller the current controller.
     */
    public TermsCheckListener(GDPRTermsController controller) {
        this.controller = controller;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        // The accept button is enabled and focusable only while the terms box is checked.
        controller.acceptButton.setEnabled(controller.termsCheckBox.isChecked());
        controller.acceptButton.setFocusable(controller.termsCheckBox.isChecked());
    }
}
