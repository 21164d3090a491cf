/*
 * Builds a label TextView and an EditText side by side in a horizontal LinearLayout, and exposes
 * setters for the label, the field text and the hint.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EditLabelView extends BaseLabelLayout {

	public EditText editText;
	private TextView labelText;

	/**
	 * A label followed by its edit field, in one row.
	 */
	public EditLabelView(Context context) {
		super(context);
		labelText = new TextView(context);
		editText = new EditText(context);
		addView(labelText);
		// Width 0 with weight 1 lets the field take all the width left after the label.
		addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
	
	public String getEditContent(){
		return editText.getText().toString();
	}
	
	public void setEditContent(String str){
		editText.setText(str);
	}
	
	public void setTextContent(String string) {
		this.text = string;
		labelText.setText(text);
	}
	
	/**
	 * Unlike the String overload, this one does not store the text in the inherited field.
	 */
	public void setTextContent(CharSequence charSequence) {
		labelText.setText(charSequence);
	}

	public void setEditHint(String hint){
		editText.setHint(hint);
	}

	public void setLabelLayoutParams (LinearLayout.LayoutParams layoutParams) {
		labelText.setLayoutParams(layoutParams);
	}
}
