package app.ext;

import android.widget.EditText;

import java.util.regex.Pattern;

public final class EditTextKt {
    public static final boolean isPasswordValid(EditText editText) {
        // At least 8 characters with a digit, a lower-case letter, an upper-case letter and a symbol
        String passwordPattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9]).{8,}$";
        // A symbol is any character other than an ASCII letter or digit, space included; a line
        // break anywhere makes the match fail.
        return Pattern.compile(passwordPattern).matcher(getString(editText)).matches();
    }

    public static final String getString(EditText editText) {
        return editText.getText().toString();
    }
}
