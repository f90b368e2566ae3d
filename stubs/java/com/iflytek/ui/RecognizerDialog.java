// Stand-in for the iFlytek speech SDK's RecognizerDialog: instead of listening, it lets the user
// type what they would say. OK hands the text to the listener as the recognition result and ends
// the session; cancel, back or empty text end it with an error, as the SDK does for a user cancel
// or for no speech.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {
    private final EditText mText;
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, String params) {
        super(context);
        setTitle("语音输入");
        mText = new EditText(context);
        mText.setHint("请输入要说的话");
        Button ok = new Button(context);
        ok.setText("确定");
        Button cancel = new Button(context);
        cancel.setText("取消");
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);

        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text = mText.getText().toString().trim();
                dismiss();
                if (mListener == null) {
                    return;
                }
                if (text.length() == 0) {
                    mListener.onEnd(new SpeechError());
                } else {
                    ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
                    results.add(new RecognizerResult(text));
                    mListener.onResults(results, true);
                    mListener.onEnd(null);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onEnd(new SpeechError());
                }
            }
        });
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    /** Typed text needs no engine. */
    public void setEngine(String engine, String params, String grammar) {
    }

    /** Typed text needs no sample rate. */
    public void setSampleRate(SpeechConfig.RATE rate) {
    }

    @Override
    public void show() {
        mText.setText("");
        super.show();
    }
}
