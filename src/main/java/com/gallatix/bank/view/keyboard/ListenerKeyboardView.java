/*
 * Builds a custom on-screen keyboard that types into its own EditText and reports typed, deleted
 * and cleared text to an OnKeyListener. The constructor inflates the keyboard_pd layout, loads a
 * letter Keyboard and a digit Keyboard, shuffles the digit keys and shows them. onKey then routes
 * each press by code to deletion, clearing, cursor moves, layout switching, case toggling, the GO
 * and cancel callbacks, or character insertion capped at six characters. Every switch reshuffles
 * the target layout, so key positions change each time, and onKey, toggleCase and the shuffles
 * share the symbolMode and shiftOn flags.
 */
package com.gallatix.bank.view.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 自定义键盘View
 */
public class ListenerKeyboardView extends LinearLayout implements KeyboardView.OnKeyboardActionListener {

    //输入最大文字数
    private final int maxLength = 6;
    //键盘view
    private KeyboardView keyboardView = null;
    //所有输入类型键盘
    private Keyboard qwertyKeyboard = null;
    //所有输入类型键盘
    private Keyboard symbolKeyboard = null;
    //是否启用数字键盘
    public boolean symbolMode = true;
    //是否启用英文键盘
    public boolean shiftOn = false;
    /**
     * 提示信息view
     */
    private TextView tipView = null;
    private EditText editText = null;
    /**
     * cancelListener, goListener and keyListener are called in onKey without null checks, so each
     * must be set before a key that uses it is pressed.
     */
    private OnCancelClickListener cancelListener = null;
    private OnGoClickListener goListener = null;
    // 全限定名，避免与继承自View的OnKeyListener冲突
    private com.gallatix.bank.view.keyboard.OnKeyListener keyListener = null;

    /**
     * 构造函数
     * @param context
     */
    public ListenerKeyboardView(final Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载keyboard.xml定义的键盘布局
        View keyboardViewContainer = inflater.inflate(R.layout.keyboard_pd,null);
        tipView = (TextView) keyboardViewContainer.findViewById(R.id.tiptext_view);
        editText = (EditText) keyboardViewContainer.findViewById(R.id.edittext_view);
        // Passing null shows the default tip from the string resource.
        setTipText(null);

        // keyboardView must be assigned before shuffleDigits, which sets the shuffled digit
        // keyboard on it.
        keyboardView = (KeyboardView) keyboardViewContainer
                .findViewById(R.id.keyboard_view);
        qwertyKeyboard = new Keyboard(context, R.xml.qwerty);
        symbolKeyboard = new Keyboard(context, R.xml.symbols);
        // Starts in digit mode, matching symbolMode's initial true, with the digits already in
        // random positions.
        shuffleDigits();
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(this);
        // The container was inflated with no parent, so it is attached here as this layout's
        // child.
        addView(keyboardViewContainer);
    }

    public OnGoClickListener getGoCancelListener() {
        return goListener;
    }

    public com.gallatix.bank.view.keyboard.OnKeyListener getmOnKeyListener() {
        return keyListener;
    }

    public void setmOnKeyListener(com.gallatix.bank.view.keyboard.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }


    /**
     * 设置提示信息TIP
     *
     * @param tip
     *            提示信息
     */
    public void setTipText(String tip) {
        // A null or empty tip falls back to the default resource string; the text is parsed as
        // HTML, so markup in it is rendered.
        if (tip == null|| tip.equals("")){
            tip = ValueUtil.getString(R.string.string_PDView_tip01);
        }
        tipView.setText(Html.fromHtml(tip));

    }

