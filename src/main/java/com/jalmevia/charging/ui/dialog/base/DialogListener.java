/*
 * A single no-argument callback that the dialogs call after dismissing themselves on a button
 * press.
 */
package com.jalmevia.charging.ui.dialog.base;

public interface DialogListener {
    void onClick();
}
