/*
 * Carries the main channel and two sub channels of a playback conversion request; all three are
 * set once in the constructor, with no setters, so a null sub channel stays null for the life of
 * the object.
 */
package hik.business.os.HikcentralHD.video.entity;

/**
 * 转码回放参数：主通道和两个子通道的索引，未选的子通道为 null。
 */
public class ConvertParam {
    private Channel mainChannel;
    private Channel subChannel1;
    private Channel subChannel2;

    public ConvertParam(Channel mainChannel, Channel subChannel1, Channel subChannel2) {
        this.mainChannel = mainChannel;
        this.subChannel1 = subChannel1;
        this.subChannel2 = subChannel2;
    }

    public Channel getMainChannel() {
        return mainChannel;
    }

    public Channel getSubChannel1() {
        return subChannel1;
    }

    public Channel getSubChannel2() {
        return subChannel2;
    }

    /**
     * Wraps one channel index; no range check is made, so any int, negative included, is kept as
     * given.
     */
    public static class Channel {
        private int index;

        public Channel(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
