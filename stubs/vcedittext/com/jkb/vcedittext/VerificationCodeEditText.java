// Stand-in for VerificationCodeEditText (com.jkb.vcedittext), written for this project from its callers:
// the app only inflates it and reads it as an EditText, so it is a plain EditText.
package com.jkb.vcedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeEditText extends EditText {
    public VerificationCodeEditText(Context context) {
        super(context);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
