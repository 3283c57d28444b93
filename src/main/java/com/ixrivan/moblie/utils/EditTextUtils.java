package com.ixrivan.moblie.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextUtils {
    /**
     * Lets the field take only an amount with at most the given number of decimal places.
     */
    public static void setPriceMode(EditText editText, final int decimals) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                return result.matches("\\d*(\\.\\d{0," + decimals + "})?") ? null : "";
            }
        }});
    }
}
