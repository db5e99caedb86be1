package com.company.yijiayi.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.company.yijiayi.R;
import com.company.yijiayi.ui.mine.view.VerificationAct;

/**
 * Reminds a user without identity certification to certify: 去认证 opens VerificationAct, the
 * close icon only closes the dialog.
 */
public class RealNameDialog extends Dialog {

    public RealNameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_name);
        findViewById(R.id.tv_real_name_go).setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), VerificationAct.class));
            dismiss();
        });
        findViewById(R.id.iv_real_name_close).setOnClickListener(v -> dismiss());
    }
}