    @Override
    public void onKey(final int primaryCode, final int[] keyCodes) {
        Editable editable = editText.getText();
        // The cursor position read here is the point used by the delete, cursor-move and character
        // branches.
        int start = editText.getSelectionStart();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE: // 删除按钮，删除光标前的一个字符
                if (editable != null && editable.length() > 0) {
                    // Removes the character just before the cursor, and nothing when the cursor is
                    // at 0; for example text 123 with the cursor at 2 becomes 13.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
                // The listener receives the trimmed text even when nothing was deleted.
                keyListener.onClick(editText.getText().toString().trim());
                break;
            // Empties the field and reports an empty string to keyListener.
            case CLEAR_KEY:
                editText.setText("");
                keyListener.onClick("");
                break;
            // symbolMode true means the digit layout is showing; each switch reshuffles the layout
            // being switched to.
            case SWITCH_KEY:
                if (symbolMode == true) {
                    symbolMode = false;
                    shuffleLetters();
                } else {
                    symbolMode = true;
                    shuffleDigits();
                }
                break;
            case Keyboard.KEYCODE_SHIFT:
                // toggleCase rewrites labels and codes in place; setting the keyboard again makes
                // the view redraw them.
                toggleCase();
                keyboardView.setKeyboard(qwertyKeyboard);
                break;
            // The GO callback runs before the text is emptied, so it can still read it through
            // getText; keyListener is not told about this clear.
            case GO_KEY:
                goListener.onClick();
                clearText();
                break;
            // Cancel uses the same order: callback first, then the field is emptied.
            case Keyboard.KEYCODE_CANCEL:
                cancelListener.onClick();
                clearText();
                break;

            // Moves the cursor one step left, stopping at 0.
            case LEFT_KEY:
                if (start > 0) {
                    editText.setSelection(start - 1);
                }
                break;
            // Moves the cursor one step right, stopping at the end of the text.
            case RIGHT_KEY:
                if (start < editText.length()) {
                    editText.setSelection(start + 1);
                }
                break;
            default:
                // Any other code is treated as a character; once six characters are present the
                // press is ignored and keyListener is not called.
                if (editable.length() == maxLength) return;
                // The code is cast to a char, so the codes written by the shuffles, from 48 for
                // digits and from 97 for letters, insert the character the key shows.
                editable.insert(start, Character.toString((char) primaryCode));
                String content = editText.getText().toString();
                // Unlike the delete branch, the content passed here is not trimmed.
                keyListener.onClick(content);
                break;
        }

    }

