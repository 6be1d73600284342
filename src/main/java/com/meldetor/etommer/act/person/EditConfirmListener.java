/*
 * Checks the length of the edit field against the "maxLength" intent extra. If the text is
 * allowed, it returns the text to the caller as the "data" extra with RESULT_OK and finishes.
 */
package com.meldetor.etommer.act.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldetor.etommer.R;

class EditConfirmListener implements View.OnClickListener {

    final EditAct act;

    EditConfirmListener(EditAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        String edt = act.query.id(R.id.edt_edt).getText().toString();
        // A missing extra yields 0, which turns the limit off.
        int maxLength = act.getIntent().getIntExtra("maxLength", 0);
        // With maxLength 10, 11 characters shows the toast and keeps the screen open, while 10
        // characters passes. Length counts UTF-16 units.
        if (edt.length() > maxLength && maxLength != 0) {
            Toast.makeText(act.getActivity(), "输入字符数超过限定字符数 " + maxLength, Toast.LENGTH_SHORT).show();
        } else {
            Intent data = new Intent();
            data.putExtra("data", act.query.id(R.id.edt_edt).getText().toString());
            act.setResult(Activity.RESULT_OK, data);
            act.finish();
        }
    }

}
