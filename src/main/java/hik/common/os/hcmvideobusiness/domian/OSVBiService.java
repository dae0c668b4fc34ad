package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * BI分析服务
 */
public class OSVBiService {
    /**
     * The BI templates the server offers to the logged-in user (heat map, people counting, queue,
     * vehicle counting, thermometry, path), created through the model bridge.
     */
    public static native ArrayList<OSVBITemplate> requestBITemplateList(XCError error);
}
