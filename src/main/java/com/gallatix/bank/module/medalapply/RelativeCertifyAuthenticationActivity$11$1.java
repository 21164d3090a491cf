package com.gallatix.bank.module.medalapply;

import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;

import java.io.File;

/**
 * Loads the mark2 photo off the main thread and passes it to step two via message 2, recycling the
 * previous bitmap first. If the file is missing, bitmap stays null and step two shows a tip.
 */
class RelativeCertifyAuthenticationActivity$11$1 implements Runnable {
    final RelativeCertifyAuthenticationActivity$11 this$1;

    RelativeCertifyAuthenticationActivity$11$1(RelativeCertifyAuthenticationActivity$11 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        String str = (String) RelativeCertifyAuthenticationActivity.paths.get(this.this$1.this$0.mark2.getId());
        File f = new File(AppStorage.getPicPath(), str);
        if (this.this$1.this$0.bitmap != null) {
            this.this$1.this$0.bitmap.recycle();
        }
        this.this$1.this$0.bitmap = null;
        this.this$1.this$0.fileSize = 0.0f;
        if (f.exists()) {
            this.this$1.this$0.bitmap = this.this$1.this$0.getBitmapFromPath(f.getAbsolutePath());
            this.this$1.this$0.fileSize = BitmapUtils.computeScaleRatio(f.length());
        }
        this.this$1.this$0.loadImgHandler.sendMessage(this.this$1.this$0.loadImgHandler.obtainMessage(2, null));
    }
}
