/*
 * A DialogFragment with an input field and a send button. Send trims the text and ignores it if it
 * is blank; otherwise it hands the text to the callback and dismisses the dialog. onStart pins the
 * window to the bottom at full width and opens the keyboard, resizing the window around it.
 */
package com.selrazo.app.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selrazo.app.R;

/**
 * Comment input at the bottom of the screen, above the keyboard: send hands the typed text to the
 * callback and closes.
 */
public class InputDialogForFeedBack extends DialogFragment {
    public IInputFinishCallback mCallback;
    public EditText etInput;
    public TextView tvSend;

    /**
     * Leaves mCallback null. The system uses this no-argument constructor when it rebuilds the
     * fragment.
     */
    public InputDialogForFeedBack() {
    }

    public InputDialogForFeedBack(IInputFinishCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (rotation) without a callback: the text could not be sent, so close.
        if (mCallback == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_feedback, container, false);
        etInput = view.findViewById(R.id.et_input_feedback);
        tvSend = view.findViewById(R.id.tv_input_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes all-space input count as empty, and "  hi " is sent as "hi".
                String str = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.sendStr(str);
                }
                // Dismissed after the callback, so the callback runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // STATE_VISIBLE opens the keyboard when the dialog starts, and ADJUST_RESIZE shrinks the
        // window so the input sits above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public interface IInputFinishCallback {
        void sendStr(String str);
    }
}
