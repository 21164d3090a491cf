/*
 * Lists the kinds of row; MultiTypeAdapter uses the number of constants as its view type count.
 */
package com.gallatix.bank.widget.adapter;

/**
 * 每一行Item可能包含的类型
 * 
 */
public enum ItemType {
	QUICK_START_ITEM,
	SLIDING_MENU_STRING_ITEM,
	SLIDING_MENU_STRING_EMPTY_ITEM,
	QR_CODE_ITEM,
	CREDIT_MIAOSHUA,
	CREDIT_WUKA,
	CREDIT_BANK,
	POPULAR_ACTIVE
}
