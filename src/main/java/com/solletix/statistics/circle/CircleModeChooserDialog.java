package com.solletix.statistics.circle;

import android.app.DialogFragment;

/**
 * The dialog the circle anchor opens (CircleManager.showModeChooser).
 */
public class CircleModeChooserDialog extends DialogFragment {
}
