/*
 * Holds the signature canvas size with the x and y sample lists, which keep the -1 stroke-end
 * markers; the lists are stored as given, not copied.
 */
package com.gallatix.bank.view.sign;

import java.util.List;

public class SignPixelData {

    private int width;
    private int height;

    private List<Short> xs;
    private List<Short> ys;

    public SignPixelData(int width, int height, List<Short> xs, List<Short> ys) {

	this.width = width;
	this.height = height;
	this.xs = xs;
	this.ys = ys;

    }

    public int getWidth() {

	return width;
    }

    public int getHeight() {

	return height;
    }

    public List<Short> getXs() {

	return xs;
    }

    public List<Short> getYs() {

	return ys;
    }

}
