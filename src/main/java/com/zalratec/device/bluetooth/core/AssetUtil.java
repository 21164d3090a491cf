/*
 * Opens a named file from the app's assets; an IOException is printed and null is returned, so
 * callers must check for null.
 */
package com.zalratec.device.bluetooth.core;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtil
{
  public static InputStream openAsset(AssetManager assetManager, String fileName)
  {
    InputStream mInputStream = null;
    try {
      mInputStream = assetManager.open(fileName);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return mInputStream;
  }
}
