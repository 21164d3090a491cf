/*
 * Character sequence that keeps the source's length but returns the transformation's mask
 * character at every index, so one mask is shown per typed character.
 */
package com.gallatix.bank.view.gridpasswordview;

class MaskedCharSequence implements CharSequence {

    private CharSequence source;
    final PasswordTransformation transformation;

    public MaskedCharSequence(PasswordTransformation transformation, CharSequence source) {
        this.transformation = transformation;

        this.source = source;
    }

    @Override
    public int length() {
        return source.length();
    }

    /**
     * 任意位置都返回掩码字符
     */
    @Override
    public char charAt(int index) {
        // The mask is the first character of the transformation's password string, so that string
        // must not be empty.
        return transformation.password.charAt(0);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return source.subSequence(start, end);
    }

}
