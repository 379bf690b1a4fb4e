/*
 * Starts a demo login after calling Base.initWifiConnection, taking the gateway from the
 * controller's demoGateways list. With one gateway it logs in at once, and with several it first
 * opens a selection dialog. An empty list does nothing beyond the initWifiConnection call.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.util.LoginUtils;

import app.dialogs.OptionItem;
import app.dialogs.ShowActionListDialog;
import app.dialogs.ValueChangeListener;

import java.util.ArrayList;
import java.util.List;

public final class DemoLoginClickListener implements View.OnClickListener {
    public final ConnectionController controller;

    public DemoLoginClickListener(ConnectionController this$0) {
        this.controller = this$0;
    }

    @Override
    public final void onClick(View v) {
        Base.initWifiConnection();
        if (this.controller.demoGateways.size() == 1) {
            LoginUtils.performDemoLoginOperation(this.controller, this.controller.demoGateways.get(0));
            return;
        }
        if (this.controller.demoGateways.size() > 1) {
            String title = this.controller.getString(R.string.dialog_title_demo_gateways);
            List<String> gateways = this.controller.demoGateways;
            ArrayList items = new ArrayList<>();
            // Options are built in list order, so the index the dialog reports picks the same
            // entry from demoGateways. With gateways [a, b, c], choosing the second option logs in
            // to b.
            for (int i = 0; i < gateways.size(); i++) {
                items.add(new OptionItem(gateways.get(i), false));
            }
            this.controller.runOnUiThread(new ShowActionListDialog(this.controller, new ValueChangeListener() {
                @Override
                public final void onValueChanged(int which) {
                    LoginUtils.performDemoLoginOperation(controller, controller.demoGateways.get(which));
                }
            }, title,
                    items));
        }
    }
}
