/*
 * Holds the video search storage type in one process-wide instance, starting at 0;
 * VideoSearchPresenter indexes its four storage labels with it.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.filter.condition;

/**
 * 检索的码流存储类型（0-3）
 */
public class StorageConfigManager {

    private static final StorageConfigManager INSTANCE = new StorageConfigManager();

    private int storageType = 0;

    public static StorageConfigManager getInstance() {
        return INSTANCE;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }
}
