/*
 * Builds a dialog with a title, four text fields and two buttons. The text watchers chain the four
 * fields together: when a field reaches three characters, focus moves to the next field, and
 * clearing a field moves focus back to the previous one. When the fourth field reaches three
 * characters, the soft keyboard is hidden instead. build() must run before any setter, getter or
 * show(), because those all use the views and the dialog that it creates. Both buttons call the
 * caller's listener and then dismiss the dialog.
 */
package com.fensaza.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mitator.dialoglibrary.R;

public class NetworkAddressInputDialog {

    public Dialog dialog;
    public EditText inputOne;
    public EditText inputTwo;
    public EditText inputThree;
    public EditText inputFour;
    public TextView negativeButton;
    public TextView positiveButton;
    public Context context;
    public TextView titleText;
    public WindowManager.LayoutParams layoutParams;

    public NetworkAddressInputDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns the field's current text as a new String. The fields are read separately and nothing
     * joins them together.
     */
    public String getInputOneText() {
        return inputOne.getText().toString();
    }

    /**
     * The watchers are attached before any text is set, so calling setInputOneText and the other
     * setters later also fires them and can move focus.
     */
    public NetworkAddressInputDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout
                .network_address_inputdialog, null);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        inputOne = (EditText) view.findViewById(R.id.et_one);
        inputTwo = (EditText) view.findViewById(R.id.et_two);
        inputThree = (EditText) view.findViewById(R.id.et_three);
        inputFour = (EditText) view.findViewById(R.id.et_four);
        inputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "192" makes the length 3, so focus moves to the second field. The field
                // is enabled first so that it can take focus even if it was disabled.
                if (s.length() == 3) {
                    inputTwo.setEnabled(true);
                    // Focus is cleared before it is requested again, so the field gets a fresh
                    // request even if it already held focus.
                    inputTwo.clearFocus();
                    inputTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 3) {
                    inputThree.setEnabled(true);
                    inputThree.clearFocus();
                    inputThree.requestFocus();
                }
                // Deleting the last character leaves a length of 0, which sends focus back to the
                // first field so the user can keep deleting.
                if (s.length() == 0) {
                    inputOne.setEnabled(true);
                    inputOne.clearFocus();
                    inputOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 3) {
                    inputFour.setEnabled(true);
                    inputFour.clearFocus();
                    inputFour.requestFocus();
                }
                if (s.length() == 0) {
                    inputTwo.setEnabled(true);
                    inputTwo.clearFocus();
                    inputTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last field has nothing after it, so three characters hide the keyboard,
                // using the window token of the view inflated in build().
                if (s.length() == 3) {
                    InputMethodManager inputManager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                if (s.length() == 0) {
                    inputThree.setEnabled(true);
                    inputThree.clearFocus();
                    inputThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The buttons have no listener until setPositiveButton or setNegativeButton is called, so
        // until then tapping them does nothing and does not dismiss the dialog.
        negativeButton = (TextView) view.findViewById(R.id.tv_neg);
        positiveButton = (TextView) view.findViewById(R.id.tv_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The same width rule as the other dialogs applies: 65% of the width in portrait and 55%
        // of the height in landscape.
        layoutParams = dialog.getWindow().getAttributes();
        if (DisplayUtils.isPortrait()) {
            layoutParams.width = (int) (DisplayUtils.getScreenWidth() * 0.65);
        } else {
            layoutParams.width = (int) (DisplayUtils.getScreenHeight() * 0.55);
        }
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    public String getInputFourText() {
        return inputFour.getText().toString();
    }

    public String getInputThreeText() {
        return inputThree.getText().toString();
    }

    public String getInputTwoText() {
        return inputTwo.getText().toString();
    }

    public NetworkAddressInputDialog setInputFourText(String text) {
        if ("".equals(text)) {
            inputFour.setText("");
        } else {
            inputFour.setText(text);
        }
        return this;
    }

    /**
     * Used to place the cursor in the last field directly, for example after the fields have been
     * filled in through the setters.
     */
    public NetworkAddressInputDialog focusInputFour() {
        inputFour.setEnabled(true);
        inputFour.clearFocus();
        inputFour.requestFocus();
        return this;
    }

    public NetworkAddressInputDialog setInputOneText(String text) {
        if ("".equals(text)) {
            inputOne.setText("");
        } else {
            inputOne.setText(text);
        }
        return this;
    }

    public NetworkAddressInputDialog setInputThreeText(String text) {
        if ("".equals(text)) {
            inputThree.setText("");
        } else {
            inputThree.setText(text);
        }
        return this;
    }

    public NetworkAddressInputDialog setInputTwoText(String text) {
        if ("".equals(text)) {
            inputTwo.setText("");
        } else {
            inputTwo.setText(text);
        }
        return this;
    }

    /**
     * An empty string gives the default label. The listener must not be null, because it runs
     * before the dialog is dismissed.
     */
    public NetworkAddressInputDialog setPositiveButton(String text, final View.OnClickListener
            listener) {
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;

    }
    /**
     * The same rule as the positive button applies, with its own default label.
     */
    public NetworkAddressInputDialog setNegativeButton(String text, final View.OnClickListener
            listener) {
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public NetworkAddressInputDialog setTitle(String text) {
        if ("".equals(text)) {
            titleText.setText("");
        } else {
            titleText.setText(text);
        }
        return this;
    }

    /**
     * Only shows the dialog. Unlike AlertDialogBuilder, there is no visibility pass, because every
     * view in the layout stays as inflated.
     */
    public void show() {
        dialog.show();
    }
}
