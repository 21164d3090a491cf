/*
 * Switches one on-screen picture of the card reader between ready-to-swipe, waiting and
 * not-plugged-in states, choosing the drawable for each state from the current device type number.
 * The ImageView is looked up once at construction, so the hosting activity's content view must
 * already be set by then. setDeviceType changes which set of drawables the later show calls pick.
 * showSwiping, showConnectImage and reset make the picture visible before swapping it, while hide,
 * dismiss and stop remove it from layout.
 */
package com.gallatix.bank.view.mpos;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

public class SwiperImageController {

    /**
     * Must be an Activity, because findViews casts it.
     */
    Context context;
    private ImageView imageView;
    /**
     * The show methods recognise only the values 1 to 14.
     */
    private int deviceType = MposDeviceRegistry.defaultDeviceIndex;

    public SwiperImageController(Context con) {

        this.context = con;
        findViews();

    }

    private void findViews() {
        // The activity's content view must contain iv_mpos_device when the controller is built; a
        // null result here makes every later show or hide call throw.
        imageView = (ImageView) ((Activity) context).findViewById(R.id.iv_mpos_device);
    }

    /**
     * Takes effect at the next show call; the current picture is not redrawn.
     */
    public void setDeviceType(int deviceType) {

        this.deviceType = deviceType;
    }

    public void setHint(String hint) {
    }


    /**
     * Does not change visibility, so after hide the picture stays gone; showSwiping sets it
     * visible first.
     */
    public void showSwiperImage() {

        // Types 1 to 14 each map to a drawable, with 1 and 11 sharing one; any other value, such
        // as 0 or 15, leaves the current picture as it is.
        if (deviceType == 1) {
            imageView.setImageResource(R.drawable.bg_swiper_phone);
        } else if (deviceType == 2) {
            imageView.setImageResource(R.drawable.bg_bl_swiper_phone);
        } else if (deviceType == 3) {
            imageView.setImageResource(R.drawable.bg_bbpos_swiper_phone);
        } else if (deviceType == 4) {
            imageView.setImageResource(R.drawable.bg_bbpos_bl_swiper_phone);
        } else if (deviceType == 5) {
            imageView.setImageResource(R.drawable.bg_zft_bl_swiper_phone);
        } else if (deviceType == 6) {
            imageView.setImageResource(R.drawable.bg_xdl_swiper_phone);
        } else if (deviceType == 7) {
            imageView.setImageResource(R.drawable.bg_bbpos_bh_swiper_phone);
        }else if (deviceType == 8) {
            imageView.setImageResource(R.drawable.bg_bbpos_bt380_swiper_phone);
        }else if (deviceType == 9) {
            imageView.setImageResource(R.drawable.bg_dcpos_bh_swiper_phone);
        } else if (deviceType == 10) {
            imageView.setImageResource(R.drawable.bg_bbpos_m361_swiper_phone);
        }else if (deviceType == 11) {
            imageView.setImageResource(R.drawable.bg_swiper_phone);
        }else if (deviceType == 12) {
            imageView.setImageResource(R.drawable.bg_aishua_blue_swiper_phone);
        }else if (deviceType == 13) {
            imageView.setImageResource(R.drawable.bg_anfuhead_swiper_phone);
        }else if (deviceType == 14) {
            imageView.setImageResource(R.drawable.bg_anblue_blue_swiper_phone);
        }
    }


