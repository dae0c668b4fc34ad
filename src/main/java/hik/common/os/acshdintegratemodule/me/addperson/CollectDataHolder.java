/*
 * Process-wide singleton holding the person currently being collected: name, code, mobile,
 * address, photo bitmap, a PersonInfo model and a checked flag. Screens share the data by calling
 * getInstance() instead of passing it between them. Every setter for a collected field also clears
 * the dirty flag, and clear() resets those fields and sets the flag again.
 */
package hik.common.os.acshdintegratemodule.me.addperson;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.PersonInfo;

/**
 * 采集数据持有
 *
 */
public class CollectDataHolder {

    private static final CollectDataHolder instance = new CollectDataHolder();

    private String name = "";
    private String code = "";
    private String mobile = "";
    private String address = "";
    private Bitmap bitmap;
    private PersonInfo model;
    private boolean checked = false;
    /**
     * Starts true and becomes false once any of name, code, mobile, address or bitmap is set, for
     * example after a single setName("A").
     */
    private boolean dirty = true;

    private CollectDataHolder() {
    }

    public static CollectDataHolder getInstance() {
        return instance;
    }

    public PersonInfo getModel() {
        return model;
    }

    public void setBitmap(Bitmap bitmap) {
        dirty = false;
        this.bitmap = bitmap;
    }

    public void setModel(PersonInfo model) {
        this.model = model;
    }

    public void setName(String name) {
        dirty = false;
        this.name = name;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setCode(String code) {
        dirty = false;
        this.code = code;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setMobile(String mobile) {
        dirty = false;
        this.mobile = mobile;
    }

    /**
     * Resets only the collected fields. The model and the checked flag keep their values across a
     * clear.
     */
    public void clear() {
        this.setDirty(true);
        this.bitmap = null;
        this.address = "";
        this.code = "";
        this.name = "";
        this.mobile = "";
    }

    public void setAddress(String address) {
        dirty = false;
        this.address = address;
    }

    public boolean isChecked() {
        return checked;
    }
}
