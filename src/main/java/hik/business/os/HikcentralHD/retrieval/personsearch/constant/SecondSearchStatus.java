/*
 * Maps each second-search kind to an integer code and a string resource id, and resolves the text
 * only when it is asked for, through the global application context. getDescription scans all
 * constants for a matching code.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.constant;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.AppContextHolder;

import java.util.EnumSet;

public enum SecondSearchStatus {

    Captue_Search(-1, R.string.os_hcm_SearchCaptrue),
    File_Search(0, R.string.os_hcm_SearchFile),
    Authentication_Verification(1, R.string.os_hcm_SearchAuthVer),
    Authentication_Target(2, R.string.os_hcm_SearchAuthTar);

    int value;
    int des;

    SecondSearchStatus(int value, int des) {
        this.value = value;
        this.des = des;
    }

    /**
     * Scans in declaration order: code 2 returns the Authentication_Target text, while a code that
     * no constant has, such as 5, returns null.
     */
    public static String getDescription(int value){
        EnumSet<SecondSearchStatus> types = EnumSet.allOf(SecondSearchStatus.class);
        for (SecondSearchStatus type : types) {
            if (type.getValue() == value) {
                return type.getDes();
            }
        }
        return null;
    }
    /**
     * Resolves through the global context held by AppContextHolder.
     */
    public String getDes() {
     return AppContextHolder.getInstance().getContext().getResources().getString(des);
    }
    public int getValue() {
        return value;
    }
}
