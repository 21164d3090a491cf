/*
 * Simple holder for one contact as ContactReader builds it: display name, phone number, an
 * optional photo bitmap and a label. The photo stays null when the contact has no photo or comes
 * from the SIM.
 */
package com.gallatix.bank.utils.contact;

import android.graphics.Bitmap;

public class ContactInfo {

    private Bitmap photo;
    private String name;
    private String label;

    private String phone;

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
