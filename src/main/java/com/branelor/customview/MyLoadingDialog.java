/*
 * Shows a full-screen translucent loading dialog with no title bar, built from a caller-supplied
 * layout that must contain a TextView with id txtLoadingMessage.
 */
package com.branelor.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.branelor.obtunemusic.R;

public class MyLoadingDialog extends Dialog {
    TextView txtLoadingMessage;

    public MyLoadingDialog(Context context, int resource) {
        super(context,android.R.style.Theme_Translucent);
        setCanceledOnTouchOutside(false);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(resource);
        setCanceledOnTouchOutside(true);

        txtLoadingMessage=findViewById(R.id.txtLoadingMessage);
    }

    public void setTextLoadingMessage(String message){
        txtLoadingMessage.setText(message);
    }
}
