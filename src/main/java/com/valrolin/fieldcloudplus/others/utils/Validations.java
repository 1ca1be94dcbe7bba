/*
 * Every getInstance call returns a new Validations bound to the given Context, and only showAlert
 * uses that Context. setError picks how to show the message from the view's runtime type, then
 * moves focus to the view.
 */
package com.valrolin.fieldcloudplus.others.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Shows form validation messages: on the field itself, or in a dialog.
 */
public class Validations {
    private final Context context;

    private Validations(Context context) {
        this.context = context;
    }

    /**
     * Nothing is cached, so each call builds a separate object.
     */
    public static Validations getInstance(Context context) {
        return new Validations(context);
    }

    public void setError(View view, String message) {
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setError(message);
        } else if (view instanceof MaterialSpinner) {
            ((MaterialSpinner) view).setError(message);
        } else if (view instanceof TextView) {
            ((TextView) view).setError(message);
        }
        // Focus is requested even when the view matches none of the three types, and then no error
        // is shown.
        view.requestFocus();
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
