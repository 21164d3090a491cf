/*
 * Drives ConfirmDialog and BankCardDialog on a Robolectric activity by clicking their views by id.
 * Each callback is recorded in a list, so the order of calls can be asserted. ConfirmDialog is
 * used through an anonymous subclass whose button methods only log. JUnit makes a new instance for
 * each test, so the calls list starts empty each time.
 */
package com.gallatix.bank.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The confirm dialog that some sixty prompts extend, and the card picker of the quick-pay dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Shared by every dialog of one test, so later assertions include earlier clicks, as in
     * [right, left].
     */
    private final List<String> calls = new ArrayList<String>();

    /**
     * Title, message and left text are fixed. Passing null as the right text builds the one-button
     * form.
     */
    private ConfirmDialog dialog(Activity activity, String right) {
        return new ConfirmDialog(activity, "提示", "确定删除？", "取消", right) {
            @Override
            public void leftBtDo() {
                calls.add("left");
            }

            @Override
            public void rightBtDo() {
                calls.add("right");
            }
        };
    }

    @Test
    public void aButtonClosesTheDialogThenRunsItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog two = dialog(activity, "删除");
        two.show();
        assertEquals("确定删除？", ((TextView) two.findViewById(R.id.dialog_confirm_message)).getText().toString());
        // After the click the dialog is already closed and rightBtDo has run exactly once.
        two.findViewById(R.id.dialog_confirm_right).performClick();
        assertFalse(two.isShowing());
        assertEquals("[right]", calls.toString());

        // Without a right text there is one button, and it runs leftBtDo.
        ConfirmDialog one = dialog(activity, null);
        one.show();
        // The right button is GONE, not just empty. The left one keeps its text and runs leftBtDo,
        // which appends after the earlier right.
        assertEquals(View.GONE, one.findViewById(R.id.dialog_confirm_right).getVisibility());
        assertEquals("取消", ((Button) one.findViewById(R.id.dialog_confirm_left)).getText().toString());
        one.findViewById(R.id.dialog_confirm_left).performClick();
        assertEquals("[right, left]", calls.toString());
    }

    @Test
    public void cardPickerSelectsACardAndItsLastRowKeepsTheCurrentOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BankCardinfo> cards = new ArrayList<BankCardinfo>();
        BankCardinfo card = new BankCardinfo();
        card.setBankName("测试银行");
        card.setBankNumber("6222020000001234");
        cards.add(card);
        final List<Object> picked = new ArrayList<Object>();
        BankCardDialog picker = new BankCardDialog(activity, "请选择付款卡", cards) {
            @Override
            public void onCloseClick() {
                picked.add("close");
            }

            @Override
            public void onCardSelected(BankCardinfo bankCardinfo) {
                picked.add(bankCardinfo);
            }

            @Override
            public void onOtherClick() {
                picked.add("other");
            }
        };
        picker.show();
        ListView list = (ListView) picker.findViewById(R.id.dialog_bank_card_list);
        // One card gives two rows: the card itself, and a last row that calls onOtherClick instead
        // of selecting a card.
        assertEquals(2, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // The row shows the bank name and the last four digits of the number in full-width
        // brackets, so 6222020000001234 gives 1234.
        assertEquals("测试银行（1234）", row.getText().toString());

        list.performItemClick(row, 0, 0);
        // Idling the main looper lets posted work run before the checks. The very same card object
        // must arrive, and the picker must be closed.
        ShadowLooper.idleMainLooper();
        assertTrue(picked.get(0) == card);
        assertFalse(picker.isShowing());

        // The picker is shown again with the same list. This click is checked without idling, so
        // onOtherClick is reached directly.
        picker.show();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("other", picked.get(1));
    }
}
