/*
 * Process-wide holder of the person being added, so a fetched person code survives while the add
 * form is closed and reopened. Its accessors are synchronized on the single instance. reset drops
 * the person, so the next form fetches a new one.
 */
package hik.business.os.HikcentralHD.person;

import hik.business.os.HikcentralMobile.core.model.control.PersonInfo;

/**
 * 正在添加的人员（服务器分配的人员编号已取到），表单重新打开时清空
 */
public class AddPersonCache {
    private static final AddPersonCache INSTANCE = new AddPersonCache();

    private PersonInfo person;

    private AddPersonCache() {
    }

    public static AddPersonCache getInstance() {
        return INSTANCE;
    }

    public synchronized PersonInfo getPerson() {
        return person;
    }

    public synchronized void setPerson(PersonInfo person) {
        this.person = person;
    }

    public synchronized void reset() {
        person = null;
    }
}
