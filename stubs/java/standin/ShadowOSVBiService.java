package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSVBiService: the BI templates of the site file (stubs/java/standin/BiData). */
@Implements(OSVBiService.class)
public class ShadowOSVBiService {

    @Implementation
    protected static ArrayList<OSVBITemplate> requestBITemplateList(XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        ArrayList<OSVBITemplate> list = new ArrayList<>();
        for (BiData.Template t : s.site.bi.templates) {
            list.add((OSVBITemplate) BiData.template(t));
        }
        return list;
    }
}