    public void showNotPluggedImage() {

        // Same type numbers as showSwiperImage; 1 and 11 share the not-plugged drawable, and
        // unknown types keep the current picture.
        if (deviceType == 1) {
            imageView.setImageResource(R.drawable.bg_swipe_not_plugin);
        } else if (deviceType == 2) {
            imageView.setImageResource(R.drawable.bg_bl_swipe_not_plugin);
        } else if (deviceType == 3) {
            imageView.setImageResource(R.drawable.bg_bbpos_swipe_not_plugin);
        } else if (deviceType == 4) {
            imageView.setImageResource(R.drawable.bg_bbpos_bl_swipe_not_plugin);
        } else if (deviceType == 5) {
            imageView.setImageResource(R.drawable.bg_zft_bl_swipe_not_plugin);
        } else if (deviceType == 6) {
            imageView.setImageResource(R.drawable.bg_xdl_swipe_not_plugin);
        } else if (deviceType == 7) {
            imageView.setImageResource(R.drawable.bg_bbpos_bh_swipe_not_plugin);
        }else if (deviceType == 8) {
            imageView.setImageResource(R.drawable.bg_bbpos_bt380_swipe_not_plugin);
        }else if (deviceType == 9) {
            imageView.setImageResource(R.drawable.bg_dcpos_bh_swipe_not_plugin);
        } else if (deviceType == 10) {
            imageView.setImageResource(R.drawable.bg_bbpos_m361_swipe_not_plugin);
        }else if (deviceType == 11) {
            imageView.setImageResource(R.drawable.bg_swipe_not_plugin);
        }else if (deviceType == 12) {
            imageView.setImageResource(R.drawable.bg_aishua_blue_swiper_not_plugin);
        }else if (deviceType == 13) {
            imageView.setImageResource(R.drawable.bg_anfu_head_swiper_not_plugin);
        }else if (deviceType == 14) {
            imageView.setImageResource(R.drawable.bg_anfu_blue_swiper_not_plugin);
        }
    }

    public void showWaitingImage() {

        // Same mapping for the waiting picture; 1 and 11 share a drawable here too, and unknown
        // types change nothing.
        if (deviceType == 1) {
            imageView.setImageResource(R.drawable.bg_swiper_waiting_ic);
        } else if (deviceType == 2) {
            imageView.setImageResource(R.drawable.bg_bl_swiper_waiting_ic);
        } else if (deviceType == 3) {
            imageView.setImageResource(R.drawable.bg_bbpos_swiper_waiting_ic);
        } else if (deviceType == 4) {
            imageView.setImageResource(R.drawable.bg_bbpos_bl_swiper_waiting_ic);
        } else if (deviceType == 5) {
            imageView.setImageResource(R.drawable.bg_zft_bl_swiper_waiting_ic);
        } else if (deviceType == 6) {
            imageView.setImageResource(R.drawable.bg_xdl_swiper_waiting_ic);
        } else if (deviceType == 7) {
            imageView.setImageResource(R.drawable.bg_bbpos_bh_swiper_waiting_ic);
        }else if (deviceType == 8) {
            imageView.setImageResource(R.drawable.bg_bbpos_bt380_swiper_waiting_ic);
        }else if (deviceType == 9) {
            imageView.setImageResource(R.drawable.bg_dcpos_bh_swiper_waiting_ic);
        } else if (deviceType == 10) {
            imageView.setImageResource(R.drawable.bg_bbpos_m361_swiper_waiting_ic);
        }else if (deviceType == 11) {
            imageView.setImageResource(R.drawable.bg_swiper_waiting_ic);
        }else if (deviceType == 12) {
            imageView.setImageResource(R.drawable.bg_aishua_blue_swiper_waiting_ic);
        }else if (deviceType == 13) {
            imageView.setImageResource(R.drawable.bg_anfu_head_swiper_waiting_ic);
        }else if (deviceType == 14) {
            imageView.setImageResource(R.drawable.bg_anfu_blue_swiper_waiting_ic);
        }
    }

    /** The reader is swiping: the ready-to-swipe picture. */
    public void showSwiping() {
        // Visibility is set before the image so a picture removed by hide shows again.
        imageView.setVisibility(View.VISIBLE);
        showSwiperImage();
    }

    /**
     * Same as showSwiping.
     */
    public void showSwipeImage() {
        showSwiping();
    }

    /** The reader is connecting: the waiting picture. */
    public void showConnectImage() {
        // Visibility is set first for the same reason as in showSwiping.
        imageView.setVisibility(View.VISIBLE);
        showWaitingImage();
    }

    /** Back to the start: the not-plugged-in picture. */
    public void reset() {
        imageView.setVisibility(View.VISIBLE);
        showNotPluggedImage();
    }

    /**
     * Same as reset.
     */
    public void showIdle() {
        reset();
    }

    /** The picture is put away while the reader works on its own. */
    public void hide() {
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        imageView.setVisibility(View.GONE);
    }

    /**
     * Same as hide.
     */
    public void dismiss() {
        hide();
    }

    /**
     * Same as hide.
     */
    public void stop() {
        hide();
    }
}
