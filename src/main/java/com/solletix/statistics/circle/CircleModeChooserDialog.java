package com.solletix.statistics.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * The dialog the circle anchor opens (CircleManager.showModeChooser).
 */
public class CircleModeChooserDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("圈选模式")
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
