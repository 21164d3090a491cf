package com.gallatix.bank.view.gridpasswordview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The password grid: each keystroke fills the next empty box, delete clears the last filled one,
 * and the listener hears the password once every box is filled.
 */
@RunWith(RobolectricTestRunner.class)
public class GridPasswordViewTest {

    @Test
    public void keystrokesFillTheBoxesInTurnAndDeleteClearsTheLast() {
        GridPasswordView grid = new GridPasswordView(RuntimeEnvironment.getApplication());
        final List<String> completed = new ArrayList<String>();
        grid.setOnPasswordChangedListener(new PasswordInputListener() {
            @Override
            public void onPasswordComplete(String password) {
                completed.add(password);
            }

            @Override
            public void onPasswordChanged(String password) {
            }
        });

        for (char c : "13579".toCharArray()) {
            grid.inputView.append(String.valueOf(c));
        }
        assertEquals("13579", grid.getPassWord());
        assertEquals("1", grid.inputView.getText().toString());
        assertEquals("9", grid.viewArr[4].getText().toString());
        assertEquals(0, completed.size());

        grid.inputView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("1357", grid.getPassWord());
        assertNull(grid.passwordArr[4]);

        grid.inputView.append("2");
        grid.inputView.append("4");
        assertEquals("135724", grid.getPassWord());
        assertEquals(1, completed.size());
        assertEquals("135724", completed.get(0));
    }
}