    /**
     * The remaining action-listener callbacks are left empty; all input handling happens in onKey.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * 切换大小写
     */
    private void toggleCase() {
        // 获取所有按键列表
        List<Keyboard.Key> keylist = qwertyKeyboard.getKeys();
        // 大小写切换
        if (shiftOn) {
            // shiftOn records which case the letter labels show, and it has to match them for the
            // 32-step code shift to land on letters.
            shiftOn = false;
            for (Keyboard.Key key : keylist) {
                // Only letter-labelled keys change; all other keys keep their label and code.
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    // Adding 32 maps an ASCII upper-case code to its lower-case letter, e.g. 65
                    // (A) becomes 97 (a), so the code stays in step with the label.
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {
            shiftOn = true;
            for (Keyboard.Key key : keylist) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    // The reverse step, e.g. 97 (a) becomes 65 (A).
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }

    private boolean isLetter(String str) {
        String letters = "abcdefghijklmnopqrstuvwxyz";
        // The label is lower-cased before the search, so letters in either case count.
        return letters.indexOf(str.toLowerCase()) > -1;
    }

    /**
     * 是否数字
     * @param str
     * @return
     */
    private boolean isDigit(String str) {
        String digits = "0123456789";
        // Matches the labels 0 to 9 by searching the digit string, with no case folding.
        return digits.indexOf(str) > -1;
    }

    /**
     * 自定义按键键码
     **/
    private final static int LEFT_KEY = 57419;
    private final static int RIGHT_KEY = 57421;
    private final static int CLEAR_KEY = 88889;
    private final static int GO_KEY = 88888;
    private final static int SWITCH_KEY = -2;

    /**
     * Sets only the GO callback; the cancel callback has its own setter below.
     */
    public void setGoCancelListener(OnGoClickListener goListener) {
        this.goListener = goListener;
    }

    public void setOnCancelListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    /**
     * 返回编辑器
     * @return
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 获取键盘文字
     * @return 键盘文字
     */
    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Empties the field without calling keyListener.
     */
    private void clearText() {
        editText.setText("");
    }

    /**
     * 字母键盘乱序
     */
    private void shuffleLetters() {
        //得到字母键盘
        List<Keyboard.Key> keyList = qwertyKeyboard.getKeys();
        // Collects the letter-labelled keys in layout order; they are the slots that receive
        // shuffled letters. isLetter ignores case, so keys showing upper case are collected too.
        ArrayList<Keyboard.Key> newList = new ArrayList<Keyboard.Key>();
        for (int i = 0; i < keyList.size(); i++) {
            if (keyList.get(i).label != null && isLetter(keyList.get(i).label.toString()))
                newList.add(keyList.get(i));
        }
        ArrayList<KeyItem> keyItemList = new ArrayList<KeyItem>();
        LinkedList<KeyItem> unusedKeys = new LinkedList<KeyItem>();
        int size = newList.size();
        //生成键盘元素
        for (int i = 0; i < size; i++) {
            // Builds a pool of lower-case letters, one per slot, starting at code 97 (a); with 26
            // slots this is a to z.
            unusedKeys.add(new KeyItem(i + 97, (char) (i + 97) + ""));
        }
        Random rand = new Random();
        //随机生成各位置按钮 eg:size=10;
        for (int i = 0; i < size; i++) {
            //start 0 end length-1
            int randomIndex = rand.nextInt(size - i);
            // Each slot takes a random item from the remaining pool, which is then removed, so
            // every letter is used once; e.g. with size 3 the draws 1, 0, 0 from pools abc, ac, c
            // give b, a, c.
            keyItemList.add(new KeyItem(unusedKeys.get(randomIndex).getCode(), unusedKeys
                    .get(randomIndex).getLabel()));
            unusedKeys.remove(randomIndex);//移除这个已使用键
        }
        for (int i = 0; i < newList.size(); i++) {
            newList.get(i).label = keyItemList.get(i).getLabel();
            // Replaces the first code, which the view reports as primaryCode, so each key types
            // the letter it shows.
            newList.get(i).codes[0] = keyItemList.get(i).getCode();
        }
        // 乱序后字母均为小写
        shiftOn = false;
        // Shows and redraws the letter layout with its new labels.
        keyboardView.setKeyboard(qwertyKeyboard);
    }

    /**
     * 数字键盘乱序
     */
    private void shuffleDigits() {
        //得到数字键盘
        List<Keyboard.Key> keyList = symbolKeyboard.getKeys();
        // Uses the same draw as shuffleLetters, but over the digit-labelled keys of the symbol
        // layout.
        ArrayList<Keyboard.Key> newList = new ArrayList<Keyboard.Key>();
        for (int i = 0; i < keyList.size(); i++) {
            if (keyList.get(i).label != null && isDigit(keyList.get(i).label.toString()))
                newList.add(keyList.get(i));
        }
        ArrayList<KeyItem> keyItemList = new ArrayList<KeyItem>();
        LinkedList<KeyItem> unusedKeys = new LinkedList<KeyItem>();
        int size = newList.size();
        //生成键盘元素
        for (int i = 0; i < size; i++) {
            // Label i carries code 48 + i, where 48 is ASCII '0'; e.g. 7 gets code 55.
            unusedKeys.add(new KeyItem(48 + i, i + ""));
        }
        Random rand = new Random();
        //随机生成各位置按钮 eg:size=10;
        for (int i = 0; i < size; i++) {
            //start 0 end length-1
            int randomIndex = rand.nextInt(size - i);
            keyItemList.add(new KeyItem(unusedKeys.get(randomIndex).getCode(), unusedKeys
                    .get(randomIndex).getLabel()));
            unusedKeys.remove(randomIndex);//移除这个已使用键
        }
        for (int i = 0; i < newList.size(); i++) {
            newList.get(i).label = keyItemList.get(i).getLabel();
            newList.get(i).codes[0] = keyItemList.get(i).getCode();
        }
        // Shows the digit layout; shiftOn is left alone because digits have no case.
        keyboardView.setKeyboard(symbolKeyboard);
    }
}
