/*
 * Measures the pixel width of a TextView's current text drawn with its own paint, truncated to an
 * int.
 */
package com.gallatix.bank.utils.common;

import android.widget.TextView;

/**
 * @ClassName:ViewMeasureUtil<br>
 * @Function:View 测量工具箱
 */
public class ViewMeasureUtil {

    /**
     * 计算TextView的宽度
     *
     * @param view
     * @return
     */
    public static int getTextViewContentWith(TextView view) {
        return (int) view.getPaint().measureText(view.getText().toString());
    }

}
