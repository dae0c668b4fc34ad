/*
 * Singleton with a payload key but no load method, so this class never notifies its observers
 * itself.
 */
package hik.business.os.HikcentralMobile.core.business.image;

/**
 * Tells about pictures of third-party resources. Payload key of the resource:
 * "image_load_thirdparty". The SDK gives third-party resources no picture, so nothing is
 * published yet.
 */
public class ThirdPartyImageLoader extends ImagePublisher {

    public static final String KEY_THIRD_PARTY = "image_load_thirdparty";

    private static final ThirdPartyImageLoader INSTANCE = new ThirdPartyImageLoader();

    public static ThirdPartyImageLoader getInstance() {
        return INSTANCE;
    }
}
