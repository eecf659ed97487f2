/*
 * Shows a four-character verification code as four digit views with underline indicators, fed by a
 * single EditText from the inflated layout. Each typed or pasted character is moved out of the
 * EditText into the codes list, which is the only store of the input; the delete key removes the
 * list's last entry. After any change, updateDigits redraws the digits, moves the gold indicator
 * to the next slot and tells the listener whether all four characters are present. init runs in
 * the constructor and binds the views that every other method uses.
 */
package com.telrovan.witbook.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrovan.witbook.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout {
    private Context context;
    /**
     * Holds at most four single-character strings in input order; everything shown and reported is
     * derived from it.
     */
    private List<String> codes = new ArrayList<String>();
    InputMethodManager inputMethodManager;
    private OnInputListener inputListener;
    private TextView digitView1, digitView2, digitView3, digitView4;
    private View indicator1, indicator2, indicator3, indicator4;

    public void setOnInputListener(OnInputListener input) {
        inputListener = input;
    }

    /**
     * 监听验证码输入结果
     */
    public static interface OnInputListener {
        void onInputComplete(String code);//输入完成

        void onInputIncomplete();//输入不完整
    }

    EditText inputEdit;

    /**
     * Builds the layout and listeners during construction, so they exist before the view is
     * attached.
     */
    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 获取结果并调用回调
     */
    private void notifyInputResult() {
        if (inputListener == null)
            return;

        // Runs after every change, so onInputComplete fires each time the list holds four, and
        // onInputIncomplete fires on every change that leaves fewer.
        if (codes.size() == 4) {//完成
            inputListener.onInputComplete(getPhoneCode());
        } else {//未完成
            inputListener.onInputIncomplete();
        }
    }

    private void setupListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    // The field is emptied on each change so that every keystroke or paste arrives
                    // as fresh text. The clearing itself fires this watcher with empty text, which
                    // the length check ignores.
                    inputEdit.setText("");
                    if (s.length() > 1) {
                        String inputs = s.toString();
                        char[] input_arr = inputs.toCharArray();
                        // A paste adds characters until the list holds four. With two stored,
                        // pasting 5678 keeps 5 and 6 and drops the rest.
                        for (char aChar : input_arr) {
                            if (codes.size() >= 4)
                                break;
                            else {
                                codes.add(aChar + "");
                            }
                        }
                    } else {
                        if (codes.size() >= 4)
                            return;
                        else {
                            codes.add(s.toString());
                        }
                    }

                    updateDigits();
                }
            }
        });

        // Deletion is handled by this key listener because the field is kept empty, so a delete
        // key has no text of its own to remove.
        inputEdit.setOnKeyListener(((v, keyCode, event) -> onDeleteKey(v, keyCode, event)));
    }

    private void bindViews(View inputsGroup) {
        digitView1 = inputsGroup.findViewById(R.id.code_digit1);
        digitView2 = inputsGroup.findViewById(R.id.code_digit2);
        digitView3 = inputsGroup.findViewById(R.id.code_digit3);
        digitView4 = inputsGroup.findViewById(R.id.code_digit4);
        inputEdit = inputsGroup.findViewById(R.id.input_phonecode);

        indicator1 = inputsGroup.findViewById(R.id.input_indicator1);
        indicator2 = inputsGroup.findViewById(R.id.input_indicator2);
        indicator3 = inputsGroup.findViewById(R.id.input_indicator3);
        indicator4 = inputsGroup.findViewById(R.id.input_indicator4);
    }

    /**
     * 删除验证码
     */
    private boolean onDeleteKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event counts, so one press removes one character. Returning true
        // consumes the event; with an empty list the event passes on.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN &&
                codes.size() > 0) {
            codes.remove(codes.size() - 1);
            updateDigits();
            return true;
        } else {
            return false;
        }
    }

    private void init() {
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's views to this RelativeLayout, so
        // findViewById on the result finds them.
        View inputsGroup = inflater.inflate(R.layout.activity_phone_code, this);

        //绑定事件
        bindViews(inputsGroup);
        setupListeners();
    }

    /**
     * 更新验证码输入框
     */

    private void updateIndicators() {
        // All four indicators are reset to grey first, then the slot for the next character turns
        // gold. With three or four characters stored, the fourth stays gold.
        int int_grey = Color.parseColor("#999999");
        int int_gold = Color.parseColor("#BD9A62");
        indicator1.setBackgroundColor(int_grey);
        indicator2.setBackgroundColor(int_grey);
        indicator3.setBackgroundColor(int_grey);
        indicator4.setBackgroundColor(int_grey);
        if (codes.size() == 0) {
            indicator1.setBackgroundColor(int_gold);
        }
        if (codes.size() == 1) {
            indicator2.setBackgroundColor(int_gold);
        }
        if (codes.size() == 2) {
            indicator3.setBackgroundColor(int_gold);
        }
        if (codes.size() >= 3) {
            indicator4.setBackgroundColor(int_gold);
        }
    }

    private void updateDigits() {
        String digit1 = codes.size() >= 1 ? codes.get(0) : "";
        String digit2 = codes.size() >= 2 ? codes.get(1) : "";
        String digit3 = codes.size() >= 3 ? codes.get(2) : "";
        String digit4 = codes.size() >= 4 ? codes.get(3) : "";
        digitView1.setText(digit1);
        digitView2.setText(digit2);
        digitView3.setText(digit3);
        digitView4.setText(digit4);
        updateIndicators();
        notifyInputResult();
    }

    /**
     * 获得所输入的验证码字符串
     */
    public String getPhoneCode() {
        // Joins the stored characters in order, giving an empty string when nothing is stored.
        StringBuilder sb = new StringBuilder();
        for (String s : codes) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * owner must be set before run, since run reads its input manager and its input field to show
     * the soft keyboard for that field.
     */
    static class ShowKeyboard implements Runnable {
        PhoneCode owner;
        @Override
        public void run() {
            owner.inputMethodManager.showSoftInput(owner.inputEdit, 0);
        }
    }
}
