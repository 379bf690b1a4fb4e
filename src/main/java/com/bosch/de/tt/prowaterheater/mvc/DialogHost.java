package com.bosch.de.tt.prowaterheater.mvc;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity that shows the app's dialogs through its support fragment manager; the screens extend it.
 */
public class DialogHost extends FragmentActivity {
}
